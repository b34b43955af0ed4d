/*
 * Shows one diary book: a horizontal list of its diaries, a line chart of a length measure across
 * those diaries, and the book's picture, with a toggle that cross-fades the picture and the chart.
 * onCreate reads the book_id extra and loads the Book to pick the class id and the picture. It
 * then configures the chart and fills the list from the database, which also feeds the chart. The
 * activity is registered on the Otto bus: a DiaryListEvent asking for a refresh reloads the list,
 * and a DiaryMenuEvent edits, deletes or shares the diary long-pressed last.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.ui.adapter.NewDiaryAdapter;
import co.dorroren.turtlemvp.ui.eventbus.DiaryListEvent;
import co.dorroren.turtlemvp.ui.eventbus.DiaryMenuEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.ui.widget.DiaryDialogMenu;
import co.dorroren.turtlemvp.ui.widget.SpaceItemDecoration;
import co.dorroren.turtlemvp.utils.DiarySortUtil;
import co.dorroren.turtlemvp.utils.LogUtil;
import co.dorroren.turtlemvp.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiaryAty extends AppCompatActivity implements NewDiaryAdapter.DiaryListen {

    private static final String TAG = "DiaryAty";

    @BindView(R.id.daily_toolbar) Toolbar mDailyToolbar;

    @BindView(R.id.diary_recycler_view)
    RecyclerView mDiaryRecyclerView;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.activity_diary) LinearLayout mActivityDiary;

    private List<Book> mBookList;
    private String mBookUUID = null;
    private NewDiaryAdapter mDiaryAdapter;
    private List<Diary> mDiaryList = new ArrayList<>();

    /**
     * Class of the book, read from the Book in initData; 3 selects the front length and its chart
     * description, and any other value selects the back length.
     */
    private int mClassID = 3;
    /**
     * Comparator that orders diaries before they are charted; the list shows the reverse of that
     * order.
     */
    private DiarySortUtil mSortUtil; // 排序规则
    /**
     * UUID of the diary last long-pressed; the menu event handlers act on it, so onLongClick must
     * run before them.
     */
    private String mDiaryUUID;
    /**
     * True while the picture is showing; each nav icon click flips it after starting the fade.
     */
    private boolean mIsPic = true;

    @BindView(R.id.show_pic_big) ImageView mShowPicBig;
    @BindView(R.id.nav_icon) ImageView mNavIcon;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, so this line has to stay
        // above it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_diary);

        ButterKnife.bind(this);

        setSupportActionBar(mDailyToolbar);

        // Registered here and unregistered in onDestroy, so the Subscribe methods receive events
        // for the whole life of the activity.
        BusProvider.getInstance().register(this);

        // initData must run before initChartView, which reads mClassID, and before initViews,
        // whose first refresh sorts with mSortUtil.
        initData();

        initChartView();

        initViews();

        initEvent();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.diary_menu, menu);
        return true;
    }

    /**
     * Only add_diary is handled here; every item still reaches super.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.add_diary:
                addDiary();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initData(){
        // Needs at least one Book whose uuid equals the book_id extra; only the first match
        // supplies the class id and the picture.
        mBookUUID = getIntent().getStringExtra("book_id");
        mBookList = BaseApplication.getLiteOrm()
                .query(new QueryBuilder(Book.class).whereEquals("uuid", mBookUUID));
        mClassID = mBookList.get(0).getClassID();
        mSortUtil = new DiarySortUtil();

        // set pic to big show
        Glide.with(this).load(mBookList.get(0).getPicUri())
                .into(mShowPicBig);
    }

    private void initViews(){
        // A single row in a horizontal staggered grid, so the diaries scroll sideways in one line.
        mDiaryRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mDiaryRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        mDiaryAdapter = new NewDiaryAdapter(this, mDiaryList, this);
        mDiaryRecyclerView.setAdapter(mDiaryAdapter);
        // refreshListViewData notifies the adapter, so it must come after the adapter is created
        // and set.
        refreshListViewData();
    }

    private void initEvent(){
        mDailyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // api above 21
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();  // activity with element transition need
                } else {
                    finish();
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Sets only the look and the axes; data is set later by initChartData on every refresh.
     */
    private void initChartView(){
        Description description = new Description();
        if (mClassID == 3) {
            description.setText("腹甲长度折线图");
        } else {
            description.setText("背甲长度折线图");
        }
        description.setTextColor(Color.WHITE);
        mLineChart.setDescription(description);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setVisibleXRangeMaximum(10);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(true);
        mLineChart.setHighlightPerDragEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        // Forcing the count gives exactly two evenly spaced labels, at the two ends of the axis.
        xAxis.setLabelCount(2, true);
        xAxis.setXOffset(10);

        mLineChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(2, true);
    }

    /**
     * Builds the chart from diaries in comparator order: label i is the formatted record time of
     * diary i, and entry i is its length, front length for class 3 and back length otherwise.
     */
    private void initChartData(List<Diary> diaryList){

        // An empty list clears the chart and shows the no-data text instead of drawing an empty
        // set.
        if (diaryList.size() == 0) {
            // Drops the lengths of diaries that were just deleted.
            mLineChart.setData(null);
            mLineChart.invalidate();
            mLineChart.setNoDataText("暂时没有数据");
            mLineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            final List<String> xValues = new ArrayList<>();
            for (int i = 0; i < diaryList.size(); i++) {
                xValues.add(TimeUtil.changeTimeStyle(diaryList.get(i).getRecordTime()));
            }

            // A length that is not a number makes parseFloat throw, which skips the rest of this
            // update and only logs it, so the chart keeps its previous data.
            try {
                List<Entry> yLen = new ArrayList<>();
                for (int i = 0; i < diaryList.size(); i++) {
                    String len;
                    float length;
                    if (mClassID == 3) {
                        len = diaryList.get(i).getFrontLength();
                        length = Float.parseFloat(len);
                        // Lengths of zero or less are left out but keep their index; for example,
                        // lengths 4, 0, 5 give entries at x = 0 and x = 2, whose labels still come
                        // from diaries 0 and 2.
                        if (length>0)
                            yLen.add(new Entry(i, length));
                    } else {
                        len = diaryList.get(i).getBackLength();
                        length = Float.parseFloat(len);
                        if (length>0)
                            yLen.add(new Entry(i, length));
                    }
                }
                LineDataSet lineDataSet = new LineDataSet(yLen, "");

                mLineChart.getLegend().setEnabled(false);
                lineDataSet.setHighlightEnabled(true);
                lineDataSet.setColor(Color.WHITE);
                lineDataSet.setValueTextColor(Color.WHITE);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setCircleColor(Color.WHITE);
                lineDataSet.setDrawCircles(true);
                lineDataSet.setLineWidth(3f);
                lineDataSet.setDrawValues(false);
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                List<ILineDataSet> lineDataSets = new ArrayList<>();
                lineDataSets.add(lineDataSet);
                LineData lineData = new LineData(lineDataSets);

                XAxis xAxis = mLineChart.getXAxis();
                // The axis value is the entry index; the modulo keeps it inside the label list, so
                // value 5 with 3 labels maps to label 2.
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // 返回X轴坐标值
                        return xValues.get(((int) value) % xValues.size());
                    }
                });

                mLineChart.setData(lineData);
                mLineChart.invalidate();
                mLineChart.animate();
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.e(TAG, "chart data error!");
            }
        }
    }

    /**
     * Single clicks on a diary do nothing here.
     */
    @Override
    public void OnClick(View view, int pos) {
    }

    /**
     * Remembers the pressed diary and opens DiaryDialogMenu with MENU_ITEM set to diary_share;
     * subscribeDialogEvent later acts on mDiaryUUID.
     */
    @Override
    public void onLongClick(View view, int pos) {
        mDiaryUUID = mDiaryList.get(pos).getDiaryUUID();
        DiaryDialogMenu diaryDialogMenu = new DiaryDialogMenu();
        Bundle bundle = new Bundle();
        bundle.putString("MENU_ITEM", "diary_share");
        diaryDialogMenu.setArguments(bundle);
        diaryDialogMenu.show(getSupportFragmentManager(), "menu");
    }

    /**
     * Codes 1, 2 and 3 edit, delete and share the diary stored by onLongClick; any other code is
     * ignored.
     */
    @Subscribe public void subscribeDialogEvent(DiaryMenuEvent event){
        switch (event.getMenuCode()){
            case 1:
                editDiary(mDiaryUUID);
                break;
            case 2:
                deleteDiary(mDiaryUUID);
                break;
            case 3:
                shareDiary();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the diary UUID as diary_data, whereas addDiary passes the book UUID as book_id.
     */
    private void editDiary(String diaryID){
        Intent intent = new Intent(this, AddDiaryAty.class);
        intent.putExtra("diary_data", diaryID);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Deletes every Diary row with this UUID, then reloads so the list and the chart drop it at
     * once.
     */
    private void deleteDiary(String diaryID){
        BaseApplication.getLiteOrm()
                .delete(WhereBuilder.create(Diary.class).equals("diaryUUID", diaryID));
        refreshListViewData();
    }

    private void shareDiary(){
        Intent intent = new Intent(this, ShareAty.class);
        intent.putExtra("SHARE_DIARY", mDiaryUUID);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void addDiary(){
        LogUtil.d(TAG, "addDiary");
        Intent intent = new Intent(this, AddDiaryAty.class);
        intent.putExtra("book_id", mBookUUID);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Events whose isRefresh is false are ignored.
     */
    @Subscribe public void subscribeEvent(DiaryListEvent diaryEvent){
        if (diaryEvent.isRefresh()) refreshListViewData();
    }

    /**
     * Order matters: the chart is built from the sorted list before it is reversed, so the chart
     * runs in comparator order and the list shows the opposite; for example, sorted A, B, C is
     * charted A, B, C and listed C, B, A. mDiaryList is refilled in place because it is the list
     * passed to the adapter.
     */
    private void refreshListViewData(){
        mDiaryList.clear();
        List<Diary> list = BaseApplication.getLiteOrm()
                .query(new QueryBuilder(Diary.class).whereEquals("bookUUID", mBookUUID));
        mDiaryList.addAll(list);
        Collections.sort(mDiaryList, mSortUtil);
        initChartData(mDiaryList);
        Collections.reverse(mDiaryList);
        mDiaryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Fades based on the current state, then flips it: the first click hides the picture and shows
     * the chart, and the next one reverses that.
     */
    @OnClick(R.id.nav_icon) public void onClick() {
        showRotationAnim(mIsPic);
        mIsPic = !mIsPic;
    }

    /**
     * The icon names the view a click will switch to: small_pic while the chart shows, small_chart
     * while the picture shows.
     */
    private void changeNavIcon(boolean isPic){
        if (isPic) mNavIcon.setImageResource(R.mipmap.small_pic);
        else mNavIcon.setImageResource(R.mipmap.small_chart);
    }

    /**
     * Both alpha animations run together for one second with ease in and out; only alpha changes,
     * so the faded view stays in the layout.
     */
    private void showRotationAnim(boolean isPic) {
        ObjectAnimator pic, chart;
        if (isPic){
            pic = ObjectAnimator.ofFloat(mShowPicBig, "alpha", 1f, 0f);
            chart = ObjectAnimator.ofFloat(mLineChart, "alpha", 0f, 1f);
        }else {
            pic = ObjectAnimator.ofFloat(mShowPicBig, "alpha", 0f, 1f);
            chart = ObjectAnimator.ofFloat(mLineChart, "alpha", 1f, 0f);
        }

        AnimatorSet animatorSet = new AnimatorSet(); //组合动画
        animatorSet.playTogether(pic, chart); //设置动画
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();

        changeNavIcon(isPic);
    }
}
