/*
 * Shows a pager of wiki entries passed in from the list screen, opened at the tapped entry, with
 * the toolbar title following the visible page. readDataFromIntent unpacks the serialized list and
 * the start index from the intent. initView hands the list to a WikiAdapter and moves the pager to
 * that index. The page-change listener renames the toolbar from the same list, and the back key
 * and the toolbar arrow both leave through exitAty.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.WikiBean;
import co.dorroren.turtlemvp.ui.adapter.WikiAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WikiBeanAty extends AppCompatActivity {
    @BindView(R.id.wiki_bean_detail_toolbar)
    Toolbar mWikiBeanDetailToolbar;
    @BindView(R.id.wiki_view_pager)
    ViewPager mWikiViewPager;

    private WikiAdapter mWikiAdapter;

    private List<WikiBean> mWikiBeanList = new ArrayList<>();
    /**
     * Start page; 0 when the intent carries no index.
     */
    private int mIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_bean);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since it sets the toolbar title, and must precede
        // initView, which needs the list and index it reads.
        readDataFromIntent();
        initEvent();
        initView();
    }

    private void initView() {
        // The list is reversed in place here and back again by the WikiAdapter constructor, so the
        // pages run in the order received and mIndex is the tapped entry.
        Collections.reverse(mWikiBeanList);
        mWikiAdapter = new WikiAdapter(mWikiBeanList, this, getSupportFragmentManager());
        mWikiViewPager.setAdapter(mWikiAdapter);
        mWikiViewPager.setCurrentItem(mIndex);// 设置默认位置
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitAty();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitAty() {
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void initEvent() {
        mWikiBeanDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAty();
            }
        });

        mWikiViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes mWikiBeanList directly, so the title is the name of
                // the entry at that position.
                mWikiBeanDetailToolbar.setTitle(mWikiBeanList.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void readDataFromIntent() {
        Intent dataIntent = getIntent();
        Bundle bundle = dataIntent.getBundleExtra("wiki_bean_intent_tag");
        mWikiBeanList = (List<WikiBean>) bundle.getSerializable("wiki_bean_bundle_tag");
        mIndex = dataIntent.getIntExtra("WIKI_BEAN_INDEX", 0);
        // Titles the starting entry here, because the page-change listener is not yet registered
        // at this point.
        mWikiBeanDetailToolbar.setTitle(mWikiBeanList.get(mIndex).getName());
    }
}
