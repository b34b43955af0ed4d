/*
 * Runs FeedbackAty against a local TurtleServer whose base URL is passed in the turtle.server
 * system property. submit() starts a fresh screen, types, taps and then polls the main looper with
 * real sleeps, because the answer arrives asynchronously; it returns the snackbar texts shown.
 * Each test checks those texts, and some also check what the server recorded.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import turtleserver.TurtleServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FeedbackAty sends the text to the turtle-server replacement and tells how it went. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAtyTest {
    private TurtleServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; server.port() gives the one actually used.
        server = TurtleServer.start(0);
        serverAt("/turtle/");
        // User type 2 is stored here, and the first test expects it to be sent as from "qq".
        SocialUserInfo.saveAuthInfo(RuntimeEnvironment.getApplication(), new SocialUser("q1", "龟友", "", 2));
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the property so that no later test sees this test's URL.
        System.clearProperty("turtle.server");
    }

    private void serverAt(String path) {
        // "/turtle/" is the normal route; the error test points at "/missing/" instead.
        System.setProperty("turtle.server", "http://127.0.0.1:" + server.port() + path);
    }

    /**
     * Types the text, taps submit and runs the main looper for up to 5 s until a snackbar shows,
     * then for minMillis at least; returns the texts of the snackbars shown.
     */
    private static List<String> submit(String text, long minMillis) throws InterruptedException {
        FeedbackAty aty = Robolectric.buildActivity(FeedbackAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.feedback_et)).setText(text);
        aty.findViewById(R.id.feedback_btn).performClick();
        List<String> texts = new ArrayList<>();
        long start = System.currentTimeMillis();
        // The loop stops after 5 s at most, or once a snackbar has shown and minMillis have
        // passed; with 0 it returns at the first snackbar, while 1000 keeps watching for a later
        // one.
        while (System.currentTimeMillis() - start < 5000
                && (texts.isEmpty() || System.currentTimeMillis() - start < minMillis)) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // The list is rebuilt on every pass, so it holds only the snackbars showing at that
            // moment.
            texts.clear();
            collectSnackbars(aty.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * Walks the whole view tree, so that two snackbars showing at once would both be collected.
     */
    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void sendsTheTextWithTheUserAndShowsSuccess() throws Exception {
        // The text is sent trimmed, and the uuid field carries the screen name.
        assertEquals(Arrays.asList("提交成功，感谢您的反馈！"), submit("  水温多少合适？ ", 0));
        Map<String, String> entry = server.feedback().get(0);
        assertEquals("水温多少合适？", entry.get("content"));
        assertEquals("龟友", entry.get("uuid"));
        assertEquals("qq", entry.get("from"));
    }

    @Test
    public void toolbarIsTheActionBar() {
        FeedbackAty aty = Robolectric.buildActivity(FeedbackAty.class).setup().get();
        assertEquals(aty.getString(R.string.title_feedback), aty.getSupportActionBar().getTitle());
    }

    @Test
    public void blankTextShowsItsHintAndSendsNothing() throws Exception {
        // The server is stopped, so a blank text must show only its hint without any request being
        // needed.
        server.stop();
        assertEquals(Arrays.asList("反馈内容不能为空"), submit("   ", 1000));
    }

    @Test
    public void stoppedServerShowsFailure() throws Exception {
        server.stop();
        assertEquals(Arrays.asList("提交失败，请稍后再试"), submit("你好", 0));
    }

    @Test
    public void serverErrorAnswerShowsFailure() throws Exception {
        // The wrong path makes the server answer with an error: the failure text is shown and
        // nothing is recorded.
        serverAt("/missing/");
        assertEquals(Arrays.asList("提交失败，请稍后再试"), submit("你好", 0));
        assertTrue(server.feedback().isEmpty());
    }
}
