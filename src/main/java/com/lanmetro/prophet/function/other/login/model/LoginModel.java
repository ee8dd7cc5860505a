/*
 * Implements the login model by forwarding each call to the app-host API service. The returned
 * observable subscribes and unsubscribes on the IO scheduler and delivers results on the Android
 * main thread.
 */
package com.lanmetro.prophet.function.other.login.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.other.login.contract.LoginContract;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both requests use ApiClient.getService(ApiClient.HOST_APP) and the same chain of scheduler calls,
 * ending with the Android main-thread scheduler; change the two together.
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseRespose<ArrayList>> getSmsCode(String phone) {
        // The later observeOn(mainThread()) decides where downstream subscribers run, so a view
        // can be updated directly from the results.
        return ApiClient.getService(ApiClient.HOST_APP).getSmsCode(phone).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<HashMap<String, String>>> login(String username, String password) {
        return ApiClient.getService(ApiClient.HOST_APP).login(username, password).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
