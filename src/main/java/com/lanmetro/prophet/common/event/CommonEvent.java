/*
 * A mutable holder of one int; the type is set after construction and stays 0 if it is never set.
 */
package com.lanmetro.prophet.common.event;

/**
 * An RxBus event; its type says what happened (100006: an order was placed; 100007: the unread
 * exchange count changed).
 */
public class CommonEvent {
    private int eventType;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
