/*
 * Checks reminder alarms end to end. Reminders are stored through LiteOrm, and AlarmService is run
 * to schedule one AlarmManager alarm per running reminder and repeat day. Each alarm is fired to
 * read the notification it posts, and CancelAlarmService is run to clear the alarms. The clock is
 * pinned to NOW before each test, so every expected trigger is counted from NOW's midnight through
 * at and ms. run starts a service, waits for it to stop itself and returns the shadow manager's
 * alarms; edit chains update, cancel and reschedule, in that order.
 */
package co.dorroren.turtlemvp.ui.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AlarmService's alarms for each repeat mode, CancelAlarmService, NotifyReceiver's notification.
 * The services' System.currentTimeMillis() reads Robolectric's clock, fixed at NOW, in their
 * instrumented package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "co.dorroren.turtlemvp.ui.service")
public class AlarmServiceTest {
    /**
     * One day in milliseconds, the interval expected of daily alarms; weekly ones repeat every
     * seven of these.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Indexed from 0 for Sunday, while Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so
     * WEEK[dow % 7] names the day after dow.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** Thursday 2026-12-17 21:00. */
    private static final Calendar NOW = new GregorianCalendar(2026, Calendar.DECEMBER, 17, 21, 0);

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void fixClock() {
        // Runs before each test so that every test, and every service it starts, sees the same
        // instant.
        SystemClock.setCurrentTimeMillis(NOW.getTimeInMillis());
    }

    /** NOW's day at 00:00 plus the given days and minutes. */
    private static Calendar at(int plusDays, int minutes) {
        // Cloned so that NOW itself is never changed.
        Calendar c = (Calendar) NOW.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        // Minutes may exceed 59, and the lenient Calendar carries them into hours: 1200 gives
        // 20:00 and 8 * 60 + 5 gives 08:05.
        c.set(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Days are added last, so the ends of months and years roll over.
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c;
    }

    private static long ms(int plusDays, int minutes) {
        return at(plusDays, minutes).getTimeInMillis();
    }

    /** Stores a running reminder with the time in AddNotifyAty's year:month:day:hour:minute form. */
    public static Notify store(String repeat, Calendar c, String type, String name) {
        // The month is stored 1-based and no field is zero-padded, so 08:05 ends the text as
        // ":8:5".
        Notify notify = new Notify(repeat, c.get(Calendar.YEAR) + ":" + (c.get(Calendar.MONTH) + 1) + ":"
                + c.get(Calendar.DAY_OF_MONTH) + ":" + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE),
                type, name, "");
        notify.setRunning(true);
        BaseApplication.getLiteOrm().save(notify);
        return notify;
    }

    private List<ScheduledAlarm> run(Class<? extends Service> service) throws Exception {
        return run(new Intent(app, service));
    }

    /** Starts the service as startService would, lets its worker thread finish, returns the alarms. */
    public static List<ScheduledAlarm> run(Intent intent) throws Exception {
        Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Service started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        // Polls up to 500 times at 10 ms, about five seconds, for the service's stopSelf, which
        // marks its worker thread as done.
        for (int i = 0; i < 500 && !shadowOf(started).isStoppedBySelf(); i++) Thread.sleep(10);
        assertTrue(shadowOf(started).isStoppedBySelf());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Returns every alarm the shadow manager still holds, including alarms from earlier runs
        // that were not cancelled.
        return shadowOf(alarms).getScheduledAlarms();
    }

    public static String name(ScheduledAlarm alarm) {
        // Reads the reminder's name back from the intent that the alarm's PendingIntent would
        // send.
        return shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmService.NOTIFY_NAME);
    }

    /** Fires the alarm as AlarmManager would and returns the text of the notification posted. */
    private String fire(ScheduledAlarm alarm) {
        // Sends the alarm's PendingIntent; the idle lets the receiver it reaches run and post.
        shadowOf(alarms).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0, which a later post under the same id replaces,
        // so each fire reads its own text.
        Notification posted = shadowOf(manager).getNotification(0);
        return posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void eachRunningReminderGetsItsAlarmWhichPostsItsNotificationUntilCancelled() throws Exception {
        Calendar tomorrow = at(1, 8 * 60 + 5);
        store("只响一次", tomorrow, "喂食", "小黑");
        // This one-shot reminder fell due yesterday and gets no alarm, which leaves three
        // scheduled names.
        store("只响一次", at(-1, 0), "喂食", "过期");
        store("每天", at(0, 0), "泡澡", "小白");
        store("每天", at(0, 30), "添加营养品", "小花");

        Map<String, ScheduledAlarm> byName = new HashMap<>();
        for (ScheduledAlarm alarm : run(AlarmService.class)) byName.put(name(alarm), alarm);
        assertEquals(Arrays.asList("小白", "小花", "小黑"), sorted(byName.keySet()));
        assertEquals(tomorrow.getTimeInMillis(), byName.get("小黑").getTriggerAtMs());
        // A one-shot alarm has interval 0, while daily alarms repeat every DAY.
        assertEquals(0, byName.get("小黑").getIntervalMs());
        assertEquals(DAY, byName.get("小花").getIntervalMs());

        assertEquals("您的小龟小黑需要喂食了~", fire(byName.get("小黑")));
        assertEquals("您的小龟小花需要添加营养品了~", fire(byName.get("小花")));

        assertTrue(run(CancelAlarmService.class).isEmpty());
    }

    @Test
    public void remindersSavedOnAnEarlierDayRingAtTheirNextClockTimeFromToday() throws Exception {
        // Four weekdays make four alarms for this one reminder, each repeating weekly.
        store("星期一 星期三 星期四 星期五", at(-2, 20 * 60), "泡澡", "小绿");
        store("每天", at(-2, 7 * 60 + 30), "喂食", "早");
        store("每天", at(-2, 22 * 60), "喂食", "晚");

        Map<String, List<Long>> byName = new HashMap<>();
        for (ScheduledAlarm alarm : run(AlarmService.class)) {
            assertEquals("小绿".equals(name(alarm)) ? 7 * DAY : DAY, alarm.getIntervalMs());
            if (!byName.containsKey(name(alarm))) byName.put(name(alarm), new ArrayList<Long>());
            byName.get(name(alarm)).add(alarm.getTriggerAtMs());
        }
        // Thursday 21:00: Friday, Monday and Wednesday next, Thursday's 20:00 has gone
        assertEquals(Arrays.asList(ms(1, 1200), ms(4, 1200), ms(6, 1200), ms(7, 1200)), sorted(byName.get("小绿")));
        // 07:30 (450 minutes) has already passed at 21:00, so the early reminder starts tomorrow;
        // 22:00 (1320) is still ahead, so the late one starts today.
        assertEquals(Collections.singletonList(ms(1, 450)), byName.get("早"));
        assertEquals(Collections.singletonList(ms(0, 1320)), byName.get("晚"));
        assertTrue(run(CancelAlarmService.class).isEmpty());
    }

    @Test
    public void anEditedReminderKeepsOnlyItsNewAlarmWithItsNewType() throws Exception {
        Notify notify = store("每天", at(0, 0), "喂食", "小黑");
        run(AlarmService.class);
        notify.setType("泡澡");
        List<ScheduledAlarm> scheduled = edit(notify);
        // The old alarm is gone and only the rescheduled one is left.
        assertEquals(1, scheduled.size());
        assertEquals("您的小龟小黑需要泡澡了~", fire(scheduled.get(0)));

        // Thursday's DAY_OF_WEEK is 5, so WEEK[5] is Friday, and the edited reminder rings
        // tomorrow at 00:00, one DAY after today's midnight.
        notify.setRepeate(WEEK[(at(0, 0).get(Calendar.DAY_OF_WEEK)) % 7]);
        scheduled = edit(notify);
        assertEquals(1, scheduled.size());
        assertEquals(at(0, 0).getTimeInMillis() + DAY, scheduled.get(0).getTriggerAtMs());
    }

    @Test
    public void remindersOfOneRepeatKeepTheirOwnAlarmsAndOneSwitchedOffCancelsOnlyItsOwn() throws Exception {
        String[] repeats = {"只响一次", "每天", "星期一 星期二"};
        for (String repeat : repeats) {
            store(repeat, at(1, 60), "喂食", repeat + 1);
            store(repeat, at(2, 120), "泡澡", repeat + 2);
        }
        for (String repeat : repeats) {
            // Saved again after being switched off, so these reminders are stored but not running
            // and get no alarm.
            Notify off = store(repeat, at(3, 180), "喂食", "关");
            off.setRunning(false);
            BaseApplication.getLiteOrm().save(off);
        }
        List<String> set = new ArrayList<>();
        // Each key is the name plus minutes from today's midnight: tomorrow 01:00 is 1440 + 60 =
        // 1500, and the daily reminder saved for day 2 at 02:00 still rings at its next 02:00,
        // tomorrow, which is 1560.
        for (ScheduledAlarm alarm : run(AlarmService.class)) set.add(name(alarm) + "@" + (alarm.getTriggerAtMs() - ms(0, 0)) / 60000);
        // minutes from today 00:00, a Thursday: Monday is day 4, Tuesday day 5
        assertEquals(sorted(Arrays.asList("只响一次1@1500", "只响一次2@3000", "每天1@1500", "每天2@1560", "星期一 星期二1@5820",
                "星期一 星期二1@7260", "星期一 星期二2@5880", "星期一 星期二2@7320")), sorted(set));
        assertTrue(run(CancelAlarmService.class).isEmpty());
    }

    /** Stores the edited reminder and restarts both services, as AddNotifyAty's update does. */
    private List<ScheduledAlarm> edit(Notify notify) throws Exception {
        // Replace overwrites the stored row on a conflict instead of failing.
        BaseApplication.getLiteOrm().update(notify, ConflictAlgorithm.Replace);
        // Cancelling first removes the old alarm, so only the rescheduled one remains.
        run(CancelAlarmService.class);
        return run(AlarmService.class);
    }

    private static <T extends Comparable<T>> List<T> sorted(java.util.Collection<T> values) {
        List<T> list = new ArrayList<>(values);
        Collections.sort(list);
        return list;
    }
}
