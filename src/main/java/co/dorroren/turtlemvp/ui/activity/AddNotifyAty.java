/*
 * Lets the user create a new reminder or edit an existing one by choosing a repeat mode, a time, a
 * reminder type and a turtle name taken from stored Book rows, plus a free-text note. onCreate
 * binds the views, then initData captures the current time into ts and loads the names, and
 * initView fills the fields with defaults or, when the intent carries a Notify, with that
 * reminder's values. The menu action saves a new row or updates the existing one, starts the
 * cancel service and then the alarm service, and posts NotifyListEvent before finishing. ts is
 * shared state written by initTime, initView and the time picker, and whatever it holds last is
 * what gets stored.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.bean.table.notify.Notify;
import co.dorroren.turtlemvp.ui.eventbus.NotifyListEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.ui.service.AlarmService;
import co.dorroren.turtlemvp.ui.service.CancelAlarmService;
import co.dorroren.turtlemvp.utils.SnackbarUtil;
import co.dorroren.turtlemvp.utils.TimeUtil;

import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddNotifyAty extends AppCompatActivity {
    private static final String TAG = "AddNotifyAty";

    /**
     * Null means a new reminder. initView sets it from the intent bundle when editing, and
     * onOptionsItemSelected picks save or update from it.
     */
    private Notify mNotify = null;

    @BindView(R.id.add_notify_toolbar) Toolbar mSettingToolbar;
    @BindView(R.id.repeat_type_tv) TextView mRepeatTypeTv;
    @BindView(R.id.repeat_type) FrameLayout mRepeatType;
    @BindView(R.id.notify_time_tv) TextView mNotifyTimeTv;
    @BindView(R.id.notify_time) FrameLayout mNotifyTime;
    @BindView(R.id.notify_type_tv) TextView mNotifyTypeTv;
    @BindView(R.id.notify_type) FrameLayout mNotifyType;
    @BindView(R.id.select_turtle_tv) TextView mSelectTurtleTv;
    @BindView(R.id.select_turtle) FrameLayout mSelectTurtle;
    @BindView(R.id.notify_addition) EditText mNotifyAddition;
    @BindView(R.id.activity_notify) LinearLayout mActivityNotify;

    /**
     * Captured once in initTime. The date parts are reused in every ts the time picker builds, so
     * a picked time always carries the date the screen was opened. mMonth is Calendar's 0-based
     * month.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    private AlertDialog mNameDialog;
    private List<Book> bookList;
    private String[] nameArr;
    /**
     * Index i lines up with nameArr, which initData builds in bookList order.
     */
    private DialogInterface.OnClickListener mNameListen = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            mSelectTurtleTv.setText(nameArr[i]);
            mNameDialog.dismiss();
        }
    };

    /**
     * Index 0 is the default type for a new reminder.
     */
    private String[] typeArr = new String[]{"喂食","泡澡","添加营养品"};
    private AlertDialog mTypeDialog;
    private DialogInterface.OnClickListener mTypeListen = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            mNotifyTypeTv.setText(typeArr[i]);
            mTypeDialog.dismiss();
        }
    };

    /**
     * Index 2 opens the weekday picker instead of being shown as a label. Indexes 0 and 1 are also
     * the fallback labels customRepeatMode shows for no days and all seven days.
     */
    private String[] repeatArr = new String[]{"只响一次", "每天" ,"自定义"};
    private AlertDialog mRepeatDialog;
    private DialogInterface.OnClickListener mRepeatListen = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // For the custom entry the label is set later, by the weekday dialog's confirm button.
            if (i == 2){
                customRepeatMode();
            }else {
                mRepeatTypeTv.setText(repeatArr[i]);
                mRepeatDialog.dismiss();
            }
        }
    };
    private String[] week = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
    /**
     * Indexes match week. The array lives as long as the activity, so checks from an earlier
     * opening of the weekday dialog show again the next time.
     */
    private boolean[] weekSelected = new boolean[]{false,false,false,false,false,false,false};

    /**
     * Holds the time as "year:month:day:hour:minute" with a 1-based month; this string is what
     * saveNotify and updateNotify store.
     */
    private String ts = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notify);
        ButterKnife.bind(this);
        setSupportActionBar(mSettingToolbar);
        // initData must run before initView, so that in edit mode initView's ts from the stored
        // reminder replaces the current time set by initTime.
        initData();
        initView();
        initEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the slide animation and is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        initTime();
        // Every Book row is loaded. With no rows nameArr is empty, and chooseTurtle checks for
        // that before building a dialog.
        bookList = BaseApplication.getLiteOrm().query(Book.class);
        nameArr = new String[bookList.size()];
        for (int i = 0; i < bookList.size(); i++) {
            nameArr[i] = bookList.get(i).getName();
        }
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        // Adding 1 turns Calendar's 0-based month into a 1-based one. Minutes are not zero-padded
        // here, unlike in chooseTime, so 9:05 ends in ":9:5".
        ts = mYear + ":" + (mMonth + 1) + ":" + mDay + ":" + mHour + ":" + mMinute;
        mNotifyTimeTv.setText(TimeUtil.showHAndM(ts));
    }

    private void initEvent() {
        mSettingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition exists only from API 21, so older devices use a plain
                // finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }

                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
            }
        });
    }

    private void initView() {
        // No bundle means a new reminder, which gets the first repeat and type entries; the turtle
        // field stays empty until one is chosen.
        Bundle bundle = getIntent().getBundleExtra("NOTIFY_BUNDLE");
        if (bundle == null){
            mRepeatTypeTv.setText(repeatArr[0]);
            mNotifyTypeTv.setText(typeArr[0]);
        }else {
            mNotify = (Notify) bundle.getSerializable("NOTIFY_ITEM");
            // The stored time replaces ts, so saving without opening the picker keeps the original
            // time, including its date part.
            ts = mNotify.getTime();
            mRepeatTypeTv.setText(mNotify.getRepeate());
            mNotifyTimeTv.setText(TimeUtil.showHAndM(mNotify.getTime()));
            mNotifyTypeTv.setText(mNotify.getType());
            mSelectTurtleTv.setText(mNotify.getName());
            mNotifyAddition.setText(mNotify.getAddition());
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active, using the decor view's
        // window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_notify_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.add_notify_list:
                hideSoftInput();
                // The same menu item either inserts or updates, depending on whether initView
                // loaded an existing reminder.
                if (mNotify == null){
                    saveNotify();
                }else {
                    updateNotify();
                }
                break;
        }

        // Every item, including the handled one, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void updateNotify() {
        String repeat = mRepeatTypeTv.getText().toString().trim();
        String type = mNotifyTypeTv.getText().toString().trim();
        String name = mSelectTurtleTv.getText().toString().trim();
        String addition = mNotifyAddition.getText().toString().trim();

        // Only the name is checked, because the repeat and type labels always hold a value set in
        // initView. An empty name shows a snackbar and nothing is stored.
        if (TextUtils.isEmpty(name)){
            SnackbarUtil.showSnackbarShort(mSelectTurtleTv, R.string.select_turtle_to_notify);
        } else {
            mNotify.setRepeate(repeat);
            mNotify.setTime(ts);
            mNotify.setType(type);
            mNotify.setName(name);
            mNotify.setAddition(addition);
            // The edited object keeps the identity it had in the bundle, and Replace lets the
            // write overwrite a conflicting row.
            BaseApplication.getLiteOrm().update(mNotify, ConflictAlgorithm.Replace);
            // The services are started only after the database write has been made.
            startNotifyService();

            // The event is posted before finish, so listeners get the change while this screen is
            // closing.
            BusProvider.getInstance().post(new NotifyListEvent(true));
            finish();
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }
    }

    private void saveNotify() {
        String repeat = mRepeatTypeTv.getText().toString().trim();
        String type = mNotifyTypeTv.getText().toString().trim();
        String name = mSelectTurtleTv.getText().toString().trim();
        String addition = mNotifyAddition.getText().toString().trim();

        if (TextUtils.isEmpty(name)){
            SnackbarUtil.showSnackbarShort(mSelectTurtleTv, R.string.select_turtle_to_notify);
        }else {
            // A new reminder is stored with its running flag set, and ts is trimmed before it is
            // stored.
            Notify notify = new Notify(repeat, ts.trim(), type, name, addition);
            notify.setRunning(true);
            BaseApplication.getLiteOrm().save(notify);
            startNotifyService();

            BusProvider.getInstance().post(new NotifyListEvent(true));
            finish();
            overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }
    }

    private void startNotifyService() {
        startService(new Intent(this, CancelAlarmService.class));
        startService(new Intent(this, AlarmService.class));
    }

    @OnClick({R.id.repeat_type, R.id.notify_time, R.id.notify_type, R.id.select_turtle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repeat_type:
                chooseRepeatMode();
                break;
            case R.id.notify_time:
                chooseTime();
                break;
            case R.id.notify_type:
                chooseNotifyType();
                break;
            case R.id.select_turtle:
                chooseTurtle();
                break;
        }
    }

    private void chooseTurtle() {
        // An empty turtle list shows a snackbar on the row instead of an empty dialog.
        if (bookList.size() > 0){
            mNameDialog = new AlertDialog.Builder(this, R.style.light_dialog)
                    .setItems(nameArr, mNameListen)
                    .create();
            // The window gravity is set before show, so the list appears at the bottom of the
            // screen.
            mNameDialog.getWindow().setGravity(Gravity.BOTTOM);
            mNameDialog.show();
        }else {
            SnackbarUtil.showSnackbarShort(mSelectTurtle,R.string.no_turtle_notify);
        }
    }

    private void chooseNotifyType() {
            // The dialog is rebuilt on each tap; the listener reads mTypeDialog to dismiss
            // whichever one is current.
            mTypeDialog = new AlertDialog.Builder(this, R.style.light_dialog)
                    .setItems(typeArr, mTypeListen)
                    .create();
            mTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
            mTypeDialog.show();
    }

    private void chooseRepeatMode() {
        mRepeatDialog = new AlertDialog.Builder(this, R.style.light_dialog)
                .setItems(repeatArr, mRepeatListen)
                .create();
        mRepeatDialog.getWindow().setGravity(Gravity.BOTTOM);
        mRepeatDialog.show();
    }

    private void customRepeatMode() {
        // Starts empty on each opening and is filled only when the confirm button is pressed.
        final StringBuilder customWeek = new StringBuilder();
        AlertDialog customDialog = new AlertDialog.Builder(this, R.style.light_dialog)
                .setMultiChoiceItems(week, weekSelected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                        // Checks are written straight into weekSelected, so changes made before
                        // pressing cancel are still kept.
                        weekSelected[i] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int count = 0;
                        // Names are joined in week order with a space after each. Picking indexes
                        // 1 and 3 gives week[1], a space, week[3] and a trailing space, with count
                        // 2.
                        for (int j = 0; j < weekSelected.length; j++) {
                            if (weekSelected[j]) {
                                customWeek.append(week[j] + " ");
                                count++;
                            }
                        }

                        // All seven days selected shows repeatArr[1], none shows repeatArr[0], and
                        // any other choice shows the list of names.
                        if (count < 7) {
                            if (customWeek.length() == 0) {
                                mRepeatTypeTv.setText(repeatArr[0]);
                            } else {
                                mRepeatTypeTv.setText(customWeek.toString());
                            }
                        } else {
                            mRepeatTypeTv.setText(repeatArr[1]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        customDialog.getWindow().setGravity(Gravity.BOTTOM);
        customDialog.show();
    }

    private void chooseTime() {
        // The 24-hour picker always starts at the time captured in initTime, even when an existing
        // reminder is being edited.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,  R.style.light_dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Minutes of 10 or more are written as they are, 1 to 9 get a leading zero, and 0
                // becomes "00"; the hour is never padded. For example, 8:05 ends in ":8:05".
                if (minute >= 10) {
                    ts = mYear + ":" + (mMonth + 1) + ":" + mDay + ":" + hour + ":" + minute;
                } else if (minute > 0) {
                    ts = mYear + ":" + (mMonth + 1) + ":" + mDay + ":" + hour + ":0" + minute;
                } else {
                    ts = mYear + ":" + (mMonth + 1) + ":" + mDay + ":" + hour + ":00";
                }
                mNotifyTimeTv.setText(TimeUtil.showHAndM(ts));
            }
        }, mHour, mMinute, true);

        timePickerDialog.show();
    }
}
