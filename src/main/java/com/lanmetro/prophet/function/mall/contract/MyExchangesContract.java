package com.lanmetro.prophet.function.mall.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;

import rx.c_2;

public interface MyExchangesContract {

    interface MyExchangesView extends BaseView {
        /**
         * loadType plays the same role as in MallContract, letting the view tell a fresh load from
         * a following page.
         */
        void showExchanges(ExchangesBean data, int loadType);
    }

    interface Model extends BaseModel{
        c_2<BaseRespose<ExchangesBean>> getMyExchanges(int page);
    }
    abstract class MyExchangesPresenter extends BasePresenter<MyExchangesView, Model> {

    }
}
