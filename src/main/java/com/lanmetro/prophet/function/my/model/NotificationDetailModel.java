/*
 * Fetches one notification's detail by message id from the HOST_APP service. The request is
 * subscribed on the io scheduler and unsubscribed there too. The last observeOn decides where
 * results arrive, so subscribers get them on the Android main thread.
 */
package com.lanmetro.prophet.function.my.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.my.bean.NotificationDetailBean;
import com.lanmetro.prophet.function.my.contract.NotificationDetailContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 通知详情Model层
 */

public class NotificationDetailModel implements NotificationDetailContract.Model {
    @Override
    public Observable<BaseRespose<NotificationDetailBean>> getNotificationDetail(String messageId) {
        return ApiClient.getService(ApiClient.HOST_APP)
                .getNotificationDetail(messageId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
