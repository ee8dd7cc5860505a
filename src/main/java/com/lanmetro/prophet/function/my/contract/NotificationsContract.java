/*
 * Declares the types for a paged notifications list: the Model fetches one page by number, and the
 * view receives that page along with the load type the caller chose.
 */
package com.lanmetro.prophet.function.my.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;

import rx.Observable;

public interface NotificationsContract {
    interface NotificationsContractView extends BaseView {
        /**
         * The bean is null when the request fails or the code is not 0000; loadType comes back
         * unchanged so the view can tell which load finished.
         */
        void showNotifications(NotificationsBean notificationsBean,int loadType);
    }

    interface Model extends BaseModel {
        Observable<BaseRespose<NotificationsBean>> getNotifications(int page);
    }


    abstract class NotificationsContractPresenter extends BasePresenter<NotificationsContractView, Model> {
    }


}
