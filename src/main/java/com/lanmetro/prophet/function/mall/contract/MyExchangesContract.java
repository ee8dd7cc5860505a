/*
 * Defines the contract for the user's paged exchange list: a view showing an ExchangesBean with a
 * load-type code, a model fetching one page as an RxJava Observable of a BaseRespose, and an
 * abstract presenter whose getExchanges takes the page and that code.
 */
package com.lanmetro.prophet.function.mall.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;

import rx.Observable;

public interface MyExchangesContract {

    interface MyExchangesView extends BaseView {
        void showMyExchanges(ExchangesBean data, int loadType);
    }

    interface Model extends BaseModel{
        Observable<BaseRespose<ExchangesBean>> getMyExchanges(int page);
    }
    abstract class MyExchangesPresenter extends BasePresenter<MyExchangesView, Model> {
        public abstract void getExchanges(int page, int type);

    }
}
