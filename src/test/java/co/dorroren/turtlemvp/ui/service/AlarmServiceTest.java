package co.dorroren.turtlemvp.ui.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: AlarmService's alarms for each repeat mode, CancelAlarmService, NotifyReceiver's notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** Today at 00:00 plus the given days and minutes. */
    private static Calendar at(int plusDays, int minutes) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c;
    }

    /** Stores a running reminder with the time in AddNotifyAty's year:month:day:hour:minute form. */
    private static Notify store(String repeat, Calendar c, String type, String name) {
        Notify notify = new Notify(repeat, c.get(Calendar.YEAR) + ":" + (c.get(Calendar.MONTH) + 1) + ":"
                + c.get(Calendar.DAY_OF_MONTH) + ":" + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE),
                type, name, "");
        notify.setRunning(true);
        BaseApplication.getLiteOrm().save(notify);
        return notify;
    }

    /** Starts the service as startService would, lets its worker thread finish, returns the alarms. */
    private List<ScheduledAlarm> run(Class<? extends Service> service) throws InterruptedException {
        Service started = Robolectric.buildService(service, new Intent(app, service)).create().startCommand(0, 1).get();
        for (int i = 0; i < 500 && !shadowOf(started).isStoppedBySelf(); i++) Thread.sleep(10);
        assertTrue(shadowOf(started).isStoppedBySelf());
        return shadowOf(alarms).getScheduledAlarms();
    }

    private static String name(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmService.NOTIFY_NAME);
    }

    /** Fires the alarm as AlarmManager would and returns the text of the notification posted. */
    private String fire(ScheduledAlarm alarm) {
        shadowOf(alarms).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(0);
        return posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void eachRunningReminderGetsItsAlarmWhichPostsItsNotificationUntilCancelled() throws Exception {
        Calendar tomorrow = at(1, 8 * 60 + 5);
        store("只响一次", tomorrow, "喂食", "小黑");
        store("只响一次", at(-1, 0), "喂食", "过期");
        store("每天", at(0, 0), "泡澡", "小白");
        store("每天", at(0, 30), "添加营养品", "小花");

        Map<String, ScheduledAlarm> byName = new HashMap<>();
        for (ScheduledAlarm alarm : run(AlarmService.class)) byName.put(name(alarm), alarm);
        assertEquals(Arrays.asList("小白", "小花", "小黑"), sorted(byName.keySet()));
        assertEquals(tomorrow.getTimeInMillis(), byName.get("小黑").getTriggerAtMs());
        assertEquals(0, byName.get("小黑").getIntervalMs());
        assertEquals(at(0, 0).getTimeInMillis(), byName.get("小白").getTriggerAtMs());
        assertEquals(at(0, 30).getTimeInMillis(), byName.get("小花").getTriggerAtMs());
        assertEquals(DAY, byName.get("小花").getIntervalMs());

        assertEquals("您的小龟小黑需要喂食了~", fire(byName.get("小黑")));
        assertEquals("您的小龟小花需要添加营养品了~", fire(byName.get("小花")));

        assertTrue(run(CancelAlarmService.class).isEmpty());
    }

    @Test
    public void customWeekDaysRepeatWeeklyFromTheirNextDay() throws Exception {
        int today = at(0, 0).get(Calendar.DAY_OF_WEEK) - 1;
        store(WEEK[(today + 6) % 7] + " " + WEEK[today] + " " + WEEK[(today + 1) % 7], at(0, 0), "泡澡", "小绿");

        List<Long> fromToday = new ArrayList<>();
        for (ScheduledAlarm alarm : run(AlarmService.class)) {
            assertEquals(7 * DAY, alarm.getIntervalMs());
            fromToday.add(alarm.getTriggerAtMs() - at(0, 0).getTimeInMillis());
        }
        // tomorrow's day next comes tomorrow, yesterday's in six days, today's (time gone) in seven
        assertEquals(Arrays.asList(DAY, 6 * DAY, 7 * DAY), sorted(fromToday));
        assertTrue(run(CancelAlarmService.class).isEmpty());
    }

    @Test
    public void anEditedReminderKeepsOnlyItsNewAlarmWithItsNewType() throws Exception {
        Notify notify = store("每天", at(0, 0), "喂食", "小黑");
        run(AlarmService.class);
        notify.setType("泡澡");
        List<ScheduledAlarm> scheduled = edit(notify);
        assertEquals(1, scheduled.size());
        assertEquals("您的小龟小黑需要泡澡了~", fire(scheduled.get(0)));

        notify.setRepeate(WEEK[(at(0, 0).get(Calendar.DAY_OF_WEEK)) % 7]);
        scheduled = edit(notify);
        assertEquals(1, scheduled.size());
        assertEquals(at(0, 0).getTimeInMillis() + DAY, scheduled.get(0).getTriggerAtMs());
    }

    /** Stores the edited reminder and restarts both services, as AddNotifyAty's update does. */
    private List<ScheduledAlarm> edit(Notify notify) throws InterruptedException {
        BaseApplication.getLiteOrm().update(notify, ConflictAlgorithm.Replace);
        run(CancelAlarmService.class);
        return run(AlarmService.class);
    }

    private static <T extends Comparable<T>> List<T> sorted(java.util.Collection<T> values) {
        List<T> list = new ArrayList<>(values);
        Collections.sort(list);
        return list;
    }
}
