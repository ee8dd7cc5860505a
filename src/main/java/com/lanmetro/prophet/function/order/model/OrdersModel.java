package com.lanmetro.prophet.function.order.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.order.contract.OrdersContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class OrdersModel implements OrdersContract.Model {

    @Override
    public Observable<BaseRespose<OrdersBean>> getOrders(String type, String id) {

        // Same call chain as OrderDetailModel; type and id go straight to the client with no
        // validation.
        return ApiClient.getService(ApiClient.HOST_APP).getOrders(type, id).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
