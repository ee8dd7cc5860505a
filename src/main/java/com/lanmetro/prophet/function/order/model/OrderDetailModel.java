package com.lanmetro.prophet.function.order.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;
import com.lanmetro.prophet.function.order.contract.OrderDetailContract;

import rx.a.b.a_2;
import rx.c_2;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public c_2<BaseRespose<OrderDetailBean>> getOrderDetail(String orderId) {
        // Returns the request chain for a single order; orderId is passed on unchanged, with no
        // null or empty check.
        return ApiClient.getDefault(1).getOrderDetail(orderId).b(rx.e.a_2.b()).c(rx.e.a_2.b()).a(a_2.a());
    }
}
