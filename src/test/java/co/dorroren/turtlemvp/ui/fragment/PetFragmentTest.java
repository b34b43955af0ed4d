/*
 * Drives MainAty's pet page with paused Choreographer frames, so animations advance only on the
 * test's clock. Pet state is kept as PetInfo stamps (grade, login time, last dropping time, sick
 * flag) plus dropping rows in LiteOrm. stamps writes these relative to the wall clock and visit
 * starts a fresh MainAty. Assertions compare stored state with the views on the page, identified
 * by the drawable resource ids Robolectric records. The tests cover adoption, touch gestures,
 * equipment tips, shower, cure, cleaning, dropping and sickness timing, growth, and stopping the
 * timer thread. leavePage hides the page after each test because that thread keeps running.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.pet.Shit;
import co.dorroren.turtlemvp.model.sp.PetInfo;
import co.dorroren.turtlemvp.ui.activity.MainAty;
import co.dorroren.turtlemvp.ui.activity.MainAtyTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The virtual pet on the main screen's pet page. */
@RunWith(RobolectricTestRunner.class)
public class PetFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by visit. Null means the test never opened a screen, and leavePage then does nothing.
     */
    private MainAty main;
    /**
     * The pet page's root ViewGroup. drawn looks only at its direct children.
     */
    private ViewGroup scene;

    @Before
    public void pausedFrames() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so animations take their time
    }

    /**
     * Lets the next frame run, which frees ButterKnife's click debounce for the next test, and takes
     * the page out of view: the pet's timer thread never ends, and out of view its ticks do nothing.
     */
    @After
    public void leavePage() {
        if (main == null) return;
        MainAtyTest.frames(main, 50);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PetFragment) fragment.setUserVisibleHint(false);
        }
    }

    /** A tap on a view, then the frame after it. */
    private void click(View view) {
        view.performClick();
        MainAtyTest.frames(main, 50);
    }

    /** A fresh app start on the main screen. */
    private void visit() throws Exception {
        // Each visit builds a new MainAty, so the page rereads PetInfo and the stored droppings as
        // it would on an app start.
        main = MainAtyTest.startMain(app);
        // 100 ms of frames lets the page lay out and apply the stamps before views are read.
        MainAtyTest.frames(main, 100);
        scene = main.findViewById(R.id.pet_fragment);
    }

    private void visitPetPage() throws Exception {
        visit();
        // Taps the pet page's drawer entry, the path on which the adoption dialog appears.
        MainAtyTest.drawerTap(main, R.id.side_bar_my_pet);
    }

    /** An adopted pet whose stamps are the given number of hours old. */
    private void stamps(int grade, double loginHours, double shitHours, boolean sick) {
        long now = System.currentTimeMillis(); // the app reads the wall clock too
        // saveFirst(false) marks the pet as already adopted, so no adoption dialog is shown.
        PetInfo.saveFirst(app, false);
        PetInfo.saveGrade(app, grade);
        // Hours become milliseconds. For example, 1.5 hours puts the stamp 5,400,000 ms before
        // now.
        PetInfo.saveLoginTime(app, now - (long) (loginHours * 3600000));
        PetInfo.saveShitTime(app, now - (long) (shitHours * 3600000));
        PetInfo.saveSickFlag(app, sick);
    }

    /** Stored droppings: {health, sick}. */
    private static int[] stored() {
        // Index 0 counts type 0 (health) and index 1 counts type 1 (sick). Any other type would
        // throw ArrayIndexOutOfBoundsException.
        int[] count = new int[2];
        for (Shit shit : BaseApplication.getLiteOrm().query(Shit.class)) count[shit.getType()]++;
        return count;
    }

    private void assertDroppings(int health, int sick) {
        // The stored counts per type and the number of views drawn with each dropping picture must
        // agree.
        assertArrayEquals(new int[]{health, sick}, stored());
        assertEquals(health, drawn(R.drawable.health_shit).size());
        assertEquals(sick, drawn(R.drawable.sick_shit).size());
    }

    private static int resOf(Drawable drawable) {
        // A missing drawable counts as resource 0, which no real id equals.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** The views the pet page has drawn with the given drawable, as picture or background. */
    private List<View> drawn(int resId) {
        List<View> views = new ArrayList<>();
        // Only direct children are searched, so the pet, leaves and droppings must sit directly on
        // the page.
        for (int i = 0; i < scene.getChildCount(); i++) {
            View child = scene.getChildAt(i);
            if (resOf(child.getBackground()) == resId
                    || child instanceof ImageView && resOf(((ImageView) child).getDrawable()) == resId) {
                views.add(child);
            }
        }
        return views;
    }

    @Test
    public void firstVisitAdoptsAndDrawsTheGradeOnePet() throws Exception {
        // Taken before the visit, so the times written at adoption can be shown to be at or after
        // it.
        long before = System.currentTimeMillis();
        visitPetPage();
        DialogFragment adopt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("adopt");
        assertTrue(adopt.getDialog().isShowing());
        // Before adoption no pet is drawn, and the clean button is invisible rather than gone.
        assertTrue(drawn(R.drawable.walk_1_1).isEmpty());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.clean_btn).getVisibility());

        click(adopt.getView().findViewById(R.id.adopt_btn));
        // Adopting removes the dialog fragment and writes grade 1, no sickness, and login and
        // dropping times of now.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("adopt"));
        assertFalse(PetInfo.readFirst(app));
        assertEquals(1, PetInfo.readGrade(app));
        assertFalse(PetInfo.readSickFlag(app));
        assertTrue(PetInfo.readLoginTime(app) >= before);
        assertTrue(PetInfo.readShitTime(app) >= before);
        assertEquals(1, drawn(R.drawable.walk_1_1).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clean_btn).getVisibility());
        // A new pet starts with no droppings.
        assertTrue(BaseApplication.getLiteOrm().query(Shit.class).isEmpty());
    }

    private void adopt() throws Exception {
        visitPetPage();
        DialogFragment adopt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("adopt");
        click(adopt.getView().findViewById(R.id.adopt_btn));
    }

    /** Sends one touch event to the screen at a point given in the pet page's coordinates. */
    private void touch(int action, float x, float y, long downTime) {
        int[] at = new int[2];
        // MotionEvent coordinates are screen based, so the page's screen offset is added to the
        // page coordinates callers pass.
        scene.getLocationOnScreen(at);
        // Events that share a downTime belong to one gesture, so passing the same value to DOWN,
        // MOVE and UP makes one drag.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        // Dispatching through the activity routes the event down the whole view tree, so parents
        // get their chance to intercept it.
        main.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool.
        event.recycle();
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        // The 50 ms between down and up keeps this a short tap rather than a long press.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        touch(MotionEvent.ACTION_UP, x, y, down);
    }

    private static void assertCovers(View pet, float x, float y) {
        // On failure, the message shows both the pet's position and the point.
        assertTrue(pet.getX() + "," + pet.getY() + " " + x + "," + y,
                x >= pet.getX() && x <= pet.getX() + pet.getWidth()
                        && y >= pet.getY() && y <= pet.getY() + pet.getHeight());
    }

    @Test
    public void tapHidesTheHeadDragMovesSingleTapFeedsDoubleTapWalks() throws Exception {
        adopt();
        View pet = drawn(R.drawable.walk_1_1).get(0);
        // The pet's centre. getX and getY are relative to its parent, the page.
        float cx = pet.getX() + pet.getWidth() / 2f, cy = pet.getY() + pet.getHeight() / 2f;

        tap(cx, cy);                                      // the head goes in ...
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.hide_anim_1_1, resOf(pet.getBackground()));
        // While its head is in, the pet cannot be clicked.
        assertFalse(pet.isClickable());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // ... and comes out again
        assertEquals(R.drawable.hide_anim_1_2, resOf(pet.getBackground()));
        assertTrue(pet.isClickable());

        long down = SystemClock.uptimeMillis();           // drag
        touch(MotionEvent.ACTION_DOWN, cx, cy, down);
        // A move during the press makes it a drag, which switches to the walking animation.
        touch(MotionEvent.ACTION_MOVE, cx + 40, cy + 30, down);
        assertEquals(R.drawable.walk_anim_1, resOf(pet.getBackground()));
        touch(MotionEvent.ACTION_UP, cx + 40, cy + 30, down);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        scene.getLocationOnScreen(at);
        // 60 dp in pixels, the height the dropped pet sits above the finger.
        float lift = 60 * app.getResources().getDisplayMetrics().density;
        // The pet's left edge is the finger's screen x minus half its width, within one pixel.
        // With the page at screen x 0 and a pet 100 px wide, a finger at 140 gives 90.
        assertEquals(at[0] + cx + 40 - pet.getWidth() / 2f, pet.getX(), 1);
        assertEquals(at[1] + cy + 30 - pet.getHeight() / 2f - lift, pet.getY(), 1);
        assertEquals(R.drawable.walk_1_1, resOf(pet.getBackground()));   // no hide on a drag

        float fx = pet.getX() > 160 ? 40 : 260, fy = 220;  // a free spot away from the pet
        tap(fx, fy);                                        // single tap: a leaf falls ...
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, drawn(R.mipmap.leaf).size());
        MainAtyTest.frames(main, 2000 + 4000);              // ... the pet walks there and eats it
        assertTrue(drawn(R.mipmap.leaf).isEmpty());
        // The eating animation plays with the pet over the spot where the leaf fell.
        assertEquals(R.drawable.eat_anim_1, resOf(pet.getBackground()));
        assertCovers(pet, fx, fy);
        // One more second ends the meal, and the pet can be clicked again.
        MainAtyTest.frames(main, 1000);
        assertTrue(pet.isClickable());

        float wx = fx < 160 ? 250 : 50, wy = 150;           // double tap: it walks there
        tap(wx, wy);
        // The second tap 100 ms after the first makes a double tap, which starts a walk without
        // dropping a leaf.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(wx, wy);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.walk_anim_1, resOf(pet.getBackground()));
        assertTrue(drawn(R.mipmap.leaf).isEmpty());
        // After 4 s of frames the walk has ended at the tapped point and the still pose is back.
        MainAtyTest.frames(main, 4000);
        assertCovers(pet, wx, wy);
        assertEquals(R.drawable.walk_1_1, resOf(pet.getBackground()));
    }

    @Test
    public void equipmentTipsShowerCureAndClean() throws Exception {
        // Grade 2, sick, with login and dropping stamps one hour old, so the visit adds no
        // droppings and the two saved ones are all there are.
        stamps(2, 1, 1, true);
        BaseApplication.getLiteOrm().save(new Shit(30, 200, 0));
        BaseApplication.getLiteOrm().save(new Shit(90, 220, 1));
        visitPetPage();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("adopt"));
        assertEquals(1, drawn(R.drawable.walk_2_1).size());
        assertDroppings(1, 1);

        // The arrays are parallel: the view at index i must show the tip string at index i.
        int[] equipment = {R.id.shelter, R.id.eat_container, R.id.uva_light_iv, R.id.uvb_light_iv,
                R.id.night_light_iv, R.id.t_machine_iv, R.id.wet_machine_iv};
        int[] tips = {R.string.shelter, R.string.eat_container, R.string.uva_light, R.string.uvb_light,
                R.string.night_light, R.string.t_machine, R.string.wet_machine};
        for (int i = 0; i < equipment.length; i++) {
            click(main.findViewById(equipment[i]));
            // Each click replaces the latest popup, so this reads the tip for the current item.
            PopupWindow tip = shadowOf(app).getLatestPopupWindow();
            assertTrue(tip.isShowing());
            assertEquals(app.getString(tips[i]),
                    ((TextView) ((ViewGroup) tip.getContentView()).getChildAt(0)).getText().toString());
        }

        click(main.findViewById(R.id.shower_btn));
        DialogFragment shower = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("shower");
        assertTrue(shower.getDialog().isShowing());
        // The shower dialog lists all four steps.
        for (int step : new int[]{R.string.shower_step1, R.string.shower_step2, R.string.shower_step3, R.string.shower_step4}) {
            assertTrue(MainAtyTest.showsText(shower.getView(), app.getString(step)));
        }
        shower.dismiss();

        click(drawn(R.drawable.sick_shit).get(0));          // a dropping opens the colour guide
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Curing clears the stored sick flag and plays the grade-2 cure animation.
        click(main.findViewById(R.id.cure_btn));
        assertFalse(PetInfo.readSickFlag(app));
        assertEquals(1, drawn(R.drawable.cure_anim_2).size());

        // Cleaning removes both the stored rows and the drawn droppings.
        click(main.findViewById(R.id.clean_btn));
        assertDroppings(0, 0);
    }

    @Test
    public void healthDroppingEverySixHoursSicknessAfterADay() throws Exception {
        // Five hours since the last dropping is under six, so nothing is dropped.
        stamps(1, 23, 5, false);
        visit();
        assertDroppings(0, 0);
        assertEquals(1, drawn(R.drawable.walk_1_1).size());

        long before = System.currentTimeMillis();
        // Seven hours adds one health dropping and resets the dropping stamp to now.
        stamps(1, 23, 7, false);
        visit();
        assertDroppings(1, 0);
        assertFalse(PetInfo.readSickFlag(app));
        assertTrue(PetInfo.readShitTime(app) >= before);

        PetInfo.saveLoginTime(app, before - 25 * 3600000L);   // a day since adoption: sick
        visit();
        assertDroppings(1, 1);
        assertTrue(PetInfo.readSickFlag(app));

        visit();                                                // sick, dropped just now: nothing new
        assertDroppings(1, 1);
        // Moves the dropping stamp seven hours back again.
        PetInfo.saveShitTime(app, System.currentTimeMillis() - 7 * 3600000L);
        visit();                                                // a sick pet's droppings are sick ones
        assertDroppings(1, 2);
    }

    @Test
    public void everyDroppingLiesWhollyInsideThePetPage() throws Exception {
        for (int i = 0; i < 20; i++) {      // each start drops one at a random place
            // Grade 4 with an eight-day login and a seven-hour dropping stamp: each visit adds
            // exactly one health dropping.
            stamps(4, 8 * 24, 7, false);
            visit();
        }
        assertDroppings(20, 0);
        for (View dropping : drawn(R.drawable.health_shit)) {
            Drawable pic = ((ImageView) dropping).getDrawable();
            // Each dropping's right and bottom edges must fit within the page's width and height.
            assertTrue(dropping.getLeft() + pic.getIntrinsicWidth() <= scene.getWidth()
                    && dropping.getTop() + pic.getIntrinsicHeight() <= scene.getHeight());
        }
    }

    @Test
    public void growsAfterAWeekUpToGradeFour() throws Exception {
        // Six days since login is under a week, so the pet keeps grade 1.
        stamps(1, 6 * 24, 1, false);
        visit();
        assertEquals(1, PetInfo.readGrade(app));
        assertEquals(1, drawn(R.drawable.walk_1_1).size());

        // Eight days moves grade 1 to 2.
        stamps(1, 8 * 24, 1, false);
        visit();
        assertEquals(2, PetInfo.readGrade(app));
        assertEquals(1, drawn(R.drawable.walk_2_1).size());

        // From grade 3 a single visit reaches 4, so each visit grows by only one step.
        stamps(3, 8 * 24, 1, false);
        visit();
        assertEquals(4, PetInfo.readGrade(app));
        assertEquals(1, drawn(R.drawable.walk_4_1).size());

        // Clears earlier droppings, so the check below counts only this visit's.
        BaseApplication.getLiteOrm().delete(Shit.class);
        stamps(4, 8 * 24, 7, false);                             // full grown: only droppings, healthy ones
        visit();
        assertEquals(4, PetInfo.readGrade(app));
        assertEquals(1, drawn(R.drawable.walk_4_1).size());
        assertDroppings(1, 0);
        assertFalse(PetInfo.readSickFlag(app));
    }

    @Test
    public void growsOncePerWeekFallsSickOncePerDay() throws Exception {
        // 25 hours since login makes the pet sick, and its one dropping is a sick one even though
        // the dropping stamp is only an hour old.
        stamps(1, 25, 1, false);
        visit();                                  // a day old: it falls sick
        assertDroppings(0, 1);
        click(main.findViewById(R.id.cure_btn));
        visit();                                  // cured, opened again the same day
        // After the cure, the same stamps add no sickness and no new dropping.
        assertDroppings(0, 1);
        assertFalse(PetInfo.readSickFlag(app));

        stamps(1, 8 * 24, 1, false);
        visit();                                  // a week on: it grows, once
        // A second visit with unchanged stamps must not grow the pet again.
        visit();
        assertEquals(2, PetInfo.readGrade(app));
    }

    @Test
    public void aCancelledPressLeavesThePetFreeToEat() throws Exception {
        stamps(1, 1, 1, false);
        visitPetPage();
        View pet = drawn(R.drawable.walk_1_1).get(0);
        long down = SystemClock.uptimeMillis();   // a parent takes the press over
        touch(MotionEvent.ACTION_DOWN, pet.getX() + 5, pet.getY() + 5, down);
        touch(MotionEvent.ACTION_CANCEL, pet.getX() + 5, pet.getY() + 5, down);
        tap(pet.getX() > 160 ? 40 : 260, 220);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, drawn(R.mipmap.leaf).size());
    }

    /** The pet pages' auto-move timers running now. */
    private static int timers() throws InterruptedException {
        Thread.sleep(200);                        // a timer just started or stopped settles
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // Counts threads that have a frame in a PetFragment inner class. The break counts
                // each thread only once.
                if (frame.getClassName().startsWith(PetFragment.class.getName() + "$")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    @Test
    public void aDestroyedPetPageStopsItsAutoMoveTimer() throws Exception {
        stamps(1, 1, 1, false);
        // The baseline includes timers from earlier tests in this process, which leavePage hides
        // but does not end.
        int before = timers();
        visit();
        assertEquals(before + 1, timers());
        // Removes the page's fragment, reached through newInstance, and commits at once. Its timer
        // must then be gone.
        main.getSupportFragmentManager().beginTransaction().remove(PetFragment.newInstance()).commitNow();
        assertEquals(before, timers());
    }
}
