/*
 * Presenter for the notification detail contract; it declares no methods of its own, so nothing
 * here calls getNotificationDetail.
 */
package com.lanmetro.prophet.function.my.presenter;

import com.lanmetro.prophet.function.my.contract.NotificationDetailContract;

public class NotificationDetailPresenter extends NotificationDetailContract.NotificationDetailContractPresenter{
    public NotificationDetailPresenter() {
    }
}
