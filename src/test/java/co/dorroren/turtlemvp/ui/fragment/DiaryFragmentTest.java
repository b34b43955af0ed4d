/*
 * Drives the diary-book flow end to end in Robolectric. It opens the diary page from MainAty's
 * drawer, adds a book through AddBookAty and its pickers, and edits and deletes a book from the
 * long-press menu. It also checks that a second MainAty gets a page of its own. Saved books and
 * diaries are read straight from the LiteOrm database. Every screen a test builds goes into
 * mStarted so tearDown can destroy it. openDiaryPage clears the static DiaryFragment first, so
 * each test starts from a new page.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.model.dbhelper.wiki.WikiDB;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.activity.AddBookAty;
import co.dorroren.turtlemvp.ui.activity.MainAty;
import co.dorroren.turtlemvp.ui.activity.PickImgAty;
import co.dorroren.turtlemvp.ui.activity.TurtleClassAty;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diary books on MainAty's diary page, added and edited in AddBookAty, long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class DiaryFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The current test's main screen, which the tests read for its views and menu.
     */
    private ActivityController<MainAty> mMain;
    /** Every screen a test starts; destroying them takes them off the bus. */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs after every test, including a failing one, so no screen is carried into the next
        // test.
        for (ActivityController<?> screen : mStarted) screen.destroy();
    }

    /**
     * Opens MainAty's diary page through the drawer, with a stored login. The app keeps one
     * DiaryFragment for the process, so the one another test's MainAty may still hold is let go.
     */
    public static ActivityController<MainAty> openDiaryPage(Application app) throws Exception {
        // Finds the private static field by reflection, so renaming it in DiaryFragment makes this
        // throw NoSuchFieldException.
        Field shared = DiaryFragment.class.getDeclaredField("mDiaryFragment");
        shared.setAccessible(true);
        if (shared.get(null) != null) {
            try {
                // Takes the old fragment off the bus so it cannot react to events meant for the
                // new page. The catch only covers the case where it was already unregistered.
                BusProvider.getInstance().unregister(shared.get(null));
            } catch (IllegalArgumentException notRegistered) {
                // its activity was destroyed
            }
            // With the field cleared, the next drawer click builds a new fragment bound to the new
            // MainAty.
            shared.set(null, null);
        }
        // The saved uid "42" is the same id the edit test passes to its Book constructors.
        SocialUserInfo.saveAuthInfo(app, new SocialUser("42", "龟友", "", 1));
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        // click idles the looper, so the page's fragment transaction has finished before callers
        // look up its views.
        click(main.get().findViewById(R.id.side_bar_turtle_daily));
        return main;
    }

    /**
     * Records the controller in mMain and mStarted so it is destroyed after the test, then returns
     * the page's book list.
     */
    private ListView openDiaryPage() throws Exception {
        mMain = openDiaryPage(app);
        mStarted.add(mMain);
        return mMain.get().findViewById(R.id.book_list_view);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs anything the click posted, so the test sees the effects
        // right away.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Robolectric only records the activities the app starts and does not create them. This builds
     * one from its intent and registers it for teardown.
     */
    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(screen);
        return screen.get();
    }

    private <T extends android.app.Activity> T startNext(Class<T> cls) {
        // Takes the oldest recorded start and fails if it is a different screen than cls.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static void typeInDialog(View field, String text) {
        click(field);
        // The field's click is expected to open an AlertDialog with an EditText dialog_et, and the
        // positive button commits the typed text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Book storedBook() {
        // Fails unless exactly one book is stored, so it also catches a duplicate save.
        List<Book> books = BaseApplication.getLiteOrm().query(Book.class);
        assertEquals(1, books.size());
        return books.get(0);
    }

    @Test
    public void addBookThroughEveryFieldShowsItInTheList() throws Exception {
        ListView list = openDiaryPage();
        // With no books stored, the empty placeholder is visible.
        assertEquals(View.VISIBLE, mMain.get().findViewById(R.id.empty_list_view).getVisibility());
        shadowOf(mMain.get()).clickMenuItem(R.id.add_book);
        AddBookAty add = startNext(AddBookAty.class);

        click(add.findViewById(R.id.add_daily_book_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 2 is March. The book stores it as
        // "2020-3-4", with month and day unpadded.
        picker.updateDate(2020, 2, 4);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        // the class screen lists the names of the chosen class (spinner entry 2: half-water, id 4)
        click(add.findViewById(R.id.add_daily_book_type));
        TurtleClassAty classAty = startNext(TurtleClassAty.class);
        ((Spinner) classAty.findViewById(R.id.turtle_class_spinner)).setSelection(1);
        // The spinner's selection listener runs through the looper, so it must be idled before the
        // list is read.
        ShadowLooper.idleMainLooper();
        ListView names = classAty.findViewById(R.id.turtle_class_list_view);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < names.getCount(); i++) shown.add(names.getItemAtPosition(i));
        // The names must match WikiDB's list for class id 4 exactly and in order.
        assertEquals(new ArrayList<Object>(WikiDB.getTurtleList(4)), shown);
        assertEquals("黄缘闭壳龟", shown.get(0));
        // Picking a name finishes the class screen and hands the name and class id back to
        // AddBookAty, as the saved book shows below.
        shadowOf(names).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertTrue(classAty.isFinishing());

        // The name is typed with spaces around it but stored without them, so the screen trims it.
        typeInDialog(add.findViewById(R.id.add_daily_book_name), " 小黄 ");
        click(add.findViewById(R.id.add_daily_book_gender));
        // Picks the second entry of the gender list dialog.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        typeInDialog(add.findViewById(R.id.add_daily_book_price), "120");

        click(add.findViewById(R.id.add_daily_book_pic));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(PickImgAty.class.getName(), pick.getComponent().getClassName());
        // The image picker is asked for a 5:4 crop.
        assertEquals(5, pick.getIntExtra("AspectRatioX", 0));
        assertEquals(4, pick.getIntExtra("AspectRatioY", 0));
        String cover = app.getFilesDir() + "/cover.jpg";
        // The cover path reaches AddBookAty as a BookCoverEvent on the bus, so posting one
        // directly sets it without running the picker.
        BusProvider.getInstance().post(new BookCoverEvent(cover, null));

        click(add.findViewById(R.id.add_daily_book_add));
        // Saving finishes AddBookAty.
        assertTrue(add.isFinishing());

        Book book = storedBook();
        assertEquals("2020-3-4", book.getDate());
        assertEquals("黄缘闭壳龟", book.getTurtleClass());
        assertEquals(4, book.getClassID());
        assertEquals("小黄", book.getName());
        assertEquals("母", book.getGender());
        assertEquals("120", book.getPrice());
        assertEquals(cover, book.getPicUri());

        // The list refreshes through posted work, so the looper is idled before its rows are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("小黄", text(row, R.id.book_name));
        assertEquals("黄缘闭壳龟", text(row, R.id.book_class));
        assertEquals("2020-3-4", text(row, R.id.book_date));
        assertEquals(View.GONE, mMain.get().findViewById(R.id.empty_list_view).getVisibility());
    }

    @Test
    public void longPressMenuEditsAndDeletesTheBookWithItsDiaries() throws Exception {
        // other is saved before book, so book is the newer one and shows in the first row.
        Book other = new Book("2019-1-1", "巴西红耳龟", "红红", "", "42", 3);
        Book book = new Book("2020-3-4", "黄缘闭壳龟", "小黄", "", "42", 4);
        book.setGender("母");
        book.setPrice("120");
        BaseApplication.getLiteOrm().save(other);
        BaseApplication.getLiteOrm().save(book);
        // book gets two diaries and other gets one. Deleting book must therefore remove exactly
        // two diaries and leave one.
        for (Book owner : new Book[]{book, book, other}) {
            Diary diary = new Diary();
            diary.setBookUUID(owner.getUuid());
            diary.setRecordTime("2020-3-5");
            BaseApplication.getLiteOrm().save(diary);
        }
        ListView list = openDiaryPage();
        // Lets the list fill before its rows are read.
        ShadowLooper.idleMainLooper();
        // newest book first
        assertEquals("小黄", text(list.getChildAt(0), R.id.book_name));

        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The long-press menu hides its share entry on this page.
        assertEquals(View.GONE, menu.findViewById(R.id.menu_share).getVisibility());
        click(menu.findViewById(R.id.menu_edit));
        Intent edit = shadowOf(app).getNextStartedActivity();
        // The edit intent names the book by its uuid under "book_id".
        assertEquals(book.getUuid(), edit.getStringExtra("book_id"));
        AddBookAty add = start(AddBookAty.class, edit);
        // The edit screen is filled in from the stored book.
        assertEquals("2020-3-4", text(add.getWindow().getDecorView(), R.id.add_daily_book_date));
        assertEquals("黄缘闭壳龟", text(add.getWindow().getDecorView(), R.id.add_daily_book_type));
        assertEquals("母", text(add.getWindow().getDecorView(), R.id.add_daily_book_gender));
        typeInDialog(add.findViewById(R.id.add_daily_book_name), "大黄");
        click(add.findViewById(R.id.add_daily_book_add));

        // Editing updates the book in place, so there are still two books and the edited one keeps
        // its uuid. Index 1 is read as the second book saved.
        List<Book> books = BaseApplication.getLiteOrm().query(Book.class);
        assertEquals(2, books.size());
        Book edited = books.get(1);
        assertEquals(book.getUuid(), edited.getUuid());
        assertEquals("大黄", edited.getName());
        // A field left untouched in the edit screen keeps its stored value.
        assertEquals("120", edited.getPrice());
        // the class was not chosen again, so the book keeps its class id
        assertEquals(4, edited.getClassID());
        ShadowLooper.idleMainLooper();
        // The list shows the new name once the looper has run.
        assertEquals("大黄", text(list.getChildAt(0), R.id.book_name));

        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        // Deleting takes the row off the list and removes the book together with its two diaries.
        // Only other and its single diary remain.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_delete));
        assertEquals(1, list.getCount());
        assertEquals(other.getUuid(), storedBook().getUuid());
        List<Diary> left = BaseApplication.getLiteOrm().query(Diary.class);
        assertEquals(1, left.size());
    }

    @Test
    public void aNewMainScreenGetsADiaryPageOfItsOwn() throws Exception {
        openDiaryPage();
        mStarted.remove(0).destroy();             // Back exits; the launcher opens a new main screen
        ActivityController<MainAty> again = Robolectric.buildActivity(MainAty.class).setup();
        mStarted.add(again);
        click(again.get().findViewById(R.id.side_bar_turtle_daily));
        // The list's context must be the new activity, which shows the page was built for it
        // rather than kept from the destroyed one.
        assertSame(again.get(), again.get().findViewById(R.id.book_list_view).getContext());
    }
}
