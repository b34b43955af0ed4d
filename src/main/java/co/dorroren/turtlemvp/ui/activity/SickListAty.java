/*
 * Lists the diseases of one category and opens the detail pager on the tapped entry. onCreate
 * binds the views, and initView attaches the adapter to the still-empty list. initData then reads
 * the category id, sets the title, fills the list and notifies the adapter. initEvent passes the
 * tapped position and the same id to SickDetailAty, which reloads the same list and opens at that
 * entry.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.SickBean;
import co.dorroren.turtlemvp.model.dbhelper.wiki.WikiDB;
import co.dorroren.turtlemvp.ui.adapter.SickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SickListAty extends AppCompatActivity {
    @BindView(R.id.sick_list_view)
    ListView mSickListView;
    @BindView(R.id.sick_list_toolbar)
    Toolbar mSickListToolbar;
    private List<SickBean> mBeanList = new ArrayList<>();
    private SickListAdapter mSickListAdapter;
    /**
     * Category id read in initData; item clicks forward it so the detail screen loads the same
     * list.
     */
    private int sickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initTitle(int id) {
        // Ids 1 to 5 each select a category title; any other id leaves the toolbar title
        // unchanged.
        switch (id) {
            case 1:
                mSickListToolbar.setTitle(R.string.surgery_disease);
                break;
            case 2:
                mSickListToolbar.setTitle(R.string.internal_disease);
                break;
            case 3:
                mSickListToolbar.setTitle(R.string.facial_disease);
                break;
            case 4:
                mSickListToolbar.setTitle(R.string.breed_disease);
                break;
            case 5:
                mSickListToolbar.setTitle(R.string.other_disease);
                break;
        }
        // The navigation listener is installed here, so it is set again whenever initTitle runs.
        mSickListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void initEvent() {
        mSickListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SickListAty.this, SickDetailAty.class);
                // The list position is used directly as the detail page index. This relies on
                // WikiDB returning the same rows in the same order for the same id.
                intent.putExtra("SICK_BEAN_INDEX", i);
                intent.putExtra("SICK_ID", sickId);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void initView() {
        mSickListAdapter = new SickListAdapter(SickListAty.this, mBeanList);
        mSickListView.setAdapter(mSickListAdapter);
    }

    private void initData() {
        // Clearing first keeps rows from doubling if initData runs again.
        mBeanList.clear();
        sickId = getIntent().getIntExtra("SICK_ID", 1);
        initTitle(sickId);
        mBeanList.addAll(WikiDB.getSickListByID(sickId));
        // The adapter was attached to the list before it was filled, so it must be notified to
        // show the rows.
        mSickListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }
}
