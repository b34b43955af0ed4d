package co.dorroren.turtlemvp.ui.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;
import co.dorroren.turtlemvp.ui.receiver.NotifyReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于取消闹钟任务
 */
public class CancelAlarmService extends IntentService {
    /**
     * These keys and actions must equal AlarmService's, or the rebuilt intent won't match.
     */
    public final static String NOTIFY_NAME = "NOTIFY_NAME";
    public final static String NOTIFY_TYPE = "NOTIFY_TYPE";
    /**
     * A deleted reminder, handed in because it is no longer stored; only its alarms are cancelled.
     */
    public final static String NOTIFY_ITEM = "NOTIFY_ITEM";

    public final static String ACTION_ONCE_TASK = "co.dorroren.turtlemvp.ui.service.action.once";
    public final static String ACTION_EVERYDAY_TASK = "co.dorroren.turtlemvp.ui.service.action.everyday";
    public final static String ACTION_CUSTOM_TASK = "co.dorroren.turtlemvp.ui.service.action.custom";

    private static final String TAG = "AlarmService";

    private List<Notify> mNotifyList = new ArrayList<>();

    public CancelAlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Notify deleted = (Notify) intent.getSerializableExtra(NOTIFY_ITEM);
        if (deleted != null) {
            addNotifyTask(deleted);
            return;
        }
        readDataFromDB();
        for (int i = 0; i < mNotifyList.size(); i++) {
            addNotifyTask(mNotifyList.get(i));
        }
    }

    private void addNotifyTask(Notify notify) {
        // Component, action, data and request code must match AlarmService's intent for cancel to
        // find the alarm. Extras are ignored in matching. Every repeat action is cancelled, since an
        // edited reminder may have been scheduled under another one.
        Intent intent = new Intent(this, NotifyReceiver.class);
        intent.putExtra(NOTIFY_NAME, notify.getName());
        intent.putExtra(NOTIFY_TYPE, notify.getType());
        intent.setData(Uri.parse("notify:" + notify.getUuid()));

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        for (String action : new String[]{ACTION_ONCE_TASK, ACTION_EVERYDAY_TASK, ACTION_CUSTOM_TASK}) {
            intent.setAction(action);
            // Request code 0 for once and daily; a custom reminder has one per week day, 0 to 6.
            for (int day = 0; day < 7; day++) {
                am.cancel(PendingIntent.getBroadcast(this, day, intent, 0));
            }
        }
    }

    private void readDataFromDB() {
        mNotifyList = BaseApplication.getLiteOrm().query(Notify.class);
    }
}
