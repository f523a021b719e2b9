package com.drateno.bridge.api;

/**
 * Static facade for local notifications; every call forwards to the notification module.
 */
public class Yodo1PushNotification {

    /**
     * Use custom icons to display push notification
     * @param smallIconResId Small icon resId
     * @param largeIconResID Large icon resId
     */
    public static void setIcon(int smallIconResId, int largeIconResID) {
        // Both values are Android resource ids, so they must exist in the app's resources.
        Yodo1BridgeUtils.notification().setIcon(smallIconResId, largeIconResID);
    }

    /**
     * 推送通知
     * @param content A string containing the following parameters
     *                title: title
     *                content: Content
     *                time: Notification time
     *                messageId: Notification ID (for removing the notification side)
     */
    public static void pushNotification(String content, String requestCode, String id, String tag, String extraData) {
        // The messageId given here is the key later passed to cancelNotification.
        Yodo1BridgeUtils.notification().pushNotification(content, requestCode, id, tag, extraData);
    }

    /**
     * 撤销消息
     * @param messageId The ID of the undo message (messageId in the notification method parameter is consistent)
     */
    public static void cancelNotification(String messageId, String extra) {
        // messageId must match the one used when the notification was pushed.
        Yodo1BridgeUtils.notification().cancelNotification(messageId, extra);
    }

}
