/*
 * Drives the app through Robolectric from the main screen into the turtle and sickness wiki lists
 * and their detail pages, checking titles, row texts, pictures, pop-ups and dialogs. Each test
 * starts the main activity through MainAtyTest and taps a category. It then calls follow, which
 * takes the next started intent and builds the activity it names, so follow must come after the
 * tap that starts that activity. Background work is awaited by idling the main looper and by
 * polling with short sleeps, both for data read on Rx's io scheduler and for Fresco's fetches. One
 * test swaps the io scheduler for a TestScheduler so the rows are held back until after the list
 * is closed.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.listener.BaseRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.activity.MainAty;
import co.dorroren.turtlemvp.ui.activity.MainAtyTest;
import co.dorroren.turtlemvp.ui.activity.SickDetailAty;
import co.dorroren.turtlemvp.ui.activity.SickListAty;
import co.dorroren.turtlemvp.ui.activity.WikiBeanAty;
import co.dorroren.turtlemvp.ui.activity.WikiBeanListAty;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Turtle wiki and sickness wiki, each from its category on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WikiFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next started intent from the shadow application and checks that it targets the
     * expected class. It then builds that activity with the same intent so its extras reach it;
     * setup runs the activity through create, start and resume, and the idle runs work the
     * activity posted. Fails with a null pointer if no activity was started.
     */
    private <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and a null pointer
     * if the view is absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The pager page that shows, the one scrolled into view. */
    private static View currentPage(ViewPager pager) {
        // Pager children sit side by side, each at its own left offset, so the page in view is the
        // child whose left edge equals the pager's horizontal scroll; with pages 480 wide and
        // scrollX 960, the child whose left is 960 matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page showing");
    }

    /**
     * Shows the view's picture, as a shown window does (Robolectric's legacy graphics report the
     * window GONE, and Fresco fetches only shown pictures), and waits for Fresco's threads to read
     * its asset into pooled memory. Decoding is not awaited: legacy graphics ignore inBitmap.
     */
    private static void assertPictureLoads(View view) throws InterruptedException {
        SimpleDraweeView drawee = (SimpleDraweeView) view;
        // Set from Fresco's thread when the final producer finishes, holding false if that
        // producer failed, so the assert below fails then too.
        AtomicBoolean read = new AtomicBoolean();
        ((PipelineDraweeController) drawee.getController()).addRequestListener(new BaseRequestListener() {
            @Override
            public void onUltimateProducerReached(String requestId, String producer, boolean successful) {
                read.set(successful);
            }
        });
        // Marking the drawable visible is what starts the fetch; the second argument asks that
        // animations not restart.
        drawee.getTopLevelDrawable().setVisible(true, false);
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper so results
        // posted back to it are delivered.
        for (int i = 0; i < 100 && !read.get(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(read.get());
    }

    private static void tapRow(ListView list, int row) {
        // ListView only has child views for visible rows, so the child index is the row minus the
        // first visible position; row 2 with row 0 at the top is child 2.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a block of the wiki page and returns the dialog it opens, checked for the block's colour. */
    private View dialogOf(AppCompatActivity aty, View page, int blockId, String tag, int bgId) {
        View block = page.findViewById(blockId);
        block.performClick();
        ShadowLooper.idleMainLooper();
        // Looked up by the tag the fragment was shown with; a wrong tag gives null and a null
        // pointer on the next line.
        DialogFragment dialog = (DialogFragment) aty.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        View view = dialog.getView();
        // Both backgrounds must be plain ColorDrawables or the cast fails; the dialog must repeat
        // the tapped block's colour.
        assertEquals(((ColorDrawable) block.getBackground()).getColor(),
                ((ColorDrawable) view.findViewById(bgId).getBackground()).getColor());
        // Dismissed before returning so that the next block's dialog is the only one showing; the
        // caller still reads texts from the returned view.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void waterTurtleCategoryListsItsEntriesAndTheTappedOneShowsItsDataAndDialogs() throws Exception {
        MainAty main = MainAtyTest.startMain(app);
        main.findViewById(R.id.water_turtle).performClick();
        MainAtyTest.frames(main, 50);
        WikiBeanListAty listAty = follow(WikiBeanListAty.class);
        assertEquals("水龟", ((Toolbar) listAty.findViewById(R.id.Wiki_bean_list_toolbar)).getTitle());
        ListView list = listAty.findViewById(R.id.Wiki_bean_list_view);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) { // WikiDB is read on the io scheduler
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle so that the rows handed to the adapter are laid out as children before
        // they are read.
        ShadowLooper.idleMainLooper();
        String[] names = {"巴西红耳龟", "中华草龟", "中华花龟", "拟鳄龟"};
        assertEquals(names.length, list.getAdapter().getCount());
        // Reads child views, so all four rows must be laid out in adapter order.
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(list.getChildAt(i), R.id.turtle_type_cn));
        assertPictureLoads(list.getChildAt(0).findViewById(R.id.wiki_bean_item_pic));

        // Row 2 is the third entry, so its name must appear both as the toolbar title and on the
        // page in view.
        tapRow(list, 2);
        WikiBeanAty aty = follow(WikiBeanAty.class);
        ViewPager pager = aty.findViewById(R.id.wiki_view_pager);
        assertEquals("中华花龟", ((Toolbar) aty.findViewById(R.id.wiki_bean_detail_toolbar)).getTitle());
        View page = currentPage(pager);
        assertEquals("中华花龟", text(page, R.id.wiki_bean_cn_name));
        assertEquals("Chinese Stripe-necked Turtle", text(page, R.id.wiki_bean_en_name));
        for (int pic : new int[]{R.id.wiki_bean_pic_show, R.id.location_pic, R.id.size_iv}) {
            assertPictureLoads(page.findViewById(pic));
        }

        // the description pop-up
        page.findViewById(R.id.wiki_content).performClick();
        ShadowLooper.idleMainLooper();
        // The description opens as a PopupWindow rather than a dialog, so it is read from the
        // shadow application's latest pop-up; its first child holds the text, checked by prefix
        // only.
        ViewGroup tip = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) tip.getChildAt(0)).getText().toString().startsWith("中华花龟头颈部布满黄绿色细长条纹"));

        View location = dialogOf(aty, page, R.id.location, "location", R.id.location_bg);
        assertEquals("分布于我国南方各省、台湾和海南，以及越南北部。", text(location, R.id.location_tv));
        View food = dialogOf(aty, page, R.id.food, "food", R.id.food_dialog);
        assertEquals("水草、藻类和蔬菜，也吃小鱼、虾和昆虫。", text(food, R.id.food_detail_tv));
        // Parallel to shown: shown[i] says whether icon i is visible for this entry's food, and
        // the message carries the index so a failure names the icon.
        int[] icons = {R.id.fruit_iv, R.id.vegetable_iv, R.id.shell_iv, R.id.insect_iv, R.id.meat_iv,
                R.id.seaweed_iv, R.id.shrimp_iv, R.id.fish_iv, R.id.bird_iv};
        boolean[] shown = {false, true, false, true, false, true, true, true, false};
        for (int i = 0; i < icons.length; i++) {
            assertEquals("icon " + i, shown[i], food.findViewById(icons[i]).getVisibility() == View.VISIBLE);
        }
        // The temperature block opens the dialog tagged "age", and its colour is compared against
        // the view with the same id inside the dialog.
        View age = dialogOf(aty, page, R.id.temperature, "age", R.id.temperature);
        assertEquals("适宜水温 24～30℃", text(age, R.id.temp_tv));
        assertEquals("寿命约 20～40 年", text(age, R.id.age_tv));
        View size = dialogOf(aty, page, R.id.size, "size", R.id.size_bg);
        assertEquals("背甲长 20～27 厘米", text(size, R.id.size_tv));
        assertEquals("体重 1～2 千克", text(size, R.id.weight_tv));
    }

    @Test
    public void toolbarBackBeforeTheRowsArriveClosesTheListWithoutACrash() throws Exception {
        MainAty main = MainAtyTest.startMain(app);
        main.findViewById(R.id.water_turtle).performClick();
        MainAtyTest.frames(main, 50);
        // A TestScheduler keeps queued work until triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);              // the rows wait until after the tap
        // A one-element array lets the lambda record the error; it stays null if nothing is
        // thrown.
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // where Rx sends it
        try {
            WikiBeanListAty listAty = follow(WikiBeanListAty.class);
            Toolbar toolbar = listAty.findViewById(R.id.Wiki_bean_list_toolbar);
            // The navigation button is found by type, as the toolbar's ImageButton child.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            }
            assertTrue(listAty.isFinishing());
            // Only now are the rows delivered to the finished activity and their posted work run;
            // any error goes to the handler set above.
            io.triggerActions();
            ShadowLooper.idleMainLooper();
            assertNull(crash[0]);
        } finally {
            // Restores the real io scheduler and the default handler so that later tests in the
            // same process are unaffected.
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void sicknessCategoryListsItsEntriesAndOpensTheTappedOne() throws Exception {
        MainAty main = MainAtyTest.startMain(app);
        MainAtyTest.drawerTap(main, R.id.side_bar_sick_wiki);
        main.findViewById(R.id.Internal_item).performClick();
        MainAtyTest.frames(main, 50);
        SickListAty listAty = follow(SickListAty.class);
        assertEquals("内科疾病", ((Toolbar) listAty.findViewById(R.id.sick_list_toolbar)).getTitle());
        ListView list = listAty.findViewById(R.id.sick_list_view);
        String[] names = {"肺炎", "肠胃炎", "代谢性骨病", "便秘"};
        // Unlike the turtle list, this list is read without a wait: its adapter is already filled
        // when follow returns.
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(list.getChildAt(i), R.id.sick_item_name));

        tapRow(list, 2);
        SickDetailAty aty = follow(SickDetailAty.class);
        ViewPager pager = aty.findViewById(R.id.sick_view_pager);
        // The pager opens at the tapped row's index, so the detail page is chosen by its position
        // in the list.
        assertEquals(2, pager.getCurrentItem());
        View page = currentPage(pager);
        assertEquals("代谢性骨病", text(page, R.id.sick_page_name));
        assertEquals("代谢性骨病", ((Toolbar) aty.findViewById(R.id.sick_detail_toolbar)).getTitle());
    }
}
