/*
 * Turns an alarm broadcast into a status-bar notification. onReceive first caches the
 * NotificationManager and this app's launch intent in fields. It then reads the reminder name and
 * type extras that the scheduling service put on the intent. It wraps the launch intent in a
 * PendingIntent and builds a notification whose text embeds both values.
 */
package co.dorroren.turtlemvp.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.service.AlarmService;

public class NotifyReceiver extends BroadcastReceiver {
    private static final String TAG = "NotifyReceiver";
    public static final int ONCE_NOTIFY = 0x00;
    public static final int EVERYDAY_NOTIFY = 0x01;
    public static final int CUSTOM_NOTIFY = 0x02;

    private NotificationManager mNotificationManager;
    private Intent mLaunchIntent;
    private Notification mNotification;

    @Override
    public void onReceive(Context context, Intent intent) {

        initNotificationManager(context);

        intent.getAction();
        String notifyName = intent.getStringExtra(AlarmService.NOTIFY_NAME);
        String notifyType = intent.getStringExtra(AlarmService.NOTIFY_TYPE);

        // Tapping the notification opens the app through its launcher intent, wrapped here with
        // request code 0 and no flags.
        PendingIntent pi = PendingIntent.getActivity(context, 0, mLaunchIntent, 0);

        initNotification(notifyName, notifyType, pi, context);

        // Every notification is posted with id 0, so a new reminder replaces one that is still
        // showing instead of stacking beside it.
        mNotificationManager.notify(0, mNotification);

    }

    private void initNotification(String notifyName, String notifyType, PendingIntent pi, Context context) {
        // setAutoCancel removes the notification once it is tapped. A missing name or type extra
        // is concatenated as the text null.
        mNotification = new Notification.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("龟舍提醒您！")
                .setContentText("您的小龟" + notifyName + "需要" + notifyType + "了~")
                .setContentIntent(pi)
                .build();
    }

    private void initNotificationManager(Context context) {
        // The manager and the launch intent are looked up only while their fields are still null,
        // then reused by later calls on the same instance.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if(mLaunchIntent == null){
            mLaunchIntent = context.getPackageManager().getLaunchIntentForPackage("co.dorroren.turtlemvp");
        }
    }
}
