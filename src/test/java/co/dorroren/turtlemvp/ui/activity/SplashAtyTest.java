/*
 * Starts the app's launcher activity under Robolectric and checks where the splash screen hands
 * control after its delay, both without and with a saved login. Both tests go through
 * launchAndWait. It checks that the launch intent targets SplashAty, advances the main looper by a
 * given time and returns the next activity the app started.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens SplashAty, which hands on to LoginAty or MainAty after 500 ms. */
@RunWith(RobolectricTestRunner.class)
public class SplashAtyTest {
    /**
     * The Robolectric application supplies the package manager and the saved login, and its shadow
     * records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null while nothing has been started, and the first test relies on that at 400 ms.
     * The finishing check applies only from 500 ms, because before then the splash is expected to
     * be still showing.
     */
    private Intent launchAndWait(long millis) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashAty.class.getName(), launch.getComponent().getClassName());
        SplashAty splash = Robolectric.buildActivity(SplashAty.class, launch).setup().get();
        // Moves the paused main looper's clock forward, so delayed work posted up to millis ahead
        // runs now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        if (millis >= 500) assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutStoredUserOpensLoginAfterHalfASecond() {
        assertNull(launchAndWait(400));
        // The extra 100 ms brings the total to 500 ms, when the login screen must have been
        // started.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginAty.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withStoredUserOpensMain() {
        // The login saved before launch decides the branch, and its uid "42" is checked again on
        // the forwarded user.
        SocialUserInfo.saveAuthInfo(app, new SocialUser("42", "龟友", "", 1));
        Intent next = launchAndWait(500);
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());
        // The user travels inside a bundle extra rather than as a top-level extra, so both keys
        // must match the ones SplashAty writes.
        SocialUser passed = (SocialUser) next.getBundleExtra("splash_bundle").getSerializable("splash_user_info");
        assertEquals("42", passed.getUid());
    }
}
