package com.lanmetro.prophet.function.my.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.my.bean.UserIndexBean;
import com.lanmetro.prophet.function.my.contract.MyContract;

import rx.a.b.a_2;
import rx.c_2;

/**
 * 我的model层
 */

public class MyModel implements MyContract.Model {
    /**
     * Fetches the user index from service 1; the other models in this package use the same service
     * and the same call chain.
     */
    @Override
    public c_2<BaseRespose<UserIndexBean>> getUserIndex() {
        return ApiClient.getService(1)
                .getUserIndex()
                .b(rx.e.a_2.b())
                .c(rx.e.a_2.b())
                .a(rx.e.a_2.b())
                .a(a_2.a());
    }
}
