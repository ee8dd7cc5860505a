/*
 * Declares the view, model and presenter types for a notification detail screen; the Model fetches
 * a single notification by its id as an Observable of a wrapped NotificationDetailBean.
 */
package com.lanmetro.prophet.function.my.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.my.bean.NotificationDetailBean;

import rx.Observable;

public interface NotificationDetailContract {
    /**
     * Adds nothing to BaseView, so the presenter has no screen-specific callback for delivering
     * detail data.
     */
    interface NotificationDetailContractView extends BaseView {
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<NotificationDetailBean>> getNotificationDetail(String notificationId);
    }


    abstract class NotificationDetailContractPresenter extends BasePresenter<NotificationDetailContractView, Model> {
    }


}
