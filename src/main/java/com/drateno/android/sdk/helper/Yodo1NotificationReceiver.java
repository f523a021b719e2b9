/*
 * Builds a local notification from the extras of the broadcast Intent and posts it. The channel is
 * created on every broadcast, before the notification is posted. The title, text, icons and id all
 * come from the EXTRA_ keys, so whoever fills the Intent must use these constants.
 */
package com.drateno.android.sdk.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * Posts the notification that Yodo1SampleNotification scheduled.
 */
public class Yodo1NotificationReceiver extends BroadcastReceiver {

    /**
     * Each key is optional: a missing title or text gives null, a missing small icon falls back to
     * the info icon, and a missing id or large icon reads as 0.
     */
    static final String EXTRA_ID = "drateno.notification.id";
    static final String EXTRA_TITLE = "drateno.notification.title";
    static final String EXTRA_CONTENT = "drateno.notification.content";
    static final String EXTRA_SMALL_ICON = "drateno.notification.smallIcon";
    static final String EXTRA_LARGE_ICON = "drateno.notification.largeIcon";

    private static final String CHANNEL_ID = "drateno_local";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating the channel here ensures it exists before the first notify on this channel id.
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                .setSmallIcon(intent.getIntExtra(EXTRA_SMALL_ICON, android.R.drawable.ic_dialog_info))
                .setAutoCancel(true);
        int largeIcon = intent.getIntExtra(EXTRA_LARGE_ICON, 0);
        // Zero means no large icon was given, so no bitmap is decoded.
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        // A missing id posts as 0, and a notification with an id already showing replaces the
        // earlier one.
        manager.notify(intent.getIntExtra(EXTRA_ID, 0), builder.build());
    }
}
