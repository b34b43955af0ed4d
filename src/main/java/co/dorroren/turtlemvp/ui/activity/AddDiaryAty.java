/*
 * Creates or edits a Diary entry for one book, covering date, front and back length, weight, food,
 * notes, three daily checkboxes and a picture, and saves it from the toolbar menu's save item. The
 * "book_id" extra and the stored login uid become a new entry's book and owner. A "diary_data"
 * extra holding a diary UUID loads that entry into the form, and saving then updates it in place.
 * The picture is chosen in another activity and returns only through the BookCoverEvent
 * subscriber, so the activity stays on the Otto bus from onCreate to onDestroy. Each successful
 * save posts DiaryListEvent and finishes with a slide animation.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.bean.table.diarly.Diary;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.DiaryListEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.utils.LogUtil;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import com.bumptech.glide.Glide;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddDiaryAty extends AppCompatActivity {
    private static final String TAG = "AddDiaryAty";

    @BindView(R.id.add_daily_toolbar)
    Toolbar mAddDailyToolbar;
    @BindView(R.id.add_daily_pick_time)
    TextView mAddDailyPickTime;
    @BindView(R.id.add_daily_front_length)
    EditText mAddDailyFrontLength;
    @BindView(R.id.add_daily_back_length)
    EditText mAddDailyBackLength;
    @BindView(R.id.add_daily_weight)
    EditText mAddDailyWeight;
    @BindView(R.id.add_daily_shower)
    CheckBox mAddDailyShower;
    @BindView(R.id.add_daily_out_sour)
    CheckBox mAddDailyOutSour;
    @BindView(R.id.add_diary_toilet)
    CheckBox mAddDiaryToilet;
    @BindView(R.id.add_diary_food)
    EditText mAddDiaryFood;
    @BindView(R.id.add_daily_addition)
    EditText mAddDailyAddition;
    @BindView(R.id.add_diary_image)
    ImageView mAddDiaryImage;
    @BindView(R.id.activity_add_diary)
    LinearLayout mActivityAddDiary;

    /**
     * Today's date from initTime; month is zero-based. It is used for the initial label and as the
     * picker's starting date.
     */
    private int year, month, day;

    /**
     * Stays null when the intent has no "book_id" extra, and is saved as given on insert.
     */
    private String mBookUUID = null;
    /**
     * Stays null when no login info is stored.
     */
    private String mOwnerId = null;
    private String mDiaryUUID = null;
    private String mCropImgPath;
    private Uri mUri;

    /**
     * Non-null only when "diary_data" matched a row; saveDiary then updates instead of inserting.
     */
    private Diary mDiary = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diary);
        ButterKnife.bind(this);
        setSupportActionBar(mAddDailyToolbar);
        BusProvider.getInstance().register(this);
        // Default picture URI, stored when the user never picks an image.
        mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.mipmap.diary_default);
        // initTime must run before initView and pickTime, which read year, month and day.
        // initView comes before initData, so an edited diary's date replaces today's.
        initTime();
        initView();
        initData();
        initEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_diary_menu, menu);
        // Returning true makes the inflated menu, including the save item, visible.
        return true;
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_diary_save:
                hideSoftInput();
                // Back length is passed before front length, matching saveDiary's (back, fore)
                // parameter order.
                saveDiary(mAddDailyPickTime.getText().toString().trim(),
                        mAddDailyBackLength.getText().toString().trim(),
                        mAddDailyFrontLength.getText().toString().trim(),
                        mAddDailyWeight.getText().toString().trim(),
                        mAddDiaryFood.getText().toString().trim(),
                        mAddDailyAddition.getText().toString().trim(),
                        mAddDailyShower.isChecked(),
                        mAddDailyOutSour.isChecked(),
                        mAddDiaryToilet.isChecked(), mBookUUID, mOwnerId);
                break;
        }
        // saveDiary has already finished the activity on success; the super result is returned
        // either way.
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mAddDailyPickTime.setText(year + "-" + (month + 1) + "-" + day);
    }

    private void initEvent() {
        mAddDailyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAty();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back uses finishAty so it plays the same slide animation; the event still reaches
            // super.
            finishAty();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAty() {
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void initData() {
        Intent intent = getIntent();
        String book_id = intent.getStringExtra("book_id");
        if (book_id != null) {
            mBookUUID = book_id;
        }
        SocialUser socialUser = SocialUserInfo.readAuthInfo(this);
        if (socialUser != null) {
            // The uid is stored as a string.
            mOwnerId = String.valueOf(socialUser.getUid());
        }

        mDiaryUUID = intent.getStringExtra("diary_data");
        // Edit mode is entered only for a non-empty diary UUID.
        if (!TextUtils.isEmpty(mDiaryUUID)) {
            showDiaryData();
        }
    }

    private void showDiaryData() {
        List<Diary> diaries = BaseApplication.getLiteOrm()
                .query(new QueryBuilder(Diary.class).whereEquals("diaryUUID", mDiaryUUID));
        // With no match, mDiary stays null and the form keeps today's defaults, so saving inserts
        // a new entry.
        if (diaries.size() > 0) {
            mDiary = diaries.get(0);
            mAddDailyPickTime.setText(mDiary.getRecordTime());
            mAddDailyFrontLength.setText(mDiary.getFrontLength());
            mAddDailyBackLength.setText(mDiary.getBackLength());
            mAddDailyWeight.setText(mDiary.getWeight());
            mAddDailyShower.setChecked(mDiary.isShower());
            mAddDailyOutSour.setChecked(mDiary.isOutSour());
            mAddDiaryToilet.setChecked(mDiary.isToilet());
            mAddDiaryFood.setText(mDiary.getFood());
            mAddDailyAddition.setText(mDiary.getAddition());
            // Keeping the stored picture path means saving without a new pick preserves the old
            // image.
            mCropImgPath = mDiary.getRecordPic();
            Glide.with(this).load(mCropImgPath).into(mAddDiaryImage);
        }
    }

    @OnClick({R.id.add_diary_image, R.id.add_daily_pick_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_diary_image:
                selectPic();
                break;
            case R.id.add_daily_pick_time:
                pickTime();
                break;
        }
    }

    /**
     * Fills empty lengths and weight with "0", then inserts a new Diary or updates mDiary, posts
     * DiaryListEvent and finishes; an empty date shows an error and returns without saving.
     */
    private void saveDiary(String date, String back, String fore, String weight, String food, String addition, boolean isShower, boolean isOutSour, boolean isToilet, String bookID, String userID) {
        if (TextUtils.isEmpty(mCropImgPath)) {
            // An empty path falls back to the default picture URI before either branch.
            mCropImgPath = mUri.toString();
        }
        // The label starts with today's date, so this mainly catches a loaded entry whose stored
        // date is empty.
        if (TextUtils.isEmpty(date)) {
            paramError("请选择一个日期！");
            return;
        }
        if (TextUtils.isEmpty(fore)) {
            fore = "0";
        }
        if (TextUtils.isEmpty(back)) {
            back = "0";
        }
        // Insert path: empty weight becomes "0" and empty food or notes become "".
        if (mDiary == null) {
            Diary diary = new Diary();
            diary.setRecordPic(mCropImgPath);
            diary.setRecordTime(date);
            diary.setBackLength(TextUtils.isEmpty(back) ? "0" : back);
            diary.setFrontLength(TextUtils.isEmpty(fore) ? "0" : fore);
            diary.setWeight(TextUtils.isEmpty(weight) ? "0" : weight);
            diary.setFood(TextUtils.isEmpty(food) ? "" : food);
            diary.setAddition(TextUtils.isEmpty(addition) ? "" : addition);
            diary.setShower(isShower);
            diary.setOutSour(isOutSour);
            diary.setToilet(isToilet);
            // Book and owner are set only on insert; the update branch keeps the stored values.
            diary.setBookUUID(bookID);
            diary.setOwnerId(userID);
            BaseApplication.getLiteOrm().save(diary);
        } else {
            mDiary.setRecordPic(mCropImgPath);
            mDiary.setRecordTime(date);
            mDiary.setBackLength(back);
            mDiary.setFrontLength(fore);
            // On update, food and notes are written as given, which may be empty strings.
            mDiary.setWeight(TextUtils.isEmpty(weight) ? "0" : weight);
            mDiary.setFood(food);
            mDiary.setAddition(addition);
            mDiary.setShower(isShower);
            mDiary.setOutSour(isOutSour);
            mDiary.setToilet(isToilet);
            BaseApplication.getLiteOrm().update(mDiary, ConflictAlgorithm.Replace);
        }
        // Posted before finishing, so list screens still registered on the bus can reload.
        BusProvider.getInstance().post(new DiaryListEvent(true));
        finishAty();
    }

    private void selectPic() {
        Intent intent = new Intent(this, PickImgAty.class);
        // Asks the picker for a 15:13 crop; the result arrives only via BookCoverEvent.
        intent.putExtra("AspectRatioX", 15);
        intent.putExtra("AspectRatioY", 13);
        startActivity(intent);
    }

    @Subscribe
    public void subscribeEvent(BookCoverEvent event) {
        // An empty uri clears any earlier choice, so a later save falls back to the default
        // picture.
        mCropImgPath = event.getUri();
        if (TextUtils.isEmpty(mCropImgPath)) {
            SnackbarUtil.showSnackbarShort(mAddDiaryImage, R.string.load_failed);
        } else {
            Glide.with(this).load(mCropImgPath).into(mAddDiaryImage);
        }
    }

    private void pickTime() {
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.light_dialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // Same format as initView: year, month plus one and day, not zero-padded.
                        mAddDailyPickTime.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, year, month, day);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        LogUtil.d(TAG, "onDestroy");
    }

    /**
     * The snackbar is anchored on the toolbar, which is always present on this screen.
     */
    public void paramError(String msg) {
        SnackbarUtil.showSnackbarShort(mAddDailyToolbar, msg);
    }

    private void initTime() {
        // Only stores the values; initView writes the label.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
