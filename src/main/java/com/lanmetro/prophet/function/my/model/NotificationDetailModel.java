package com.lanmetro.prophet.function.my.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.my.bean.NotificationDetailBean;
import com.lanmetro.prophet.function.my.contract.NotificationDetailContract;

import rx.a.b.a_2;
import rx.c_2;

/**
 * 通知详情Model层
 */

public class NotificationDetailModel implements NotificationDetailContract.Model {
    /**
     * Loads one notification; messageId goes to the service unchanged, and the chain after it
     * matches the other models here.
     */
    @Override
    public c_2<BaseRespose<NotificationDetailBean>> getNotificationDetail(String messageId) {
        return ApiClient.getService(1)
                .getNotificationDetail(messageId)
                .b(rx.e.a_2.b())
                .c(rx.e.a_2.b())
                .a(rx.e.a_2.b())
                .a(a_2.a());
    }
}
