/*
 * Defines the contract for the paged mall list: MallFragment calls loadMallData with a page and a
 * load-type code, and data reaches the view through showMallDatas, whose code picks between
 * replacing and appending rows.
 */
package com.lanmetro.prophet.function.mall.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.mall.bean.MallBean;

import rx.Observable;

public interface MallContract {

    interface MallView extends BaseView{
        void showMallDatas(MallBean data, int loadType);
    }

    interface Model extends BaseModel{
        Observable<BaseRespose<MallBean>> getMallDatas(int currentPage);
    }

    abstract class MallPresenter extends BasePresenter<MallView, Model> {
        public abstract void loadMallData(int page, int type);

    }
}
