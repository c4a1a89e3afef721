/*
 * Posts a notification handed over in a broadcast, either right away or only after an asynchronous
 * check of the user's working-hours status. onReceive stores the context, manager and notification
 * in fields. For the deferred case it also stores the intent and alarm type, because the status
 * arrives later through onResult, which reads them back. showNotification ensures the channel on
 * Android O and later, posts under an id taken from the intent, and then cancels the scheduler's
 * alarm registered under that same id.
 */
package com.valtevel.woworker.fcm.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.response.WorkingHoursStatus;
import strings.StringDecoder;

import notifications.NotificationScheduler;
import notifications.ResultCallback;
import notifications.UserDataLoader;

public class LocalNotificationPublisher extends BroadcastReceiver implements ResultCallback {

    public static final String channelKey = StringDecoder.decode(-549663569318630L);
    public static final String extraKey = StringDecoder.decode(-549732288795366L);
    private NotificationManager notificationManager;
    private Context context;
    private Notification notification;
    /**
     * Set in onReceive, defaulting to 1155 when the extra is missing; onResult posts for 1155 only
     * when the user is not checked in and for 1154 only when checked in, and any other value posts
     * nothing.
     */
    private int alarmType;
    private Intent savedIntent;

    @Override
    public void onResult(WorkingHoursStatus result) {
        // A null status drops the notification; nothing is posted or cancelled in that case.
        if (result != null) {
            // Show the notification only when the check-in state matches the alarm type
            if (alarmType == 1155 && !result.isCheckedIn()) {
                showNotification(savedIntent, notificationManager, notification);
            }

            if (alarmType == 1154 && result.isCheckedIn()) {
                showNotification(savedIntent, notificationManager, notification);
            }
        }
    }

    // Displays the notification on the screen
    public void showNotification(Intent intent,
                                 NotificationManager notificationManager,
                                 Notification notification) {

        int notificationId;

        // Channels exist only from API 26; re-creating a channel with an existing id does not
        // duplicate it, so doing this on every post is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(-549491770626790L),
                    StringDecoder.decode(-549551900168934L), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The id defaults to 0 when the extra is absent, so notifications without it replace each
        // other.
        notificationId = intent.getIntExtra(StringDecoder.decode(-549594849841894L), 0);

        notificationManager.notify(notificationId, notification);

        // Uses the context saved in onReceive, so this must only run after onReceive has set it.
        NotificationScheduler actor = new NotificationScheduler(context);
        actor.cancelAlarm(notificationId, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        UserDataLoader dataLoader = new UserDataLoader(context);

        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(-549259842392806L));
        notification = intent.getParcelableExtra(StringDecoder.decode(-549315676967654L));

        Bundle dataBundle = intent.getExtras();

        if (dataBundle != null) {
            String type = dataBundle.getString(StringDecoder.decode(-549371511542502L));

            // Only a type extra equal to the string "15" takes the deferred path; the intent is
            // kept because fetchUserData answers through onResult on this same instance.
            if (String.valueOf(15).equals(type)) {
                savedIntent = intent;

                alarmType = dataBundle.getInt(StringDecoder.decode(-549392986378982L), 1155);
                dataLoader.fetchUserData(this);
            } else {
                showNotification(intent, notificationManager, notification);
            }
        } else {
            // Without extras there is no type to test, so the notification is posted at once, and
            // getIntExtra then yields the id 0.
            showNotification(intent, notificationManager, notification);
        }
    }
}
