/*
 * Tests BroadcastAty under Robolectric by checking the LiteOrm table of Broadcast rows and the
 * screen's list view. broadcast() builds a launch intent with title, time and content extras,
 * stored() reads the table back, and rowTitle() reads a row the adapter binds. The counts assume
 * the table holds only what each test saves.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.message.Broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A broadcast handed over in the extras is stored and shown; the list shows and deletes stored ones. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastAtyTest {

    /**
     * A null argument is still put into the extras, so the key is present with a null value; the
     * second test uses this for a broadcast that lacks its time.
     */
    private static Intent broadcast(String title, String time, String content) {
        return new Intent(RuntimeEnvironment.getApplication(), BroadcastAty.class)
                .putExtra("title", title).putExtra("time", time).putExtra("content", content);
    }

    /**
     * Tests read rows.get(0) only when one row exists, so they never depend on the order this
     * query returns.
     */
    private static List<Broadcast> stored() {
        return BaseApplication.getLiteOrm().query(Broadcast.class);
    }

    /**
     * Asks the adapter for a new row view with no recycled one, so it reads what the adapter binds
     * now, whatever the ListView has laid out.
     */
    private static String rowTitle(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.broadcast_item_title)).getText().toString();
    }

    @Test
    public void broadcastInTheExtrasIsStoredShownAndListedOnce() {
        ActivityController<BroadcastAty> controller =
                Robolectric.buildActivity(BroadcastAty.class, broadcast("喂食", "2024-05-01", "今天换水")).setup();
        List<Broadcast> rows = stored();
        assertEquals(1, rows.size());
        assertEquals("喂食", rows.get(0).getTitle());
        assertEquals("2024-05-01", rows.get(0).getTime());
        assertEquals("今天换水", rows.get(0).getContent());
        // getLatestDialog returns the last dialog shown; its message must be the content extra.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今天换水", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // This same list is read again at the end, so a new broadcast must show up in this adapter
        // without the screen being rebuilt.
        ListView list = (ListView) controller.get().findViewById(R.id.msg_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2024-05-01", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.broadcast_item_time)).getText().toString());

        // Pausing and resuming with the same intent must not store the broadcast a second time:
        // the count stays 1.
        controller.pause().resume();
        assertEquals(1, stored().size());
        // A second broadcast is delivered to the running screen; after resume it is stored and
        // listed at position 0, newest first.
        controller.newIntent(broadcast("晒背", "2024-05-02", "出太阳了")).resume();
        assertEquals(2, stored().size());
        assertEquals("晒背", rowTitle(list, 0));
    }

    @Test
    public void broadcastLackingAFieldIsStoredWithoutDialog() {
        // Time is null, so the row is still saved but no dialog is shown.
        Robolectric.buildActivity(BroadcastAty.class, broadcast("喂食", null, "今天换水")).setup();
        assertEquals(1, stored().size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listShowsStoredNewestFirstAndLongPressDeletesThePressedOne() {
        // Rows are saved in the order 一, 二, 三, and the screen is opened without extras, so nothing
        // is added or shown.
        for (String title : new String[]{"一", "二", "三"}) {
            BaseApplication.getLiteOrm().save(new Broadcast(title, "t", "c"));
        }
        BroadcastAty aty = Robolectric.buildActivity(BroadcastAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.msg_list_view);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, list.getAdapter().getCount());
        // Newest first: the last row saved is at 0 and the first saved is at 2.
        assertEquals("三", rowTitle(list, 0));
        assertEquals("一", rowTitle(list, 2));

        // Calls the long-press listener directly for position 1 (二); true means the press was
        // handled and a confirm dialog opened.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button, so the row is deleted and the list refreshed
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(2, stored().size());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("三", rowTitle(list, 0));
        assertEquals("一", rowTitle(list, 1));
    }
}
