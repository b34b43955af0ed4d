/*
 * Checks the validation and default values of AddBookAty, the add button of TurtleClassAty, and
 * AddDiaryAty under Robolectric. signIn saves user "42" before each test, and start() keeps each
 * controller so that tearDown destroys it and takes it off the bus. Error messages are read from
 * the snackbar after the looper is advanced, and saved results are read back through LiteOrm.
 * Expected dates come from today(), in the forms' unpadded year-month-day format.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks and defaults of AddBookAty, TurtleClassAty's add button and AddDiaryAty. */
@RunWith(RobolectricTestRunner.class)
public class DiaryFormsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The picture URI a form saves when no picture was chosen; it is compared as a literal string.
     */
    private final String defaultPic = "android.resource://co.dorroren.turtlemvp/2130903055";

    /** Every screen a test starts; destroying them takes them off the bus. */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @Before
    public void signIn() {
        // Runs before every test, so each form sees a signed-in user.
        SocialUserInfo.saveAuthInfo(app, new SocialUser("42", "龟友", "", 1));
    }

    @After
    public void tearDown() {
        // Destroys every screen the test started, even when the test fails.
        for (ActivityController<?> screen : mStarted) screen.destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume before it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(screen);
        return screen.get();
    }

    private static void click(Activity aty, int id) {
        // Runs the work the click posts, so snackbars and started intents exist before the checks.
        aty.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity aty, int id, String text) {
        ((TextView) aty.findViewById(id)).setText(text);
    }

    /** The text of the snackbar the screen shows now. */
    private static String snackbar(Activity aty) {
        // One second of looper time lets the snackbar appear; null means no snackbar view is in
        // the window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = aty.getWindow().getDecorView();
        TextView bar = root.findViewById(android.support.design.R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH starts at 0, hence the +1; there is no zero padding, so May 6 2020 gives
        // "2020-5-6".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void bookNeedsClassAndNameAndFillsTheRest() {
        AddBookAty add = start(AddBookAty.class, new Intent(app, AddBookAty.class));
        // The date field starts out as today.
        assertEquals(today(), ((TextView) add.findViewById(R.id.add_daily_book_date)).getText().toString());
        // A cover event with a null path counts as a failed load and shows load_failed.
        BusProvider.getInstance().post(new BookCoverEvent(null, null));
        assertEquals(app.getString(R.string.load_failed), snackbar(add));

        // With no class chosen, the add button asks for one first.
        click(add, R.id.add_daily_book_add);
        assertEquals(app.getString(R.string.select_turtle_class), snackbar(add));

        // the class screen's add button: empty input only shows the hint, a typed name is taken
        // with the class of the spinner entry (3: land turtles, id 2)
        click(add, R.id.add_daily_book_type);
        // The type button's intent is recorded and then launched by hand, like every started
        // screen here.
        TurtleClassAty classAty = start(TurtleClassAty.class, shadowOf(app).getNextStartedActivity());
        // Input made only of spaces counts as empty: the hint is shown and the screen stays open.
        type(classAty, R.id.turtle_class_input, "   ");
        click(classAty, R.id.turtle_class_add);
        assertEquals(app.getString(R.string.input_turtle_class), snackbar(classAty));
        assertFalse(classAty.isFinishing());
        ((Spinner) classAty.findViewById(R.id.turtle_class_spinner)).setSelection(2);
        // Runs the spinner's selection callback before the name is added.
        ShadowLooper.idleMainLooper();
        // The surrounding spaces are trimmed from the name, and the class screen's result reaches
        // the still-open book form.
        type(classAty, R.id.turtle_class_input, " 缅甸陆龟 ");
        click(classAty, R.id.turtle_class_add);
        assertTrue(classAty.isFinishing());
        assertEquals("缅甸陆龟", ((TextView) add.findViewById(R.id.add_daily_book_type)).getText().toString());

        click(add, R.id.add_daily_book_add);
        // With a class but no name, nothing is saved and the form stays open.
        assertEquals(app.getString(R.string.input_name), snackbar(add));
        assertEquals(0, BaseApplication.getLiteOrm().query(Book.class).size());
        assertFalse(add.isFinishing());

        type(add, R.id.add_daily_book_name, "小陆");
        click(add, R.id.add_daily_book_add);
        assertTrue(add.isFinishing());
        // Fields left empty get their defaults: today's date, "未知" as the gender, "0" as the price
        // and the default picture.
        Book book = BaseApplication.getLiteOrm().query(Book.class).get(0);
        assertEquals(today(), book.getDate());
        assertEquals(2, book.getClassID());
        assertEquals("未知", book.getGender());
        assertEquals("0", book.getPrice());
        assertEquals(defaultPic, book.getPicUri());
    }

    @Test
    public void diaryNeedsADateAndZeroesEmptyNumbers() {
        // No book "book-1" is saved; the diary is still stored under that id.
        Intent intent = new Intent(app, AddDiaryAty.class).putExtra("book_id", "book-1");
        AddDiaryAty add = start(AddDiaryAty.class, intent);
        assertEquals(today(), ((TextView) add.findViewById(R.id.add_daily_pick_time)).getText().toString());
        // An empty path fails the same way a null path does.
        BusProvider.getInstance().post(new BookCoverEvent("", null));
        assertEquals(app.getString(R.string.load_failed), snackbar(add));

        // Clearing the date text blocks the save and shows the date prompt.
        type(add, R.id.add_daily_pick_time, "");
        shadowOf(add).clickMenuItem(R.id.add_diary_save);
        assertEquals("请选择一个日期！", snackbar(add));
        assertFalse(add.isFinishing());
        assertEquals(0, BaseApplication.getLiteOrm().query(Diary.class).size());

        // With a date set, the lengths and weight left empty are saved as "0", and food and
        // addition as "".
        type(add, R.id.add_daily_pick_time, "2020-5-6");
        shadowOf(add).clickMenuItem(R.id.add_diary_save);
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());
        // The rows are filtered by the bookUUID column, so only this form's diary is read.
        List<Diary> stored = BaseApplication.getLiteOrm()
                .query(new com.litesuits.orm.db.assit.QueryBuilder<>(Diary.class).whereEquals("bookUUID", "book-1"));
        Diary diary = stored.get(0);
        assertEquals("2020-5-6", diary.getRecordTime());
        assertEquals("0", diary.getFrontLength());
        assertEquals("0", diary.getBackLength());
        assertEquals("0", diary.getWeight());
        assertEquals("", diary.getFood());
        assertEquals("", diary.getAddition());
        assertEquals(defaultPic, diary.getRecordPic());
    }
}
