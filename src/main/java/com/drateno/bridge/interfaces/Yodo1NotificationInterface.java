/*
 * Declares icon setup, scheduling from a content string, and cancelling by messageId;
 * Yodo1SampleNotification implements it.
 */
package com.drateno.bridge.interfaces;

/**
 * Local notifications.
 */
public interface Yodo1NotificationInterface {

    void setIcon(int smallIconResId, int largeIconResId);

    void pushNotification(String content, String requestCode, String id, String tag, String extraData);

    void cancelNotification(String messageId, String extra);
}
