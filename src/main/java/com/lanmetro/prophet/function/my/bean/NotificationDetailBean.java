/*
 * Serializable bean with no fields, returned by the notification detail model.
 */
package com.lanmetro.prophet.function.my.bean;

import java.io.Serializable;

public class NotificationDetailBean implements Serializable{
    public NotificationDetailBean() {
    }
}
