/*
 * Fetches one page of ExchangesBean data through the app-host service's getMyExchanges call, as an
 * Observable that works on the io scheduler and emits on the Android main thread.
 */
package com.lanmetro.prophet.function.mall.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;
import com.lanmetro.prophet.function.mall.contract.MyExchangesContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyExchangesModel implements MyExchangesContract.Model {
    @Override
    public Observable<BaseRespose<ExchangesBean>> getMyExchanges(int page) {
        // The page number goes straight to the service without any check.
        return ApiClient.getService(ApiClient.HOST_APP)
                .getMyExchanges(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
