/*
 * Exercises the reminder list NotifyAty and its add/edit screen AddNotifyAty through their dialogs
 * under Robolectric. Helpers build the AddNotifyAty the list started, pick items in the latest
 * list dialog, press a dialog's positive button and read a TextView. Each save is expected to
 * start CancelAlarmService and then AlarmService, in that order, and assertServicesRestarted takes
 * both off Robolectric's started-service queue. The tests cover adding and then editing a
 * reminder, deleting one with a long press together with its alarms, the rules when no turtle is
 * chosen, and how a custom set of week days collapses to once or daily.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;
import co.dorroren.turtlemvp.ui.fragment.GalleryFragmentTest;
import co.dorroren.turtlemvp.ui.service.AlarmService;
import co.dorroren.turtlemvp.ui.service.AlarmServiceTest;
import co.dorroren.turtlemvp.ui.service.CancelAlarmService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminder list and the add/edit screen. */
@RunWith(RobolectricTestRunner.class)
public class NotifyAtyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next intent the given activity started off its queue, so each call must follow
     * exactly one start from that activity.
     */
    private AddNotifyAty openAdd(Activity from) {
        return Robolectric.buildActivity(AddNotifyAty.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps a row of the add screen and picks the item at index in the list dialog it opens. */
    private static void choose(AddNotifyAty add, int rowId, int index) {
        add.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        // The row's dialog is taken as Robolectric's latest dialog, so choose assumes that the
        // click opened a list AlertDialog.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(index);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the positive button on whichever dialog was shown last, then runs the work it
     * posted.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The order is checked: the first queued start must be CancelAlarmService and the second
     * AlarmService; both are removed from the queue, so a later call sees only newer starts.
     */
    private void assertServicesRestarted() {
        assertEquals(CancelAlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void addsADailyReminderEditsItToWeekDaysAndLongPressDeletesIt() {
        // A single stored Book gives the turtle picker one entry at index 0, whose name the saved
        // reminder must carry.
        BaseApplication.getLiteOrm().save(new Book("2024-5-1", "巴西龟", "小黑", "", "0", 1));
        ActivityController<NotifyAty> screen = Robolectric.buildActivity(NotifyAty.class, new Intent(app, NotifyAty.class)).setup();
        NotifyAty list = screen.get();
        shadowOf(list).clickMenuItem(R.id.add_notify);
        AddNotifyAty add = openAdd(list);
        choose(add, R.id.repeat_type, 1);
        add.findViewById(R.id.notify_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8:05 is later read back as a time ending in ":8:05", so the hour is stored with no
        // leading zero and the minutes with two digits.
        picker.updateTime(8, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        choose(add, R.id.notify_type, 1);
        choose(add, R.id.select_turtle, 0);
        // Saving from the menu must finish the add screen and restart both alarm services.
        shadowOf(add).clickMenuItem(R.id.add_notify_list);
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());
        assertServicesRestarted();

        ListView rows = list.findViewById(R.id.notify_list_view);
        // The list refreshes without NotifyAty being recreated and holds exactly the one saved
        // row.
        assertEquals(1, rows.getAdapter().getCount());
        Notify saved = (Notify) rows.getAdapter().getItem(0);
        assertEquals("每天", saved.getRepeate());
        assertTrue(saved.getTime().endsWith(":8:05"));
        assertEquals("泡澡", saved.getType());
        assertEquals("小黑", saved.getName());
        assertTrue(saved.isRunning());

        // Tapping a row opens AddNotifyAty for editing, prefilled with the stored time.
        shadowOf(rows).performItemClick(0);
        AddNotifyAty edit = openAdd(list);
        assertEquals("8:05", text(edit, R.id.notify_time_tv));
        // Repeat item 2 opens a second, multi-choice dialog of week days; ticking items 1 and 3
        // must be saved as the two-day string asserted below.
        choose(edit, R.id.repeat_type, 2);
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(days.getListView()).performItemClick(1);
        shadowOf(days.getListView()).performItemClick(3);
        confirm();
        shadowOf(edit).clickMenuItem(R.id.add_notify_list);
        ShadowLooper.idleMainLooper();
        assertServicesRestarted();
        List<Notify> stored = BaseApplication.getLiteOrm().query(Notify.class);
        // Editing updates the existing reminder instead of storing a second one.
        assertEquals(1, stored.size());
        assertEquals("星期一 星期三", stored.get(0).getRepeate());
        assertEquals("星期一 星期三", ((Notify) rows.getAdapter().getItem(0)).getRepeate());
        screen.destroy();
    }

    @Test
    public void deletingAReminderCancelsAllItsAlarmsAndKeepsTheOthers() throws Exception {
        // A two-day weekly reminder and a daily one, which AlarmService turns into 3 alarms: one
        // for each week day plus one daily.
        AlarmServiceTest.store("星期一 星期三", Calendar.getInstance(), "泡澡", "小黑");
        AlarmServiceTest.store("每天", Calendar.getInstance(), "喂食", "小白");
        assertEquals(3, AlarmServiceTest.run(new Intent(app, AlarmService.class)).size());
        ActivityController<NotifyAty> screen = Robolectric.buildActivity(NotifyAty.class, new Intent(app, NotifyAty.class)).setup();
        ListView rows = screen.get().findViewById(R.id.notify_list_view);

        // The listener is called directly with a null view, so the handler must work from the
        // position alone.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the delete dialog starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        // Confirming removes row 0, the first stored reminder, from both the adapter and the
        // database.
        confirm();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("小白", BaseApplication.getLiteOrm().query(Notify.class).get(0).getName());
        // Each of the two service starts queued by the delete is run in turn, and after each only
        // the remaining reminder's single alarm is left.
        for (int started = 0; started < 2; started++) {
            List<ScheduledAlarm> left = AlarmServiceTest.run(shadowOf(app).getNextStartedService());
            assertEquals(1, left.size());
            assertEquals("小白", AlarmServiceTest.name(left.get(0)));
        }
        screen.destroy();
    }

    @Test
    public void savingNeedsATurtleAndNoStoredBookShowsItsHint() {
        // Built without an intent, AddNotifyAty opens as a new reminder whose repeat defaults to
        // once only.
        AddNotifyAty add = Robolectric.buildActivity(AddNotifyAty.class).setup().get();
        assertEquals("只响一次", text(add, R.id.repeat_type_tv));
        add.findViewById(R.id.select_turtle).performClick();
        ShadowLooper.idleMainLooper();
        // With no Book stored, tapping the turtle row shows the no_turtle_notify hint.
        assertTrue(GalleryFragmentTest.shows(add.getWindow().getDecorView(), app.getString(R.string.no_turtle_notify)));

        // Saving with no turtle chosen shows select_turtle_to_notify, keeps the screen open and
        // stores nothing.
        shadowOf(add).clickMenuItem(R.id.add_notify_list);
        ShadowLooper.idleMainLooper();
        assertTrue(GalleryFragmentTest.shows(add.getWindow().getDecorView(), app.getString(R.string.select_turtle_to_notify)));
        assertFalse(add.isFinishing());
        assertTrue(BaseApplication.getLiteOrm().query(Notify.class).isEmpty());
    }

    @Test
    public void customWeekDaysWithNoneOrAllSevenBecomeOnceOrDaily() {
        AddNotifyAty add = Robolectric.buildActivity(AddNotifyAty.class).setup().get();
        // Choosing daily first shows that an empty custom choice resets to once, not back to the
        // earlier daily.
        choose(add, R.id.repeat_type, 1);
        choose(add, R.id.repeat_type, 2);
        // Confirms the week-day dialog with no day ticked.
        confirm();
        assertEquals("只响一次", text(add, R.id.repeat_type_tv));

        choose(add, R.id.repeat_type, 2);
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks all seven days, indices 0 to 6.
        for (int i = 0; i < 7; i++) shadowOf(days.getListView()).performItemClick(i);
        confirm();
        assertEquals("每天", text(add, R.id.repeat_type_tv));
    }
}
