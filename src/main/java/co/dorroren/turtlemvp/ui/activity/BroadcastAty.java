/*
 * Lists stored broadcast messages and records any broadcast delivered through the launching
 * intent. onCreate binds the views, hands the shared mList to the adapter, loads the rows and sets
 * the listeners. onResume then reads the title, time and content extras. It saves them as a
 * Broadcast row through the application's LiteOrm, shows them in a dialog and reloads the list. A
 * long press on a row asks for confirmation and deletes that row by id, and every reload refills
 * mList from the database.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.message.Broadcast;
import co.dorroren.turtlemvp.ui.adapter.BroadcastAdapter;
import co.dorroren.turtlemvp.utils.LogUtil;

import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BroadcastAty extends AppCompatActivity {

    private static final String TAG = "BroadcastAty";

    /**
     * Handed to the adapter in initView and only ever cleared and refilled, never reassigned.
     */
    private List<Broadcast> mList = new ArrayList<>();

    private BroadcastAdapter mBroadcastAdapter;

    @BindView(R.id.msg_list_toolbar) Toolbar mMsgListToolbar;
    @BindView(R.id.msg_list_view) ListView mMsgListView;
    /**
     * Hold the last broadcast read from the intent extras; they stay empty until one arrives.
     */
    private String mTitle = "";
    private String mTime = "";
    private String mContent = "";

    /**
     * Replaces the stored intent so the onResume that follows reads the new broadcast's extras
     * instead of the old ones.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        // Extras are null when the activity was opened without a broadcast or after they were
        // cleared below, so nothing is saved or shown then.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mTitle = bundle.getString("title");
            mTime = bundle.getString("time");
            mContent = bundle.getString("content");

            // data insert to db
            BaseApplication.getLiteOrm().save(new Broadcast(mTitle, mContent, mTime));

            // show dialog
            showDialog(mTitle, mTime,mContent);

            // The adapter exists here because onCreate, which runs before the first onResume,
            // created it.
            initData();
            mBroadcastAdapter.notifyDataSetChanged();

            // the broadcast is handled once, so a later resume does not store it again
            getIntent().replaceExtras((Bundle) null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Nothing is shown unless all three values are non-empty; the dialog's only button just closes
     * it.
     */
    private void showDialog(String title, String time, String content){
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(time) || TextUtils.isEmpty(content)) return;
        new AlertDialog.Builder(this, R.style.light_dialog)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setNegativeButton(R.string.sure_btn, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
    }

    /**
     * Back finishes with the same slide animation as the toolbar's navigation button, and super
     * still runs afterwards.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEvent() {
        mMsgListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        // Returning true consumes the long press so no ordinary item click follows it.
        mMsgListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                deleteMsg(position);
                return true;
            }
        });
    }

    /**
     * i is the position at long-click time. The broadcast there is taken at once, so a refresh
     * while the dialog is open does not change which row is deleted on confirm.
     */
    private void deleteMsg(final int i){
        final Broadcast msg = mList.get(i);
        new AlertDialog.Builder(this, R.style.light_dialog)
                .setMessage(R.string.del_notify)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int j) {
                        // Deletes by primary id rather than by list position, then rebuilds mList
                        // from the database so the list matches what is stored.
                        BaseApplication.getLiteOrm().delete(WhereBuilder.create(Broadcast.class)
                        .equals("id", msg.getId())
                        );
                        initData();
                        mBroadcastAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    private void initView(){
        mBroadcastAdapter = new BroadcastAdapter(mList, this);
        mMsgListView.setAdapter(mBroadcastAdapter);
    }

    /**
     * Rows come back in the ORM's query order and are reversed, so the last row returned is shown
     * first; for example, query order A, B, C displays as C, B, A.
     */
    private void initData(){
        List<Broadcast> list = BaseApplication.getLiteOrm().query(Broadcast.class);
        Collections.reverse(list);
        mList.clear();
        mList.addAll(list);
        LogUtil.d(TAG, "list size " + mList.size());
    }

}
