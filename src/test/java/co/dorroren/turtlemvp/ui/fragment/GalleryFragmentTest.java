/*
 * Tests MainAty's gallery page with Robolectric. The page is a grid of a pictures folder headed by
 * a camera cell. The tests cover taking a picture through the capture intent, deleting a picture
 * in PictureReviewAty, the message shown without storage permission, and that reattaching the
 * fragment does not stack item decorations. setUp makes RxJava's io work run at once, registers
 * the test media provider, mounts external storage and clears the static GalleryFragment. tearDown
 * clears it again and resets the RxJava hooks.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.Constant;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.activity.MainAty;
import co.dorroren.turtlemvp.ui.activity.PickImgAtyTest;
import co.dorroren.turtlemvp.ui.activity.PictureReviewAty;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery page of the main screen, its camera cell and the picture review. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void setUp() throws Exception {
        // With the immediate scheduler, work scheduled on io finishes before the next assertion,
        // with no background thread to wait for.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Registers PickImgAtyTest's Media provider under the "media" authority used by MediaStore
        // URIs.
        Robolectric.setupContentProvider(PickImgAtyTest.Media.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder the gallery lists and the tests write their images into.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "turtle_pictures");
        forgetSharedFragment();
        // Every test starts with a saved login whose uid is "0".
        SocialUserInfo.saveAuthInfo(app, new SocialUser("0", "游客", "", 0));
    }

    @After
    public void tearDown() throws Exception {
        forgetSharedFragment();
        // Puts back the default schedulers so later test classes get real io threads.
        RxJavaHooks.reset();
    }

    /** The app keeps one GalleryFragment for the process; each test's MainAty gets a new one. */
    private static void forgetSharedFragment() throws Exception {
        java.lang.reflect.Field shared = GalleryFragment.class.getDeclaredField("mGalleryFragment");
        shared.setAccessible(true);
        Object old = shared.get(null);
        if (old != null) {
            try {
                // The old instance is taken off the bus and the field is nulled, so
                // GalleryFragment makes a new one for the next MainAty.
                BusProvider.getInstance().unregister(old);
            } catch (IllegalArgumentException notRegistered) {
                // its view was never created
            }
            shared.set(null, null);
        }
    }

    private RecyclerView openGallery(MainAty main) {
        main.findViewById(R.id.side_bar_my_gallery).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.gallery_recycler_view);
    }

    private static void tap(RecyclerView grid, int position) {
        // RecyclerView creates view holders only during layout. Measuring and laying it out at
        // 1080 by 1920 makes the cell at position exist so it can be clicked.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     * It is public so other tests can reuse it.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void gridListsCameraThenFolderTakesAPictureAndReviewDeletesIt() throws IOException {
        // Without this grant the grid stays empty, as the permission test shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String old = PickImgAtyTest.image(folder, "old.jpg", 2000, null, 0);
        File empty = new File(PickImgAtyTest.image(folder, "empty.jpg", 10, null, 0));
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        RecyclerView grid = openGallery(main);
        // camera cell and the one picture; a file of 1000 bytes or less is removed
        assertEquals(2, grid.getAdapter().getItemCount());
        assertFalse(empty.exists());

        tap(grid, 0);
        // The camera is started for a result with ACTION_IMAGE_CAPTURE.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Before the capture intent goes out, the app has created its output file in the folder.
        // empty.jpg is already gone, so that file is the only one not named old.jpg.
        File[] files = folder.listFiles((dir, name) -> !name.equals("old.jpg"));
        assertEquals(1, files.length);
        // Fills the created file under its own name. After RESULT_OK is delivered, the grid has
        // three cells.
        String taken = PickImgAtyTest.image(folder, files[0].getName(), 3000, null, 0);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 1 is the first picture after the camera cell. Which of the two pictures it is
        // isn't fixed, so only membership is checked.
        tap(grid, 1);
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureReviewAty.class.getName(), review.getComponent().getClassName());
        String shown = review.getStringExtra(Constant.img_show_intent_tag);
        assertTrue(Arrays.asList(old, taken).contains(shown));
        PictureReviewAty reviewAty = Robolectric.buildActivity(PictureReviewAty.class, review).setup().get();
        shadowOf(reviewAty).clickMenuItem(R.id.pic_review_trash);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes the file and finishes the review screen.
        ShadowLooper.idleMainLooper();
        assertFalse(new File(shown).exists());
        assertTrue(reviewAty.isFinishing());
        // The gallery grid, still open, drops back to two cells.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void deniedStoragePermissionShowsItsMessage() {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        RecyclerView grid = openGallery(main);
        // With no permission granted, the grid has no cells, not even the camera cell.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertTrue(shows(main.getWindow().getDecorView(), app.getString(R.string.no_sd_permission)));
    }

    @Test
    public void aRecreatedViewKeepsOneSpacing() {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        RecyclerView grid = openGallery(main);
        // Since one GalleryFragment is kept for the process, newInstance returns the fragment
        // already shown. Detaching and attaching it tears down and rebuilds its view.
        GalleryFragment gallery = GalleryFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().detach(gallery).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(gallery).commitNow();
        // Exactly one spacing decoration must remain, not one added per creation.
        assertEquals(1, grid.getItemDecorationCount());
    }
}
