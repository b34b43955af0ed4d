/*
 * Drives one book's diary screens under Robolectric: DiaryAty lists the Diary rows for its book_id
 * extra as cards and a line chart, AddDiaryAty saves a new diary or edits one, and ShareAty builds
 * a picture and shares it. Robolectric only records the intents an activity starts, so each test
 * takes them from shadowOf(app).getNextStartedActivity() and launches them itself with start().
 * start() keeps every controller so that tearDown destroys it, which means a bus event posted in
 * one test reaches only screens started in that test. saveBook signs in user "42", and saveDiary
 * links each row to a book by its uuid.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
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
import co.dorroren.turtlemvp.ui.fragment.DiaryFragmentTest;
import co.dorroren.turtlemvp.utils.DpAndPx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diaries of a book (list, chart, toggle, add, edit, delete) and sharing one. */
@RunWith(RobolectricTestRunner.class)
public class DiaryAtyTest {
    /**
     * The shared application object: intents are built on it, and shadowOf(app) records the
     * activities that screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Every screen a test starts; destroying them takes them off the bus. */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    /**
     * Runs after every test, including a failing one, so no screen stays registered after its test
     * ends.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : mStarted) screen.destroy();
    }

    /**
     * setup() takes the screen through create, start and resume, so its lists and menus are ready
     * when it is returned.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(screen);
        return screen.get();
    }

    /**
     * Signs in first with uid "42" and puts the same "42" into the book, which is what lets the
     * main page's list show this book at position 0 in the first test.
     */
    private Book saveBook(int classID) {
        SocialUserInfo.saveAuthInfo(app, new SocialUser("42", "龟友", "", 1));
        Book book = new Book("2020-1-1", "龟", "小黄", "", "42", classID);
        BaseApplication.getLiteOrm().save(book);
        return book;
    }

    /**
     * Weight and addition are always "80" and "今天晒背"; the edit test checks that the addition
     * survives an update.
     */
    private static Diary saveDiary(Book book, String date, String front, String back) {
        Diary diary = new Diary();
        diary.setBookUUID(book.getUuid());
        diary.setRecordTime(date);
        diary.setFrontLength(front);
        diary.setBackLength(back);
        diary.setWeight("80");
        diary.setAddition("今天晒背");
        BaseApplication.getLiteOrm().save(diary);
        return diary;
    }

    /**
     * Launches the list for one book directly, passing its uuid as the book_id extra, the same key
     * the add screen receives.
     */
    private DiaryAty openDiaries(Book book) {
        return start(DiaryAty.class, new Intent(app, DiaryAty.class).putExtra("book_id", book.getUuid()));
    }

    /**
     * Runs the work a click posts to the main looper, so dialogs and list updates exist before the
     * next assertion.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures the list and lays it out on a 2000×800 box so that the adapter binds cards and
     * getChildAt can find them; it runs on every call, so cards added or removed since the last
     * call are bound again.
     */
    private static RecyclerView cards(DiaryAty aty) {
        RecyclerView list = aty.findViewById(R.id.diary_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 800);
        return list;
    }

    /** Long-presses the card and picks a menu entry; returns the screen that entry starts. */
    private Intent menu(DiaryAty aty, int position, int entry) {
        // A long press on a card opens a menu dialog, and each call checks that its share entry is
        // visible before picking an entry.
        cards(aty).getChildAt(position).performLongClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_share).getVisibility());
        click(menu.findViewById(entry));
        // Returns the next recorded intent; the delete loop ignores it and only counts the cards
        // left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The chart's entries as "x:y@label". */
    private static String chart(DiaryAty aty) throws Exception {
        // Reads the chart's private mData by reflection; it stays null until the screen sets data,
        // and then the result is "".
        LineChart chart = aty.findViewById(R.id.line_chart);
        Field field = LineChart.class.getDeclaredField("mData");
        field.setAccessible(true);
        LineData data = (LineData) field.get(chart);
        StringBuilder out = new StringBuilder();
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    out.append(e.getX()).append(':').append(e.getY()).append('@')
                            .append(chart.getXAxis().getFormattedLabel(e.getX())).append(' ');
                }
            }
        }
        // trim removes the trailing space, so a chart with no entries gives "".
        return out.toString().trim();
    }

    @Test
    public void tappedBookListsItsDiariesAndTheMenuAddsOne() throws Exception {
        // A class-4 book with no diaries yet, so the chart starts out empty.
        Book book = saveBook(4);
        // The main screen from DiaryFragmentTest's helper is recorded too, so tearDown destroys it
        // as well.
        ActivityController<MainAty> main = DiaryFragmentTest.openDiaryPage(app);
        mStarted.add(main);
        shadowOf((ListView) main.get().findViewById(R.id.book_list_view)).performItemClick(0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DiaryAty.class.getName(), open.getComponent().getClassName());
        DiaryAty diaries = start(DiaryAty.class, open);
        assertEquals("", chart(diaries));

        // The add_diary menu item passes this book's uuid on to AddDiaryAty as book_id.
        shadowOf(diaries).clickMenuItem(R.id.add_diary);
        Intent addIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(book.getUuid(), addIntent.getStringExtra("book_id"));
        AddDiaryAty add = start(AddDiaryAty.class, addIntent);
        click(add.findViewById(R.id.add_daily_pick_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2 is March; the date is saved as "2020-3-4", with no
        // zero padding.
        picker.updateDate(2020, 2, 4);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((TextView) add.findViewById(R.id.add_daily_front_length)).setText("4");
        ((TextView) add.findViewById(R.id.add_daily_back_length)).setText("5.5");
        ((TextView) add.findViewById(R.id.add_daily_weight)).setText("90");
        ((TextView) add.findViewById(R.id.add_diary_food)).setText("小鱼");
        ((CheckBox) add.findViewById(R.id.add_daily_shower)).setChecked(true);
        // The picture button starts PickImgAty with an aspect ratio of 15:13. PickImgAty is never
        // run, so the bus event below supplies the picked path.
        click(add.findViewById(R.id.add_diary_image));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(PickImgAty.class.getName(), pick.getComponent().getClassName());
        assertEquals(15, pick.getIntExtra("AspectRatioX", 0));
        assertEquals(13, pick.getIntExtra("AspectRatioY", 0));
        // Posting BookCoverEvent with a path hands that path to the open form, and it is saved as
        // recordPic.
        BusProvider.getInstance().post(new BookCoverEvent("/sdcard/diary.jpg", null));
        shadowOf(add).clickMenuItem(R.id.add_diary_save);
        ShadowLooper.idleMainLooper();
        // A successful save finishes the form.
        assertTrue(add.isFinishing());

        Diary saved = BaseApplication.getLiteOrm().query(Diary.class).get(0);
        assertEquals("2020-3-4", saved.getRecordTime());
        assertEquals("4", saved.getFrontLength());
        assertEquals("5.5", saved.getBackLength());
        assertEquals("小鱼", saved.getFood());
        assertEquals("/sdcard/diary.jpg", saved.getRecordPic());
        // The ticked shower box is saved as true; the toilet box was never ticked, so it is false.
        assertTrue(saved.isShower() && !saved.isToilet());

        // DiaryAty is still the screen opened before the add, so the new card must appear without
        // reopening it; the card shows the back length with cm and the weight with g.
        View card = cards(diaries).getChildAt(0);
        assertEquals("2020年", text(card, R.id.diary_cover_year));
        assertEquals("3月4日", text(card, R.id.diary_cover_month_day));
        assertEquals("5.5cm", text(card, R.id.diary_cover_back_len2));
        assertEquals("90g", text(card, R.id.diary_cover_weight2));
        // a book of class 4 charts the back length
        assertEquals("0.0:5.5@3.4", chart(diaries));

        // the icon swaps the book picture for the chart and back
        ImageView pic = diaries.findViewById(R.id.show_pic_big);
        View lineChart = diaries.findViewById(R.id.line_chart);
        // Each tap fades one view out and the other in; 1100 ms of looper time lets the fade
        // finish before the alphas are read.
        click(diaries.findViewById(R.id.nav_icon));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(0f, pic.getAlpha(), 0.01f);
        assertEquals(1f, lineChart.getAlpha(), 0.01f);
        click(diaries.findViewById(R.id.nav_icon));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(1f, pic.getAlpha(), 0.01f);
        assertEquals(0f, lineChart.getAlpha(), 0.01f);
    }

    @Test
    public void chartTakesTheClassLengthInDateOrderAndDeletingEmptiesIt() throws Exception {
        // A class-3 book with diaries saved out of date order, to show that the chart sorts by
        // date.
        Book book = saveBook(3);
        saveDiary(book, "2020-3-4", "5", "9");
        saveDiary(book, "2019-12-20", "3", "7");
        saveDiary(book, "2020-2-1", "0", "8");
        // In date order the rows are 12-20 (front 3), 2-1 (front 0) and 3-4 (front 5), giving x 0,
        // 1 and 2; x 1 has no entry.
        DiaryAty aty = openDiaries(book);
        // class 3 charts the front length; a zero length is left out but keeps its date's place
        assertEquals("0.0:3.0@12.20 2.0:5.0@3.4", chart(aty));
        // cards show the newest first
        assertEquals("3月4日", text(cards(aty).getChildAt(0), R.id.diary_cover_month_day));
        assertEquals("12月20日", text(cards(aty).getChildAt(2), R.id.diary_cover_month_day));

        // Each round deletes the top card; the adapter and the table both drop by one, and after
        // three rounds the chart is empty.
        for (int left = 2; left >= 0; left--) {
            menu(aty, 0, R.id.menu_delete);
            assertEquals(left, cards(aty).getAdapter().getItemCount());
            assertEquals(left, BaseApplication.getLiteOrm().query(Diary.class).size());
        }
        assertEquals("", chart(aty));
    }

    @Test
    public void editingADiaryKeepsItsDateAndUpdatesIt() throws Exception {
        Book book = saveBook(4);
        Diary diary = saveDiary(book, "2020-1-10", "4", "6");
        DiaryAty aty = openDiaries(book);
        // The edit entry passes the diary's uuid under diary_data, not under book_id.
        Intent edit = menu(aty, 0, R.id.menu_edit);
        assertEquals(diary.getDiaryUUID(), edit.getStringExtra("diary_data"));
        AddDiaryAty add = start(AddDiaryAty.class, edit);
        // The edit form opens with the stored date and lengths filled in.
        assertEquals("2020-1-10", text(add.getWindow().getDecorView(), R.id.add_daily_pick_time));
        assertEquals("6", text(add.getWindow().getDecorView(), R.id.add_daily_back_length));
        ((TextView) add.findViewById(R.id.add_daily_back_length)).setText("6.5");
        shadowOf(add).clickMenuItem(R.id.add_diary_save);
        ShadowLooper.idleMainLooper();

        List<Diary> stored = BaseApplication.getLiteOrm().query(Diary.class);
        // Saving an edit updates the row in place: there is still one row, and the fields not
        // edited keep their values.
        assertEquals(1, stored.size());
        assertEquals("2020-1-10", stored.get(0).getRecordTime());
        assertEquals("6.5", stored.get(0).getBackLength());
        assertEquals("今天晒背", stored.get(0).getAddition());
        // The card and the chart both show 6.5 without the list being reopened.
        assertEquals("6.5cm", text(cards(aty).getChildAt(0), R.id.diary_cover_back_len2));
        assertEquals("0.0:6.5@1.10", chart(aty));
    }

    @Test
    public void shareComposesThePictureAndSharesToEachPlatform() {
        Book book = saveBook(4);
        Diary diary = saveDiary(book, "2020-1-10", "4", "6");
        Intent share = menu(openDiaries(book), 0, R.id.menu_share);
        assertEquals(diary.getDiaryUUID(), share.getStringExtra("SHARE_DIARY"));
        ShareAty aty = start(ShareAty.class, share);
        // Runs the work that builds the picture, which is posted to the main looper after the
        // screen starts.
        ShadowLooper.idleMainLooper();

        // The shared picture is as wide as the screen and as tall as the screen minus 117dp.
        Bitmap picture = ((BitmapDrawable) ((ImageView) aty.findViewById(R.id.share_pic)).getDrawable()).getBitmap();
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, picture.getWidth());
        assertEquals(dm.heightPixels - DpAndPx.dip2px(aty, 117), picture.getHeight());
        // the diary's picture fills the top 60 %
        assertTrue(shadowOf(picture).getDescription().contains(" at (0,0) with height="
                + (int) (0.6 * picture.getHeight()) + " and width=" + picture.getWidth()));

        // The icons and platform names are paired by index.
        int[] icons = {R.id.share_friend, R.id.share_circle, R.id.share_qq, R.id.share_sina};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QQ", "SINA"};
        for (int i = 0; i < icons.length; i++) {
            // Picking an icon closes the popup, so each round opens it again with the share
            // button.
            click(aty.findViewById(R.id.share_btn));
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            click(pop.getContentView().findViewById(icons[i]));
            assertTrue(!pop.isShowing());
            // The toast begins with the platform's name, followed by the success text.
            assertEquals(platforms[i] + " 分享成功啦", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareWithoutADiaryIdOrItsRowShowsItsErrorAndCloses() {
        // The book is saved only to sign a user in; no diary exists.
        saveBook(4);
        // There are two failing cases: no SHARE_DIARY extra at all, and an id that matches no row.
        for (Intent intent : new Intent[]{new Intent(app, ShareAty.class),
                new Intent(app, ShareAty.class).putExtra("SHARE_DIARY", "no-such-diary")}) {
            ShareAty aty = start(ShareAty.class, intent);
            ShadowLooper.idleMainLooper();
            assertTrue(aty.isFinishing());
            // The snackbar can still be read from the decor view while the screen is finishing.
            TextView bar = aty.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            assertEquals(app.getString(R.string.share_data_error), bar.getText().toString());
        }
    }
}
