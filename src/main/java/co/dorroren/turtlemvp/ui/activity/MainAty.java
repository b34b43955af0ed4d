/*
 * Hosts five feature pages in a view pager and lets the user switch between them from a navigation
 * drawer, keeping the toolbar title in step with the page shown. onCreate builds the fragment list
 * and adapter first, then the title map and drawer toggle, and then fills the drawer header from
 * the user saved at login. The page index constants tie three things together: the order of
 * mFragmentList, the keys of mTitleMap and the pager item. Back closes the drawer first; otherwise
 * it needs two presses within two seconds to finish.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.adapter.MainAdapter;
import co.dorroren.turtlemvp.ui.fragment.DiaryFragment;
import co.dorroren.turtlemvp.ui.fragment.GalleryFragment;
import co.dorroren.turtlemvp.ui.fragment.PetFragment;
import co.dorroren.turtlemvp.ui.fragment.SickFragment;
import co.dorroren.turtlemvp.ui.fragment.WikiFragment;
import co.dorroren.turtlemvp.ui.widget.MainViewPager;
import co.dorroren.turtlemvp.utils.LogUtil;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 */
public class MainAty extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.nav_content)
    RelativeLayout mNavContent;
    @BindView(R.id.side_bar_user_head)
    CircleImageView mSideBarUserHead;
    @BindView(R.id.side_bar_user_nickname)
    TextView mSideBarUserNickname;
    @BindView(R.id.side_bar_sick_wiki)
    TextView mSideBarSickWiki;
    @BindView(R.id.side_bar_turtle_wiki)
    TextView mSideBarTurtleWiki;
    @BindView(R.id.side_bar_my_gallery)
    TextView mSideBarMyGallery;
    @BindView(R.id.side_bar_my_pet)
    TextView mSideBarMyPet;
    @BindView(R.id.side_bar_turtle_daily)
    TextView mSideBarTurtleDaily;
    @BindView(R.id.side_bar_line)
    View mSideBarLine;
    @BindView(R.id.side_bar_setting)
    TextView mSideBarSetting;
    @BindView(R.id.side_bar_menu)
    LinearLayout mSideBarMenu;
    @BindView(R.id.addDailyTv)
    ImageView mAddDailyTv;
    @BindView(R.id.main_container)
    MainViewPager mMainContainer;
    //当前Fragment下标
    private int currentIndex;
    private MainAdapter mMainAdapter;
    /**
     * Created in initView and used again in onPostCreate and onConfigurationChanged, so initView
     * must run inside onCreate before either of them.
     */
    ActionBarDrawerToggle mActionBarDrawerToggle;
    private FragmentManager mFragmentManager;
    public static final String wiki_title = "宠龟百科";
    public static final String pet_title = "我的宠物";
    public static final String daily_title = "宠龟日记";
    public static final String sick_title = "疾病百科";
    public static final String gallery_title = "我的相册";
    /**
     * These indices must match the order in which initFragment adds the fragments, since
     * switchFragment passes them straight to setCurrentItem; wiki, 0, is the first page.
     */
    public static final int wiki = 0;
    public static final int pet = 1;
    public static final int daily = 2;
    public static final int sick = 3;
    public static final int gallery = 4;
    private Map<Integer, String> mTitleMap = new HashMap<>();

    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    private static final String TAG = "MainAty";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initFragment();
        initView();
        loadUserData();
        // Registers this activity with the application object, whose exitApp is called from
        // LoginAty's back handling.
        BaseApplication app = (BaseApplication) BaseApplication.getApplication();
        app.addActivity(this);
    }

    //加载用户信息
    private void loadUserData() {
        SocialUser user = SocialUserInfo.readAuthInfo(this);
        // Glide loads either a remote profile URL or, for a guest, the android.resource URI that
        // LoginAty built for a bundled image.
        mSideBarUserNickname.setText(user.getScreen_name());
        Glide.with(this)
                .load(user.getProfile_image_url())
                .into(mSideBarUserHead);
    }

    private void initFragment() {
        // The manager is fetched once and passed to MainAdapter along with the fragment list.
        if (null == mFragmentManager) {
            mFragmentManager = getSupportFragmentManager();
        }
        WikiFragment wikiFragment = WikiFragment.newInstance();
        PetFragment petFragment = PetFragment.newInstance();
        DiaryFragment diaryFragment = DiaryFragment.newInstance();
        SickFragment sickFragment = SickFragment.newInstance();
        GalleryFragment galleryFragment = GalleryFragment.newInstance();

        mFragmentList.add(wikiFragment);
        mFragmentList.add(petFragment);
        mFragmentList.add(diaryFragment);
        mFragmentList.add(sickFragment);
        mFragmentList.add(galleryFragment);


        mMainAdapter = new MainAdapter(mFragmentManager, mFragmentList);
        // Once the adapter is set, the offscreen limit of 5 exceeds the four neighbours any of the
        // five pages can have, so all pages stay created and keep their state when the drawer
        // jumps between them.
        mMainContainer.setAdapter(mMainAdapter);
        //注意需设置预加载页面
        mMainContainer.setOffscreenPageLimit(5);
        //默认加载第一个Fragment
        currentIndex = 0;
    }

    private void initView() {
        //添加页面标题
        mTitleMap.put(wiki, wiki_title);
        mTitleMap.put(pet, pet_title);
        mTitleMap.put(daily, daily_title);
        mTitleMap.put(sick, sick_title);
        mTitleMap.put(gallery, gallery_title);

        // The title text is made white before the first title is shown; switchTitle then sets the
        // title for currentIndex 0, which is the wiki page.
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        //切换页面
        switchTitle(currentIndex);

        //设置抽屉开关图标
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        //设置抽屉监听
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        //并且同步图标状态
        mActionBarDrawerToggle.syncState();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing again after the activity's state is restored makes the drawer icon match whether
        // the drawer is open or closed.
        mActionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its drawer icon after a rotation or other
        // configuration change.
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.side_bar_user_head, R.id.side_bar_user_nickname,
            R.id.side_bar_turtle_wiki, R.id.side_bar_my_pet, R.id.side_bar_turtle_daily,
            R.id.side_bar_sick_wiki, R.id.side_bar_my_gallery, R.id.side_bar_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            // The head, the nickname and the settings entry all open SettingAty; each of the other
            // entries maps to one page index.
            case R.id.side_bar_user_head:
            case R.id.side_bar_user_nickname:
            case R.id.side_bar_setting:
                goSetting();
                break;
            case R.id.side_bar_turtle_wiki:
                switchFragment(wiki);
                break;
            case R.id.side_bar_my_pet:
                switchFragment(pet);
                break;
            case R.id.side_bar_turtle_daily:
                switchFragment(daily);
                break;
            case R.id.side_bar_sick_wiki:
                switchFragment(sick);
                break;
            case R.id.side_bar_my_gallery:
                switchFragment(gallery);
                break;
        }
    }

    private void goSetting() {
        startActivity(new Intent(MainAty.this, SettingAty.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    //切换页面
    private void switchFragment(int toIndex) {
        // Passing false jumps without a scroll animation; the title, the stored index and the
        // drawer closing follow, so all three agree with the visible page.
        mMainContainer.setCurrentItem(toIndex, false);
        switchTitle(toIndex);
        currentIndex = toIndex;
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    //切换头部标题
    private void switchTitle(int currentIndex) {
        //获取Map对应的title
        String title = mTitleMap.get(currentIndex);
        // For an index with no key, the map returns null and the toolbar title is set to null.
        mToolbar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        //关闭抽屉菜单
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and records 10000. A press at 11500 is
            // 1500 apart and finishes. A press at 12500 would instead be 2500 apart, show the hint
            // again and record 12500.
            if (secondTime - firstTime > 2000) {
                SnackbarUtil.showSnackbarShort(mToolbar, R.string.twice_back_exit);
                firstTime = secondTime;
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This and the lifecycle overrides below only log the callback name under TAG after
        // calling super.
        LogUtil.e(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause");

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e(TAG, "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e(TAG, "onRestart");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.e(TAG, "onSaveInstanceState");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
    }
}
