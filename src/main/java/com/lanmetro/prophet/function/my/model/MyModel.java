package com.lanmetro.prophet.function.my.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.my.bean.UserIndexBean;
import com.lanmetro.prophet.function.my.contract.MyContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 我的model层
 */

public class MyModel implements MyContract.Model {
    /**
     * Fetches the user index from the HOST_APP service; the other models in this package use the
     * same service and the same call chain.
     */
    @Override
    public Observable<BaseRespose<UserIndexBean>> getUserIndex() {
        return ApiClient.getService(ApiClient.HOST_APP)
                .getUserIndex()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
