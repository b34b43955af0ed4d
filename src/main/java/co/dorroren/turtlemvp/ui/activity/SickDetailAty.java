/*
 * Shows the diseases of one category as swipeable pages, starting at the entry that was tapped in
 * the list. initData reads the category id and the start index from the intent and fills mBeanList
 * from WikiDB. initView then builds the adapter on that list and jumps to the index, so the order
 * of calls in onCreate matters. While the pager scrolls, the toolbar title follows the disease
 * name of the reported page. Back and toolbar navigation close the screen with a slide animation.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.bean.table.wiki.SickBean;
import co.dorroren.turtlemvp.model.dbhelper.wiki.WikiDB;
import co.dorroren.turtlemvp.ui.adapter.SickPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SickDetailAty extends AppCompatActivity {
    @BindView(R.id.sick_detail_toolbar)
    Toolbar mSickDetailToolbar;
    @BindView(R.id.sick_view_pager)
    ViewPager mSickViewPager;
    private List<SickBean> mBeanList = new ArrayList<>();
    private SickPagerAdapter mSickPagerAdapter;
    /**
     * Start page index; stays 0 when the "SICK_BEAN_INDEX" extra is missing.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        mSickPagerAdapter = new SickPagerAdapter(mBeanList, SickDetailAty.this);
        mSickViewPager.setAdapter(mSickPagerAdapter);
        mSickViewPager.setCurrentItem(mIndex);
    }

    private void initData() {
        mIndex = getIntent().getIntExtra("SICK_BEAN_INDEX",0);
        // The default of 1 matches SickListAty's default, so both screens load the same category
        // when the extra is absent.
        int sickId = getIntent().getIntExtra("SICK_ID",1);
        // The list is filled before the adapter is built, so the first layout already has every
        // page.
        mBeanList.addAll(WikiDB.getSickListByID(sickId));
    }

    private void initEvent() {
        mSickDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //增加一个共享元素的activity回退动画
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    finishAfterTransition();
                }else {
                    finish();
                }
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
            }
        });
        mSickViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The title is updated on every scroll callback rather than on page selection,
                // using the position the pager reports as an index into mBeanList.
                mSickDetailToolbar.setTitle(mBeanList.get(position).getSickName());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes without the shared-element transition, then passes the event
            // on.
            finish();
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }
}
