package com.lanmetro.prophet.function.order.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.order.contract.OrdersContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class OrdersModel implements OrdersContract.Model {

    @Override
    public Observable<BaseRespose<OrdersBean>> getOrders(String tab, String page) {

        // Same call chain as OrderDetailModel; tab and page go straight to the client with no
        // validation.
        return ApiClient.getService(ApiClient.HOST_APP).getOrders(tab, page).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
