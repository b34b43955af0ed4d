/*
 * Shows the stored reminders in a list and lets the user add, edit or delete them. onCreate binds
 * the views and registers with the event bus. It then builds the adapter, loads rows from the
 * LiteOrm database into mNotifyList and hands that list to the adapter. Tapping a row opens
 * AddNotifyAty with that reminder in a bundle, the menu item opens it with no bundle, and a long
 * press asks before deleting by uuid and starting the alarm services. After a delete, and whenever
 * a NotifyListEvent asks for a refresh, the list is reloaded from the database.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;
import co.dorroren.turtlemvp.ui.adapter.NotifyListAdapter;
import co.dorroren.turtlemvp.ui.eventbus.NotifyListEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.ui.service.AlarmService;
import co.dorroren.turtlemvp.ui.service.CancelAlarmService;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NotifyAty extends AppCompatActivity {
    @BindView(R.id.notify_toolbar)
    Toolbar mNotifyToolbar;
    @BindView(R.id.notify_list_view)
    ListView mNotifyListView;
    @BindView(R.id.activity_notify)
    LinearLayout mActivityNotify;

    /**
     * 本地数据源
     */
    private List<Notify> mNotifyList = new ArrayList<>();
    /**
     * 适配器
     */
    private NotifyListAdapter mNotifyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        //注册事件总线
        BusProvider.getInstance().register(this);

        setSupportActionBar(mNotifyToolbar);


        // initView must run before initData, because initData hands the rows to
        // mNotifyListAdapter, which initView creates.
        initView();

        initData();

        initEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key the activity finishes with the slide animation, and the key event is
        // still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化相关事件
     */
    private void initEvent() {
        //后退按钮
        mNotifyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition exists only from API 21 (Lollipop), so older devices fall
                // back to a plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                }else {
                    finish();
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        //点击编辑提醒
        mNotifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes mNotifyList, the list last passed to the adapter by
                // initData, and the chosen reminder goes to the editor under the key NOTIFY_ITEM.
                Notify notify = mNotifyList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NOTIFY_ITEM", notify);
                addNotify(bundle);
            }
        });

        //长按删除事件
        mNotifyListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                deleteNotify(position);
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * 启动服务
     *
     * @param deleted 已删除的提醒：CancelAlarmService 取消它的闹钟，AlarmService 重设其余的
     */
    private void startNotifyService(Notify deleted) {
        // The deleted reminder travels as a serializable extra under
        // CancelAlarmService.NOTIFY_ITEM.
        startService(new Intent(this, CancelAlarmService.class).putExtra(CancelAlarmService.NOTIFY_ITEM, deleted));
        startService(new Intent(this, AlarmService.class));
    }

    /**
     * 删除条目
     *
     * @param position 位置
     */
    private void deleteNotify(int position) {
        // The reminder is captured before the dialog opens, so the delete still refers to this
        // object even though initData later clears and refills mNotifyList.
        final Notify notify = mNotifyList.get(position);
        new AlertDialog.Builder(this, R.style.light_dialog)
                .setMessage(R.string.del_notify)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes every row whose uuid equals this reminder's uuid; the Cancel
                        // button has no listener and only dismisses the dialog.
                        BaseApplication.getLiteOrm().delete(
                                WhereBuilder
                                        .create(Notify.class)
                                        .equals("uuid", notify.getUuid()));
                        // Reloading from the database, rather than removing one entry from
                        // mNotifyList, keeps the shown list the same as what is stored.
                        initData();
                        mNotifyListAdapter.notifyDataSetChanged();
                        // After the row is gone: its alarms are cancelled and the others kept.
                        startNotifyService(notify);
                    }
                })
                .show();
    }


    /**
     * 初始化数据源
     */
    private void initData() {
        List<Notify> notifies = BaseApplication.getLiteOrm().query(Notify.class);
        // Clearing and refilling keeps the same list object in the field; an empty table leaves
        // the list empty.
        mNotifyList.clear();
        mNotifyList.addAll(notifies);
        mNotifyListAdapter.addDatas(mNotifyList);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mNotifyListAdapter = new NotifyListAdapter(this);
        mNotifyListView.setAdapter(mNotifyListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notify_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_notify:
                addNotify(null);
                break;
        }
        // Every selection, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 添加提醒
     * @param bundle 要编辑的提醒，新增时为 null
     */
    private void addNotify(Bundle bundle) {
        Intent intent = new Intent(this, AddNotifyAty.class);
        // The bundle is nested in the intent under NOTIFY_BUNDLE; for an edit it holds the
        // reminder under NOTIFY_ITEM.
        intent.putExtra("NOTIFY_BUNDLE", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 接收事件总线，刷新适配器
     *
     * @param notifyListEvent 列表刷新事件
     */
    @Subscribe
    public void subscribeEvent(NotifyListEvent notifyListEvent) {
        // Events whose refresh flag is false are ignored.
        if (notifyListEvent.isRefresh()) {
            initData();
            mNotifyListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁事件总线
        BusProvider.getInstance().unregister(this);
    }
}
