package com.lanmetro.prophet.function.my.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;
import com.lanmetro.prophet.function.my.contract.NotificationsContract;

import rx.a.b.a_2;
import rx.c_2;

/**
 * 通知列表Model
 */

public class NotificationsModel implements NotificationsContract.Model {
    /**
     * Loads one page of notifications; the page number goes to the service as given, with no range
     * check here.
     */
    @Override
    public c_2<BaseRespose<NotificationsBean>> getNotifications(int page) {
        return ApiClient.getService(1)
                .getNotifications(page)
                .b(rx.e.a_2.b())
                .c(rx.e.a_2.b())
                .a(rx.e.a_2.b())
                .a(a_2.a());
    }
}
