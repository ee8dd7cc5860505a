/*
 * Fetches one page of the notification list from the HOST_APP service. The page number is passed
 * through unchanged, and the request runs on the io scheduler. The final observeOn hands results
 * to subscribers on the Android main thread, so they can update views directly.
 */
package com.lanmetro.prophet.function.my.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;
import com.lanmetro.prophet.function.my.contract.NotificationsContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 通知列表Model
 */

public class NotificationsModel implements NotificationsContract.Model {
    @Override
    public Observable<BaseRespose<NotificationsBean>> getNotifications(int page) {
        // The io observeOn is followed by mainThread, so only the mainThread hop affects what
        // subscribers see.
        return ApiClient.getService(ApiClient.HOST_APP)
                .getNotifications(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
