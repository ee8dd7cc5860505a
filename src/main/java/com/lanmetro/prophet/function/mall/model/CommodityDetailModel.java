/*
 * Wraps the two commodity-detail requests of the app-host API service as Observables for a
 * presenter. Each request runs and is unsubscribed on the io scheduler, and its response or error
 * reaches the subscriber on the Android main thread, so views can be updated directly in the
 * subscriber.
 */
package com.lanmetro.prophet.function.mall.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.mall.bean.CommodityDetailBean;
import com.lanmetro.prophet.function.mall.contract.CommodityDetailContract;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every call here uses ApiClient.getService(ApiClient.HOST_APP) and the same three-step scheduler
 * chain. Keep both in step with the other mall models.
 */
public class CommodityDetailModel implements CommodityDetailContract.Model {
    @Override
    public Observable<BaseRespose<CommodityDetailBean>> getCommodityDetail(String skuId) {
        return ApiClient.getService(ApiClient.HOST_APP)
                .getCommodityDetail(skuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<ArrayList<String>>> getCommodityExchange(String skuId) {
        // Uses the same chain and the same sku id as getCommodityDetail, but the response carries
        // a list of strings.
        return ApiClient.getService(ApiClient.HOST_APP)
                .getCommodityExchange(skuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
