package com.lanmetro.prophet.function.order.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.order.contract.OrdersContract;

import rx.a.b.a_2;
import rx.c_2;

public class OrdersModel implements OrdersContract.Model {

    @Override
    public c_2<BaseRespose<OrdersBean>> getOrders(String type, String id) {

        // Same call chain as OrderDetailModel; type and id go straight to the client with no
        // validation.
        return ApiClient.getDefault(1).getOrders(type, id).b(rx.e.a_2.b()).c(rx.e.a_2.b()).a(a_2.a());
    }
}
