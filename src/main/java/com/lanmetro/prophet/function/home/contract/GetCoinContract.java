/*
 * Binds the view, presenter and model for getting free coins: the model offers user info and a
 * free-coin result shaped as a String-to-String map.
 */
package com.lanmetro.prophet.function.home.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.home.bean.UserBean;

import java.util.HashMap;

import rx.Observable;

public interface GetCoinContract {
    interface GetCoinView extends BaseView{
        /**
         * Only the free-coin map has a view method; user info from the model has no display method
         * declared here.
         */
        void showFreeCoin(HashMap<String,String> bean);
    }

    public abstract class GetCoinPresenter extends BasePresenter<GetCoinView, Model> {


    }

    interface Model extends BaseModel {
        Observable<BaseRespose<UserBean>> getUserInfo();
        Observable<BaseRespose<HashMap<String,String>>> getFreeCoin();

    }
}
