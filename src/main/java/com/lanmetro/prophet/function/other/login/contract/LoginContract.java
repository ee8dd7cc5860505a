/*
 * Groups the login feature's model, view and presenter types: the model returns observables for an
 * SMS code request and a username/password login, and the view receives the ArrayList and HashMap
 * payloads those calls carry.
 */
package com.lanmetro.prophet.function.other.login.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public interface LoginContract {

    interface Model extends BaseModel {
        Observable<BaseRespose<ArrayList>> getSmsCode(String phone);

        Observable<BaseRespose<HashMap<String,String>>> login(String username, String password);
    }

    interface LoginView extends BaseView {
        void showSmsCodes(ArrayList result);

        void showLoginResult(HashMap<String,String> result);
    }

    abstract class LoginPresenter extends BasePresenter<LoginView, Model> {

    }
}
