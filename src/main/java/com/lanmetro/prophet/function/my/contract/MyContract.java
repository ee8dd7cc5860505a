/*
 * Ties the user index screen together: the presenter subclass asks the Model for an Observable of
 * a wrapped UserIndexBean and passes the result to the view through showUserIndex.
 */
package com.lanmetro.prophet.function.my.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.my.bean.UserIndexBean;

import rx.Observable;

public interface MyContract {
    interface MyContractView extends BaseView {
        /**
         * Receives null when the request fails, so implementations must accept null.
         */
        void showUserIndex(UserIndexBean userIndexBean );
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<UserIndexBean>> getUserIndex();
    }

    abstract class MyContractPresenter extends BasePresenter<MyContractView, Model> {
    }

}
