/*
 * Drives the main screen under Robolectric. startMain resets PetFragment's static singleton,
 * stores a guest login and launches the splash from the launcher intent. It then advances the main
 * looper 500 ms and builds MainAty from the intent the splash started. drawerTap and frames open
 * and close the drawer by clicking the toolbar's button and drawing a frame every 16 ms so its
 * animation can finish, while pageOf and showsText let the tests inspect fragments and on-screen
 * text. The tests check the drawer header, that each drawer entry switches the title, pager page
 * and visible fragment, and the Back handling.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.fragment.DiaryFragment;
import co.dorroren.turtlemvp.ui.fragment.GalleryFragment;
import co.dorroren.turtlemvp.ui.fragment.PetFragment;
import co.dorroren.turtlemvp.ui.fragment.SickFragment;
import co.dorroren.turtlemvp.ui.fragment.WikiFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen opened by the splash hand-off; its drawer, pages and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainAtyTest {
    /**
     * Robolectric's application, used for the stored login, the package manager lookup and the
     * started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the app from its launcher with a stored login and follows the splash to MainAty. As in
     * a new process, PetFragment's static instance is dropped first.
     */
    public static MainAty startMain(Application app) throws Exception {
        // Clears the static petFragment field by reflection so that a fragment left from an
        // earlier test in the same JVM is not reused; the null receiver works because the field is
        // static.
        Field single = PetFragment.class.getDeclaredField("petFragment");
        single.setAccessible(true);
        single.set(null, null);
        // The avatar is an android.resource URI on the app's own mipmap, so the drawer header can
        // load it without network access.
        SocialUserInfo.saveAuthInfo(app, new SocialUser("0", "游客",
                "android.resource://" + app.getPackageName() + "/" + R.mipmap.guest_avatar, 0));
        // Uses the launcher intent rather than a bare component intent, so SplashAty starts the
        // way the home screen would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashAty.class, launch).setup();
        // Moves the main looper clock forward 500 ms and runs the delayed messages due in that
        // window, including the splash's start of the next activity.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // real MainAty.
        Intent next = shadowOf(app).getNextStartedActivity();
        MainAty main = Robolectric.buildActivity(MainAty.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the drawer with the toolbar's drawer button and taps one of its entries. */
    public static void drawerTap(MainAty main, int entryId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the drawer toggle is one of them, so the
        // loop does not rely on its child index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // A simulated second of frames lets the drawer's open animation finish before its state is
        // asserted.
        frames(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The tapped entry is expected both to switch the page and to close the drawer, and the
        // second frames call lets the close animation finish.
        main.findViewById(entryId).performClick();
        frames(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerShowsUserAndSwitchesTheFivePagesWithTheirTitles() throws Exception {
        MainAty main = startMain(app);
        assertEquals("游客", ((TextView) main.findViewById(R.id.side_bar_user_nickname)).getText().toString());
        ImageView head = main.findViewById(R.id.side_bar_user_head);
        // Polls at most 100 times, 50 ms apart (about 5 s), and runs the main looper each time so
        // that Glide's result can be set on the view.
        for (int i = 0; i < 100 && head.getDrawable() == null; i++) { // Glide loads on its own threads
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(head.getDrawable());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ViewPager pager = main.findViewById(R.id.main_container);
        // Before any tap, pager index 0 is shown with this title.
        assertEquals("宠龟百科", toolbar.getTitle().toString());
        assertEquals(0, pager.getCurrentItem());

        int[] entries = {R.id.side_bar_my_pet, R.id.side_bar_turtle_daily, R.id.side_bar_sick_wiki,
                R.id.side_bar_my_gallery, R.id.side_bar_turtle_wiki};
        String[] titles = {"我的宠物", "宠龟日记", "疾病百科", "我的相册", "宠龟百科"};
        // Pager indices for the entries in order; the last entry returns to index 0, the start
        // page, so the loop also checks the way back.
        int[] pages = {1, 2, 3, 4, 0};
        Class<?>[] fragments = {PetFragment.class, DiaryFragment.class, SickFragment.class,
                GalleryFragment.class, WikiFragment.class};
        for (int i = 0; i < entries.length; i++) {
            drawerTap(main, entries[i]);
            assertEquals(titles[i], toolbar.getTitle().toString());
            assertEquals(pages[i], pager.getCurrentItem());
            // A page is on screen when its fragment view's left edge equals the pager's current
            // horizontal scroll offset.
            assertEquals(pager.getScrollX(), pageOf(main, fragments[i]).getLeft()); // that page shows

        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainAty main = startMain(app);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        frames(main, 1000);
        main.onBackPressed();          // an open drawer only closes
        frames(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Closing the drawer does not count as a Back press, because the next press below still
        // only shows the hint.
        assertFalse(main.isFinishing());

        main.onBackPressed();          // first press: only the hint
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(main.getWindow().getDecorView(), "再按一次返回键退出"));
        assertFalse(main.isFinishing());
        Thread.sleep(2100);            // the app reads the wall clock
        main.onBackPressed();          // more than 2 s later: the hint again, no exit
        assertFalse(main.isFinishing());
        main.onBackPressed();          // within 2 s of that press
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the view of the first added fragment of the given class and fails the test when the
     * support fragment manager holds none.
     */
    private static View pageOf(MainAty main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " not added");
    }

    /** Runs the main looper for the given time, drawing a frame every 16 ms as the screen would. */
    public static void frames(Activity activity, long millis) {
        // The 1×1 pixels are thrown away; only the draw pass over the decor view matters.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Steps in 16 ms slices, so 1000 ms gives 63 passes (t = 0, 16, … 992).
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; visibility is not
     * checked, so hidden views match too.
     */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
