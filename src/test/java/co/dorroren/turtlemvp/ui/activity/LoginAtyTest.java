/*
 * Tests LoginAty's buttons against a local TurtleServer. Each social login's answer is set through
 * the umeng.* system properties: uid, screen name and picture, or cancel. Results are read back
 * from SocialUserInfo, from recorded toasts and started intents, and from the users the server has
 * received.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import turtleserver.TurtleServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guest login and social login through the Umeng stand-in and the turtle-server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TurtleServer server;

    @Before
    public void startServer() throws Exception {
        server = TurtleServer.start(0);
        // The app reads its server base URL from this property.
        System.setProperty("turtle.server", "http://127.0.0.1:" + server.port() + "/turtle/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears every property the tests set, so one test's login answer cannot leak into the
        // next.
        for (String key : new String[]{"turtle.server", "umeng.uid", "umeng.screen_name",
                "umeng.profile_image_url", "umeng.cancel"}) {
            System.clearProperty(key);
        }
    }

    private LoginAty clickOnLogin(int id) {
        // Each call builds a new LoginAty, so a second login in the same test starts from a fresh
        // screen.
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        login.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return login;
    }

    private Map<String, String> awaitUser(String uid) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, because the upload is asynchronous; it
        // returns null if the user never arrives.
        for (int i = 0; i < 100 && !server.users().containsKey(uid); i++) Thread.sleep(50);
        return server.users().get(uid);
    }

    @Test
    public void guestIsStoredAndMainShowsItInTheDrawer() {
        LoginAty login = clickOnLogin(R.id.login_guest);
        SocialUser user = SocialUserInfo.readAuthInfo(app);
        // A guest gets uid "0", type 0 and a fixed profile picture URI.
        assertEquals("0", user.getUid());
        assertEquals("游客", user.getScreen_name());
        assertEquals("android.resource://co.dorroren.turtlemvp/" + 0x7f03000c, user.getProfile_image_url());
        assertEquals(0, user.getType());
        assertTrue(login.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());
        // MainAty, started with the recorded intent, shows the stored nickname in its drawer.
        MainAty main = Robolectric.buildActivity(MainAty.class, next).setup().get();
        assertEquals("游客", ((TextView) main.findViewById(R.id.side_bar_user_nickname)).getText().toString());
    }

    @Test
    public void wechatLoginSavesUploadsAndOpensMain() throws Exception {
        // The properties are set before the click so that the login reads them.
        System.setProperty("umeng.uid", "wx-7");
        System.setProperty("umeng.screen_name", "小龟");
        System.setProperty("umeng.profile_image_url", "http://img/7.png");
        LoginAty login = clickOnLogin(R.id.login_weixin);
        SocialUser user = SocialUserInfo.readAuthInfo(app);
        assertEquals("wx-7", user.getUid());
        assertEquals("小龟", user.getScreen_name());
        assertEquals("http://img/7.png", user.getProfile_image_url());
        assertEquals(1, user.getType());
        // The toast is shown once the user is saved locally, before the upload is checked.
        assertEquals("保存用户信息成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(MainAty.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The upload records the screen name, and "wechat" as the platform.
        Map<String, String> stored = awaitUser("wx-7");
        assertEquals("小龟", stored.get("screen_name"));
        assertEquals("wechat", stored.get("platform"));
    }

    @Test
    public void qqAndWeiboStoreTheirTypeAndUploadTheirPlatform() throws Exception {
        int[] buttons = {R.id.login_qq, R.id.login_weibo};
        String[] platforms = {"qq", "sina"};
        // i 0 is the QQ button (type 2, "qq") and i 1 is the Weibo button (type 3, "sina"); the
        // WeChat test above gives type 1.
        for (int i = 0; i < 2; i++) {
            System.setProperty("umeng.uid", "u" + i);
            clickOnLogin(buttons[i]);
            assertEquals(i + 2, SocialUserInfo.readAuthInfo(app).getType());
            assertEquals(platforms[i], awaitUser("u" + i).get("platform"));
        }
    }

    @Test
    public void authErrorAndCancelShowTheirToastsAndStayOnLogin() {
        // No umeng.uid is set here, so authorization fails.
        LoginAty login = clickOnLogin(R.id.login_qq);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        System.setProperty("umeng.uid", "q1");
        // Even with a uid set, cancel makes the login report a cancel instead.
        System.setProperty("umeng.cancel", "true");
        login = clickOnLogin(R.id.login_weibo);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        // After the failure and the cancel, no user is stored, nothing is started and the screen
        // stays open.
        assertNull(SocialUserInfo.readAuthInfo(app).getUid());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
