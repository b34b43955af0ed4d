/*
 * Not a test but a launcher run under Robolectric. It optionally stores a guest login, then starts
 * the package's launch activity. It follows at most one activity the first one starts within 600
 * ms of looper time, prints the class and visible texts of the activity that ends up showing, and
 * saves its window as a PNG.
 */
package co.dorroren.turtlemvp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test: Robolectric is the host. It launches the manifest's
 * LAUNCHER activity through its launcher intent, runs the main looper past the splash hand-off,
 * prints the activity that shows and its texts, and writes target/start.png. With -Dguest it first
 * stores the guest login that LoginAty's guest button stores.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the presence of the guest property is checked; any value, even an empty one, turns
        // this step on.
        if (System.getProperty("guest") != null) {
            SocialUserInfo.saveAuthInfo(app, new SocialUser("0", "游客",
                    "android.resource://" + app.getPackageName() + "/2130903052", 0));
        }
        // This is null when the manifest declares no launcher activity, and launch then fails on
        // getComponent().
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // Advances the main looper clock by 600 ms and runs the tasks that fall due, so a delayed
        // start of the next activity fires here.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Returns null if nothing new was started; the first activity is then the one reported.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            activity = launch(next);
        }
        System.out.println("Showing: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so the window must
        // already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream fails to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and making its window visible,
        // and idling the looper then runs any tasks posted during those steps.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, and TextViews
        // with empty text print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
