/*
 * Reads every stored reminder and registers or cancels its alarms with AlarmManager.
 * onHandleIntent loads all rows into mNotifyList, and addNotifyTask builds a broadcast intent to
 * NotifyReceiver that carries the name and type. From the repeat text it picks a single alarm, a
 * daily repeating alarm, or one weekly repeating alarm per listed week day. A reminder whose
 * running flag is off has its matching alarms cancelled instead. todayAt moves the stored clock
 * time onto today, so the daily and weekly schedules ignore the saved date.
 */
package co.dorroren.turtlemvp.ui.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;
import co.dorroren.turtlemvp.ui.receiver.NotifyReceiver;
import co.dorroren.turtlemvp.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmService extends IntentService {
    public final static String NOTIFY_NAME = "NOTIFY_NAME";
    public final static String NOTIFY_TYPE = "NOTIFY_TYPE";

    public final static String ACTION_ONCE_TASK = "co.dorroren.turtlemvp.ui.service.action.once";
    public final static String ACTION_EVERYDAY_TASK = "co.dorroren.turtlemvp.ui.service.action.everyday";
    public final static String ACTION_CUSTOM_TASK = "co.dorroren.turtlemvp.ui.service.action.custom";

    private static final String TAG = "AlarmService";

    private List<Notify> mNotifyList = new ArrayList<>();
    /**
     * Index j follows Calendar.DAY_OF_WEEK - 1, with Sunday at 0. It is also the request code of
     * that day's alarm, so each selected day gets its own PendingIntent.
     */
    private String[] week = {"星期日", "星期一","星期二","星期三","星期四","星期五","星期六"};

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each run reloads the whole table and re-registers every reminder. Setting an alarm with
        // an equal PendingIntent replaces the earlier alarm rather than adding a second one.
        readDataFromDB();
        for (int i = 0; i < mNotifyList.size(); i++) {
            addNotifyTask(mNotifyList.get(i));
        }
    }

    /**
     * 通过提醒数据库设置每一条通知任务
     *
     * @param notify
     */
    private void addNotifyTask(Notify notify) {
        String setTime = notify.getTime();

        // For daily and weekly reminders only the hour and minute of this instant matter. A
        // one-time reminder fires at the full parsed instant.
        long timeStamp = TimeUtil.parseTime(setTime);

        Intent intent = new Intent(this, NotifyReceiver.class);
        intent.putExtra(NOTIFY_NAME, notify.getName());
        intent.putExtra(NOTIFY_TYPE, notify.getType());
        // The reminder's uuid as data makes its alarms distinct from those of other reminders.
        intent.setData(Uri.parse("notify:" + notify.getUuid()));
        if (notify.getRepeate().equals("只响一次")) {
            intent.setAction(ACTION_ONCE_TASK);
            setOnceTask(timeStamp, intent, notify.isRunning());
        } else if (notify.getRepeate().equals("每天")) {
            intent.setAction(ACTION_EVERYDAY_TASK);
            setEverydayTask(timeStamp, intent, notify.isRunning());
        } else {
            // Any repeat text other than the two fixed values is read as space-separated week-day
            // names.
            intent.setAction(ACTION_CUSTOM_TASK);
            // Names that match no entry in week are skipped, so a reminder listing none of them
            // gets no weekly alarm.
            String[] weeks = notify.getRepeate().split(" ");
            setCustomDayTask(weeks, intent, timeStamp, notify.isRunning());
        }
    }

    /**
     * 设置需要每周的重复任务
     *
     * @param customWeek
     * @param intent
     * @param timeStamp
     * @param isRunning
     */
    private void setCustomDayTask(String[] customWeek, Intent intent, long timeStamp, boolean isRunning) {
        // Extras take no part in PendingIntent matching: a reminder's alarms are told apart by its
        // data, each week day by its request code j, and FLAG_UPDATE_CURRENT keeps the extras current.
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        long triggerTime = 0;
        // Counted from today at the stored clock time, so a reminder saved on an earlier day keeps
        // its week days.
        Calendar today = todayAt(timeStamp);
        timeStamp = today.getTimeInMillis();
        // When running, every listed day is set. When not running, all seven request codes are
        // cancelled, whatever the text lists.
        if(isRunning){
            if (customWeek.length > 0) {
                for (int i = 0; i <customWeek.length; i++){
                    for (int j=0; j< week.length; j++){
                        if(customWeek[i].equals(week[j])){
                            // 根据所选星期下标 j 与今天星期的差值计算触发时间
                            int taskWeek = today.get(Calendar.DAY_OF_WEEK) - 1;
                            // Example: today is Wednesday, so taskWeek is 3. Friday (j 5) first
                            // fires 2 days from today at the stored time. Monday (j 1) fires in 7
                            // - 2 = 5 days. Wednesday itself fires today if the time is still
                            // ahead, otherwise in 7 days.
                            if(j > taskWeek){
                                triggerTime = timeStamp + (j - taskWeek) * 1000 * 60 * 60 * 24;
                            }else if(j == taskWeek){
                                // A stored time still ahead today gives a zero-day offset, so the
                                // first alarm is today.
                                if(timeStamp - System.currentTimeMillis() >= 0){
                                    triggerTime = timeStamp + (j - taskWeek) * 1000 * 60 * 60 * 24;
                                }else {
                                    triggerTime = timeStamp + 1000 * 60 * 60 * 24 * 7;
                                }
                            }else if(j < taskWeek){
                                // A full week minus the gap puts the first trigger at least one
                                // day ahead, so it is always in the future.
                                triggerTime = timeStamp + (1000 * 60 * 60 * 24 * 7 - (taskWeek -j) * 1000 * 60 * 60 * 24);
                            }

                            // 每周一次
                            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, 1000 * 60 * 60 * 24 * 7,
                                    PendingIntent.getBroadcast(this, j, intent, PendingIntent.FLAG_UPDATE_CURRENT));

                        }
                    }
                }
            }
        }else {
            // Clearing all seven codes also removes days that were scheduled earlier and have
            // since been dropped from the repeat text.
            for (int j = 0; j < week.length; j++) {
                am.cancel(PendingIntent.getBroadcast(this, j, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }


    }

    /**
     * 每天重复执行的任务
     *
     * @param timeStamp
     * @param intent
     * @param isRunning
     */
    private void setEverydayTask(long timeStamp, Intent intent, boolean isRunning) {
        // Request code 0 and the daily action, together with the uuid data, identify this
        // reminder's daily alarm for both set and cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The stored clock time today, or tomorrow once it has passed; the saved date is not used.
        long triggerAtTime = todayAt(timeStamp).getTimeInMillis();
        // Example: stored 08:00 and now 09:30. Today's 08:00 has passed, so the first alarm is
        // 08:00 tomorrow, then one every day after.
        if (triggerAtTime < System.currentTimeMillis()) {
            triggerAtTime += 1000 * 60 * 60 * 24;
        }
        if(isRunning){
            // The interval is 86,400,000 ms, one day.
            am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, 1000 * 60 * 60 * 24, pendingIntent);
        }else {
            am.cancel(pendingIntent);
        }
    }

    /**
     * 只执行一次的任务
     *
     * @param triggerTime
     * @param intent
     * @param isRunning
     */
    private void setOnceTask(long triggerTime, Intent intent, boolean isRunning) {
        // Only a time not yet reached is set or cancelled. A past time leaves the alarm manager
        // untouched.
        if (triggerTime - System.currentTimeMillis() >= 0) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

            if(isRunning){
                am.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            }else {
                am.cancel(pendingIntent);
            }
        }
    }

    /**
     * Today, by System.currentTimeMillis(), at the hour and minute of the stored time.
     */
    private static Calendar todayAt(long timeStamp) {
        // Date fields come from the current time, while hour and minute come from the stored
        // instant.
        Calendar set = Calendar.getInstance();
        set.setTimeInMillis(timeStamp);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, set.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, set.get(Calendar.MINUTE));
        // Zeroing seconds and milliseconds makes the result land exactly on the minute.
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /**
     * 从数据库读取每一条数据
     */
    private void readDataFromDB() {
        // Replaces the list wholesale, so rows deleted since the last run are no longer scheduled
        // here.
        mNotifyList = BaseApplication.getLiteOrm().query(Notify.class);
    }
}
