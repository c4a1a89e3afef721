/*
 * Schedules a local notification to be posted after a delay. It builds the notification up front,
 * packs it into a broadcast to LocalNotificationPublisher, and arms an alarm for that broadcast.
 * cancelAlarm and hasNoPendingAlarm rebuild an equivalent broadcast PendingIntent from the same
 * request codes to find the one scheduleNotification created.
 */
package notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;
import com.valtevel.woworker.ui.splash.SplashActivity;

import app.response.UserSession;

import strings.StringDecoder;

public class NotificationScheduler {

    private Context context;

    public NotificationScheduler(Context context) {
        this.context = context;
    }

    /**
     * This finds the alarm only if requestCodePendingIntent and the target class match those used
     * when scheduling. Cancelling the PendingIntent as well means a later hasNoPendingAlarm call
     * with the same codes returns true.
     */
    public void cancelAlarm(int requestCodeNotification, int requestCodePendingIntent) {

        Intent alarmIntent = new Intent(context, LocalNotificationPublisher.class);
        alarmIntent.putExtra(StringDecoder.decode(-549096633635558L), requestCodeNotification);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCodePendingIntent, alarmIntent, getPendingFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-549165353112294L));
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public boolean hasNoPendingAlarm(int requestCodeNotification, int requestCodePendingIntent) {

        Intent alarmIntent = new Intent(context, LocalNotificationPublisher.class);
        alarmIntent.putExtra(StringDecoder.decode(-549191122916070L), requestCodeNotification);

        // With the no-create flags, getBroadcast returns null instead of creating a PendingIntent,
        // so null means nothing is scheduled for these codes.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCodePendingIntent, alarmIntent, getPendingFlagsNoCreate());
        return !(pendingIntent != null);
    }

    public void scheduleNotification(String title, String text, int delayMillis, Bundle bundle,
                                     int requestCodeNotification, int requestCodePendingIntent) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, StringDecoder.decode(-548808870826726L));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        mBuilder.setSmallIcon(R.drawable.icon_noti);
        mBuilder.setAutoCancel(true);
        mBuilder.setChannelId(StringDecoder.decode(-548843230565094L));

        Intent intent = new Intent(context, SplashActivity.class);
        // The session is loaded fresh on each call. When one exists, its account id is written
        // into the caller's bundle, which is changed in place.
        UserSession user = getCurrentUser();
        if (user != null) {
            bundle.putString(StringDecoder.decode(-548903360107238L), user.getAccount().getId());
        }
        intent.putExtras(bundle);

        // Because of the cancel-current flag, scheduling again with the same
        // requestCodeNotification replaces the earlier tap action.
        mBuilder.setContentIntent(PendingIntent.getActivity(context, requestCodeNotification, intent, getPendingFlags()));

        Notification notification = mBuilder.build();

        Intent notificationIntent = new Intent(context, LocalNotificationPublisher.class);
        notificationIntent.putExtra(StringDecoder.decode(-548946309780198L), requestCodeNotification);
        notificationIntent.putExtra(StringDecoder.decode(-549015029256934L), notification);
        // The bundle's extras also go on the broadcast, so the publisher gets the same data as the
        // opened activity.
        notificationIntent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCodePendingIntent, notificationIntent, getPendingFlags());
        // Elapsed realtime counts time spent asleep and ignores wall-clock changes. A delay of
        // 60000 fires about one minute from now, and the wakeup type wakes the device.
        long futureInMillis = SystemClock.elapsedRealtime() + delayMillis;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-549070863831782L));
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    // FLAG_CANCEL_CURRENT, plus FLAG_IMMUTABLE from API 23
    private int getPendingFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 335544320 : 268435456;
    }

    // FLAG_NO_CREATE, plus FLAG_IMMUTABLE from API 23
    private int getPendingFlagsNoCreate() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 603979776 : 536870912;
    }

    private UserSession getCurrentUser() {
        return UserSession.load(context);
    }
}
