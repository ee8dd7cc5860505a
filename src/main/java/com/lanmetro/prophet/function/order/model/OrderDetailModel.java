/*
 * Fetches one order's detail by id through the app-host API service as an Observable of the
 * wrapped response. The request and its unsubscription run on the IO scheduler, and results arrive
 * on the Android main thread.
 */
package com.lanmetro.prophet.function.order.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;
import com.lanmetro.prophet.function.order.contract.OrderDetailContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Observable<BaseRespose<OrderDetailBean>> getOrderDetail(String orderId) {
        return ApiClient.getService(ApiClient.HOST_APP).getOrderDetail(orderId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
