/*
 * Carries one unread count, fixed when it is constructed, from the poster to every subscriber of
 * its tag.
 */
package com.lanmetro.prophet.common.event;

/**
 * Posted under "UNREAD_NOTICE" with the number of unread notifications.
 */
public class UnReadNotificationsEvent {
    private final int unReadCount;

    /**
     * Every caller passes false as the second value and nothing reads it, so it is not kept.
     */
    public UnReadNotificationsEvent(int unReadCount, boolean unused) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
