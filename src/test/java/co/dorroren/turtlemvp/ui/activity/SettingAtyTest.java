/*
 * Tests the settings screen reached from MainAty's drawer and the about screen reached from
 * settings. openSettings stores a user, builds MainAty and replays the intent that the drawer's
 * setting row started; it keeps MainAty in a field so the log-out tests can check that it finishes
 * too. opens clicks a row and returns the class of the next started activity, and logOut answers
 * the log-out confirmation with the given button. The tests cover the shown user and the screens
 * the rows open, the action bar title, logging out a guest and another saved user, and the about
 * screen's sections.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (shows the user, opens its screens, logs out) and about, opened from it. */
@RunWith(RobolectricTestRunner.class)
public class SettingAtyTest {
    /**
     * Avatar URI on the app's package in the android.resource scheme, saved with each test user.
     */
    private static final String GUEST_AVATAR = "android.resource://co.dorroren.turtlemvp/" + 0x7f03000c;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Kept so the log-out tests can check that the main screen finishes as well.
     */
    private MainAty main;

    private SettingAty openSettings(SocialUser user) {
        SocialUserInfo.saveAuthInfo(app, user);
        // MainAty is built from a plain intent, without going through the splash.
        main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.side_bar_setting).performClick();
        // The setting row must start SettingAty, and its intent is replayed to build the real
        // screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingAty.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingAty.class, intent).setup().get();
    }

    private String opens(View row) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        // Takes the next started intent off the queue, so rows must be checked one click at a
        // time.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps log-out and answers its confirmation. */
    private void logOut(SettingAty setting, int button) {
        setting.findViewById(R.id.set_login_out).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation must be on screen before one of its buttons is pressed.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheUserOpensItsScreensAndAGuestLogsOutAtOnce() {
        SettingAty setting = openSettings(new SocialUser("0", "游客", GUEST_AVATAR, 0));
        assertEquals("游客", ((TextView) setting.findViewById(R.id.set_nickname)).getText().toString());
        // Glide's load needs surefire's --add-opens java.base/java.io=ALL-UNNAMED (Robolectric closes its fd)
        assertTrue(((ImageView) setting.findViewById(R.id.set_avatar)).getDrawable() instanceof GlideDrawable);
        assertEquals(BroadcastAty.class.getName(), opens(setting.findViewById(R.id.set_broadcast)));
        assertEquals(NotifyAty.class.getName(), opens(setting.findViewById(R.id.set_notify)));
        assertEquals(AboutAty.class.getName(), opens(setting.findViewById(R.id.set_about)));
        View last = setting.findViewById(R.id.set_login_out);   // the last row scrolls into view whole
        // Asks the scrolling parents to bring the whole row into view at once; the visible
        // rectangle must then be the row's full height.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());

        logOut(setting, DialogInterface.BUTTON_POSITIVE);
        // Logging out the guest shows no toast, clears the stored uid, finishes both screens and
        // starts LoginAty.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(SocialUserInfo.readAuthInfo(app).getUid());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginAty.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarIsTheActionBar() {
        SettingAty setting = openSettings(new SocialUser("0", "游客", GUEST_AVATAR, 0));
        assertEquals(app.getString(R.string.title_setting), setting.getSupportActionBar().getTitle());
    }

    @Test
    public void socialUserStaysOnCancelAndIsClearedWhenTheStandInRevokes() {
        // A user other than the guest: cancelling keeps it stored and the screen open, while
        // confirming shows a toast, clears the uid and starts LoginAty.
        SettingAty setting = openSettings(new SocialUser("q9", "龟友", GUEST_AVATAR, 2));
        logOut(setting, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("q9", SocialUserInfo.readAuthInfo(app).getUid());
        assertFalse(setting.isFinishing());

        logOut(setting, DialogInterface.BUTTON_POSITIVE);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(SocialUserInfo.readAuthInfo(app).getUid());
        assertEquals(LoginAty.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutTogglesItsSectionsShowsTheGbkAgreementAndOpensFeedback() {
        SettingAty setting = openSettings(new SocialUser("0", "游客", GUEST_AVATAR, 0));
        setting.findViewById(R.id.set_about).performClick();
        AboutAty about = Robolectric.buildActivity(AboutAty.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Pairs of a header id and the text it toggles; each text starts GONE, and each tap on its
        // header flips it.
        int[][] sections = {{R.id.about_introduce, R.id.introduce_tv}, {R.id.about_agreement, R.id.agreement_tv},
                {R.id.about_official_sina, R.id.weibo_tv}, {R.id.about_official_wechat, R.id.wechat_tv}};
        for (int[] section : sections) {
            View text = about.findViewById(section[1]);
            assertEquals(View.GONE, text.getVisibility());
            about.findViewById(section[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, text.getVisibility());
            about.findViewById(section[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, text.getVisibility());
        }
        // Checks the opening words and one phrase of the agreement text, so text decoded with the
        // wrong character set would fail.
        String agreement = ((TextView) about.findViewById(R.id.agreement_tv)).getText().toString();
        assertTrue(agreement.startsWith("龟舍用户协议"));
        assertTrue(agreement.contains("不能代替专业兽医的诊断"));
        // The feedback row must start FeedbackAty.
        assertEquals(FeedbackAty.class.getName(), opens(about.findViewById(R.id.about_feedback)));
    }
}
