/*
 * Schedules and cancels local notifications as AlarmManager broadcasts to
 * Yodo1NotificationReceiver. pushNotification reads the title, text, delay and messageId from JSON
 * and packs them, with the current icons, into the broadcast's extras. cancelNotification rebuilds
 * a matching PendingIntent from the messageId alone. Both go through alarm(), whose request code
 * is the messageId's hash, and both need Yodo1SampleGameSDK.activity set first.
 */
package com.drateno.android.sdk.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drateno.bridge.interfaces.Yodo1NotificationInterface;
import com.drateno.sdk.kit.YLog;

import org.json.JSONObject;

/**
 * The local notification module of this build: each notification is an AlarmManager broadcast to
 * Yodo1NotificationReceiver, keyed by its messageId.
 */
public class Yodo1SampleNotification implements Yodo1NotificationInterface {

    /**
     * The icons are static and read when each notification is scheduled, so setIcon only changes
     * notifications pushed after it.
     */
    private static int smallIcon = android.R.drawable.ic_dialog_info;
    private static int largeIcon = 0;

    /**
     * PendingIntent matching ignores extras, so the request code picks the alarm.
     * FLAG_UPDATE_CURRENT makes a repeat push with the same messageId replace the extras of the
     * existing one.
     */
    static PendingIntent alarm(Context context, String messageId, Intent intent) {
        return PendingIntent.getBroadcast(context, messageId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void setIcon(int smallIconResId, int largeIconResId) {
        smallIcon = smallIconResId;
        largeIcon = largeIconResId;
    }

    /**
     * content is JSON: title, content, time (seconds from now) and messageId.
     */
    @Override
    public void pushNotification(String content, String requestCode, String id, String tag, String extraData) {
        Context context = Yodo1SampleGameSDK.activity.getApplicationContext();
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {
            YLog.e("Yodo1SampleNotification pushNotification, not json: " + content);
            return;
        }
        String messageId = json.optString("messageId");
        Intent intent = new Intent(context, Yodo1NotificationReceiver.class)
                .putExtra(Yodo1NotificationReceiver.EXTRA_ID, messageId.hashCode())
                .putExtra(Yodo1NotificationReceiver.EXTRA_TITLE, json.optString("title"))
                .putExtra(Yodo1NotificationReceiver.EXTRA_CONTENT, json.optString("content"))
                .putExtra(Yodo1NotificationReceiver.EXTRA_SMALL_ICON, smallIcon)
                .putExtra(Yodo1NotificationReceiver.EXTRA_LARGE_ICON, largeIcon);
        // time is in seconds from now, so time 90 gives now plus 90000 ms. A missing time reads as
        // 0, so the alarm is due at once.
        long at = System.currentTimeMillis() + json.optLong("time") * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, at, alarm(context, messageId, intent));
        YLog.i("Yodo1SampleNotification scheduled " + messageId + " at " + at);
    }

    @Override
    public void cancelNotification(String messageId, String extra) {
        Context context = Yodo1SampleGameSDK.activity.getApplicationContext();
        // This bare intent still matches the scheduled one because extras don't count. Both the
        // alarm and the PendingIntent token are then cancelled.
        PendingIntent pending = alarm(context, messageId, new Intent(context, Yodo1NotificationReceiver.class));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
        pending.cancel();
        YLog.i("Yodo1SampleNotification cancelled " + messageId);
    }
}
