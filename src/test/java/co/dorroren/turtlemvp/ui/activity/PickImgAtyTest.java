/*
 * Tests image picking under Robolectric with a fake media content provider backed by an in-memory
 * SQLite table, so MediaStore queries see only the rows that image() inserts. setUp routes
 * RxJava's IO scheduler to the calling thread, installs the provider, mounts external storage,
 * grants the storage and camera permissions and registers Covers on the Otto bus to record each
 * BookCoverEvent; tearDown undoes the bus registration and the RxJava hook. crop checks the uCrop
 * request that a picker started, writes a file at uCrop's output URI and feeds back RESULT_OK, so
 * a test can follow pick, crop and event from end to end. The tests cover PickImgAty opened from
 * AddBookAty or with explicit aspect ratios, and SelectPicAty's folder list, removed folders and
 * missing storage or media.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a picture (MediaStore grid or album folders), cropping it with uCrop, BookCoverEvent. */
@RunWith(RobolectricTestRunner.class)
public class PickImgAtyTest {
    /**
     * Expected first grid cell whenever the camera is offered, compared as a string with the
     * adapter's item.
     */
    static final String CAMERA_CELL = "android.resource://co.dorroren.turtlemvp/2130903049";

    /** The device's "media" provider: images rows in an in-memory table, queried as asked. */
    public static class Media extends ContentProvider {
        /**
         * One in-memory database per provider instance, created in onCreate, so rows last only as
         * long as the installed provider.
         */
        private SQLiteDatabase mDb;

        @Override public boolean onCreate() {
            // A null path makes SQLiteDatabase.create open an in-memory database.
            mDb = SQLiteDatabase.create(null);
            // Only the three columns that image() writes exist, so a query that projects any other
            // column fails in SQLite.
            mDb.execSQL("CREATE TABLE images (_data TEXT, mime_type TEXT, date_modified INTEGER)");
            return true;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        /**
         * The URI is ignored: every query reads the single images table with the caller's
         * projection, selection and sort order and no grouping.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return mDb.query("images", projection, selection, args, null, null, order);
        }
        /**
         * Returns the given URI itself, not a per-row URI, so callers get no row id back.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { mDb.insert("images", null, values); return uri; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A device with no media provider: every query gives null. */
    public static class NoMedia extends Media {
        /**
         * Returning null lets the tests check how the picker copes with a query that yields no
         * cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
    }

    /**
     * Otto subscriber that keeps every BookCoverEvent in arrival order; the tests count and read
     * these events.
     */
    public static class Covers {
        final List<BookCoverEvent> events = new ArrayList<>();
        @Subscribe public void on(BookCoverEvent event) { events.add(event); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Covers covers = new Covers();
    private File pictures;

    @Before
    public void setUp() {
        // Makes Schedulers.io() run work on the calling thread, so image loading finishes inside
        // setup and idleMainLooper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Registers Media under the media authority, which MediaStore URIs use.
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The public Pictures folder; the pickers' own album is its turtle_pictures subfolder, as
        // the tests below rely on.
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Paired with the unregister in tearDown, so the Covers of one test never receives another
        // test's events.
        BusProvider.getInstance().register(covers);
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(covers);
        RxJavaHooks.reset();
    }

    /** Writes a file of the given size and, when mime is set, lists it in MediaStore. */
    public static String image(File dir, String name, int size, String mime, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes; only the file's existence and path matter, not real image
            // data.
            out.write(new byte[size]);
        }
        // A null mime writes the file without a MediaStore row, as crop does for uCrop's output.
        if (mime != null) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            row.put(MediaStore.Images.Media.MIME_TYPE, mime);
            row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // Returns the same path that goes into the _data column, the form in which the grids list
        // their items.
        return file.getPath();
    }

    private static List<Object> cells(GridView grid) {
        List<Object> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) cells.add(grid.getAdapter().getItem(i));
        return cells;
    }

    /** Checks the uCrop request, writes the crop where uCrop would and hands back uCrop's result. */
    private static String crop(Activity activity, String source, float x, float y) throws IOException {
        // Takes the next for-result start off the activity's queue, so it must be the uCrop
        // request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        assertEquals(Uri.fromFile(new File(source)), request.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The ratios are compared with zero tolerance, and a missing extra reads as 0 and fails.
        assertEquals(x, request.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(y, request.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        Uri output = request.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File out = new File(output.getPath());
        // Writes 4000 bytes at the output path, with no MediaStore row, as the crop result.
        image(out.getParentFile(), out.getName(), 4000, null, 0);
        // Delivers RESULT_OK to onActivityResult with the same output URI in the extra that
        // uCrop's result carries.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        ShadowLooper.idleMainLooper();
        return out.getPath();
    }

    @Test
    public void bookCoverListsMediaStoreImagesNewestFirstAndPostsTheCropAtFiveByFour() throws IOException {
        // old.jpg gets a second row dated 400, yet the grid below expects a single old.jpg after
        // new.png (300) and no GIF at all.
        String old = image(pictures, "old.jpg", 2000, "image/jpeg", 100);
        image(pictures, "anim.gif", 2000, "image/gif", 200);
        String png = image(pictures, "new.png", 2000, "image/png", 300);
        image(pictures, "old.jpg", 2000, "image/jpeg", 400);

        ActivityController<AddBookAty> book = Robolectric.buildActivity(AddBookAty.class).setup();
        AddBookAty addBook = book.get();
        addBook.findViewById(R.id.add_daily_book_pic).performClick();
        Intent pick = shadowOf(addBook).getNextStartedActivity();
        // The intent AddBookAty started must make the picker request a 5 by 4 crop, as crop
        // checks.
        PickImgAty picker = Robolectric.buildActivity(PickImgAty.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = picker.findViewById(R.id.id_gridView);
        assertEquals(Arrays.asList(CAMERA_CELL, png, old), cells(grid));

        // Index 1 is new.png, the first cell after the camera cell.
        shadowOf(grid).performItemClick(1);
        String cropped = crop(picker, png, 5, 4);
        // Exactly one event per successful crop, carrying the cropped file's path.
        assertEquals(1, covers.events.size());
        assertEquals(cropped, covers.events.get(0).getUri());
        assertTrue(picker.isFinishing());
        book.destroy();
    }

    @Test
    public void cameraCellCropsTheTakenPictureAndAnEmptyCropKeepsThePickerOpen() throws IOException {
        // Without AddBookAty, the ratio comes from the AspectRatioX and AspectRatioY extras, which
        // crop later checks as 15 by 13.
        Intent pick = new Intent(app, PickImgAty.class).putExtra("AspectRatioX", 15).putExtra("AspectRatioY", 13);
        PickImgAty picker = Robolectric.buildActivity(PickImgAty.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = picker.findViewById(R.id.id_gridView);
        // No image rows were inserted, so only the camera cell is listed.
        assertEquals(Arrays.asList(CAMERA_CELL), cells(grid));

        shadowOf(grid).performItemClick(0);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Starting the capture must have created exactly one file in turtle_pictures for the
        // camera app to fill.
        File[] taken = new File(pictures, "turtle_pictures").listFiles();
        assertEquals(1, taken.length);
        image(taken[0].getParentFile(), taken[0].getName(), 3000, null, 0);
        // The result intent is null, so the picker has to use the file it created rather than
        // returned data.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // Peeks instead of taking, so that crop below still finds this same uCrop request.
        ShadowActivity.IntentForResult request = shadowOf(picker).peekNextStartedActivityForResult();
        // An OK from uCrop whose output file was never written counts as an empty crop: no event
        // is posted and the picker stays open.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, (Uri) request.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        assertTrue(covers.events.isEmpty());
        assertFalse(picker.isFinishing());

        // Running crop on the same request, now with the output written, posts the event.
        crop(picker, taken[0].getPath(), 15, 13);
        assertEquals(1, covers.events.size());
    }

    @Test
    public void selectPicOpensAnotherAlbumFromTheFolderListAndPostsTheCropPath() throws IOException {
        // own lies in turtle_pictures, the folder SelectPicAty opens first; b and c lie in the
        // pond folder.
        String own = image(new File(pictures, "turtle_pictures"), "a.jpg", 2000, "image/jpeg", 100);
        File other = new File(pictures, "pond");
        String b = image(other, "b.jpg", 2000, "image/jpeg", 200);
        String c = image(other, "c.jpeg", 2000, "image/jpeg", 300);

        SelectPicAty select = Robolectric.buildActivity(SelectPicAty.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = select.findViewById(R.id.id_gridView);
        // The first folder shows the camera cell and only its own image.
        assertEquals(Arrays.asList(CAMERA_CELL, own), cells(grid));

        select.findViewById(R.id.id_bottom_ly).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow folders = shadowOf(app).getLatestPopupWindow();
        assertTrue(folders.isShowing());
        ListView list = folders.getContentView().findViewById(R.id.dir_list_view);
        // Two folders, one for each directory that holds image rows.
        assertEquals(2, list.getAdapter().getCount());
        // Index 1 is the pond folder, and choosing it must close the popup.
        shadowOf(list).performItemClick(1);
        assertFalse(folders.isShowing());
        // another folder has no camera cell
        List<Object> pond = cells(grid);
        assertEquals(2, pond.size());
        // The test does not fix the order inside the other folder, so only membership is checked.
        assertTrue(pond.containsAll(Arrays.asList(b, c)));

        // Clicks b wherever it landed in the grid.
        shadowOf(grid).performItemClick(pond.indexOf(b));
        // SelectPicAty must ask uCrop for a 17 by 10 crop.
        String cropped = crop(select, b, 17, 10);
        assertEquals(cropped, covers.events.get(0).getUri());
        assertTrue(select.isFinishing());
    }

    @Test
    public void selectPicLeavesOutAFolderThatIsGone() throws IOException {
        String own = image(new File(pictures, "turtle_pictures"), "a.jpg", 2000, "image/jpeg", 100);
        // The MediaStore row stays after the file and its folder are deleted, so the folder list
        // has to check the disk.
        File gone = new File(image(new File(pictures, "gone"), "g.jpg", 2000, "image/jpeg", 200));
        gone.delete();
        gone.getParentFile().delete();

        SelectPicAty select = Robolectric.buildActivity(SelectPicAty.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(CAMERA_CELL, own), cells(select.findViewById(R.id.id_gridView)));
        select.findViewById(R.id.id_bottom_ly).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dir_list_view);
        // Only turtle_pictures is left in the folder list.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void selectPicWithoutStorageOrMediaShowsNoAlbumAndKeepsRunning() {
        // With storage unmounted, the folder button must open no popup.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SelectPicAty select = Robolectric.buildActivity(SelectPicAty.class).setup().get();
        select.findViewById(R.id.id_bottom_ly).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getLatestPopupWindow() == null);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reinstalling the authority with NoMedia makes every media query return null.
        Robolectric.setupContentProvider(NoMedia.class, "media");
        select = Robolectric.buildActivity(SelectPicAty.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, cells(select.findViewById(R.id.id_gridView)).size());
        // The load failure must show in a design-library Snackbar with the load_failed text.
        TextView bar = select.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(app.getString(R.string.load_failed), bar.getText().toString());
        // Even with storage mounted, an empty result opens no folder popup.
        select.findViewById(R.id.id_bottom_ly).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getLatestPopupWindow() == null);
    }
}
