/*
 * Creates or edits a Book row through a form screen: each field is filled by a text dialog, a
 * single-choice dialog, a date picker or another activity, and the add button validates and saves.
 * When the launching intent carries a "book_id" extra, the matching row is loaded and prefills the
 * form, and saving updates that row instead of inserting one. Choosing a turtle class or a picture
 * starts another activity with no result callback, and the values come back only through the
 * TurtleNameEvent and BookCoverEvent subscribers, which set mClassID and mCropImgPath. After
 * saving, it posts BookListEvent so book lists reload, then finishes with a slide animation.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.app.BaseApplication;
import co.dorroren.turtlemvp.app.Constant;
import co.dorroren.turtlemvp.model.bean.auth.SocialUser;
import co.dorroren.turtlemvp.model.bean.table.diarly.Book;
import co.dorroren.turtlemvp.model.sp.SocialUserInfo;
import co.dorroren.turtlemvp.ui.eventbus.BookCoverEvent;
import co.dorroren.turtlemvp.ui.eventbus.BookListEvent;
import co.dorroren.turtlemvp.ui.eventbus.TurtleNameEvent;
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

/**
 * Implements DialogInterface.OnClickListener only for the gender single-choice dialog built in
 * chooseGender.
 */
public class AddBookAty extends AppCompatActivity implements DialogInterface.OnClickListener {
    private static final String TAG = "AddBookAty";

    @BindView(R.id.add_daily_book_toolbar)
    Toolbar mAddDailyBookToolbar;
    @BindView(R.id.add_daily_book_pic)
    ImageView mAddDailyBookPic;
    @BindView(R.id.add_daily_book_date)
    TextView mAddDailyBookDate;
    @BindView(R.id.add_daily_book_type)
    TextView mAddDailyBookType;
    @BindView(R.id.add_daily_book_name)
    TextView mAddDailyBookName;
    @BindView(R.id.add_daily_book_gender)
    TextView mAddDailyBookGender;
    @BindView(R.id.add_daily_book_price)
    TextView mAddDailyBookPrice;
    @BindView(R.id.add_daily_book_add)
    TextView mAddDailyBookAdd;

    /**
     * Null or empty means add mode; a non-empty value is the uuid of the row to edit.
     */
    private String mBookUUID = null;
    /**
     * Non-null only in edit mode, and insertBookToDB relies on that to choose update over insert.
     */
    private Book mBook;
    private Uri mUri;
    /**
     * Picture location as a string, taken from the loaded book or from a BookCoverEvent; if it is
     * empty at save time, mUri is stored instead.
     */
    private String mCropImgPath;
    /**
     * Today's date, captured once; month is zero-based as in Calendar. The picker only changes the
     * label, so reopening it starts at today again.
     */
    private int year, month, day;
    private int mClassID = 3; // default class id, used if the user doesn't select a turtle class.
    /**
     * Kept in a field so the shared dialog onClick callback can dismiss it after a choice.
     */
    private AlertDialog mGenderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_daily_book);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so events posted while another activity is in front
        // still reach this one.
        BusProvider.getInstance().register(this);
        initEvent();
        // initTimeData runs before initData, so an edited book's stored date overwrites today's
        // date in the label.
        initTimeData();
        initData();
        // Built after initData, but it is read only when saving, so the order does not matter
        // here.
        mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.mipmap.diary_default);
    }

    private void initData() {
        Intent intent = getIntent();
        mBookUUID = intent.getStringExtra("book_id");
        if (!TextUtils.isEmpty(mBookUUID)) {
            readBookDataFromDB();
            initView(mBook);
        }
    }

    private void initView(Book book) {
        // Taking the class id from the book keeps it correct when the user edits without choosing
        // a class again.
        mCropImgPath = book.getPicUri();
        mClassID = book.getClassID();
        Glide.with(this).load(mCropImgPath).into(mAddDailyBookPic);
        mAddDailyBookDate.setText(book.getDate());
        mAddDailyBookType.setText(book.getTurtleClass());
        mAddDailyBookName.setText(book.getName());
        mAddDailyBookGender.setText(book.getGender());
        mAddDailyBookPrice.setText(book.getPrice());
    }

    private void readBookDataFromDB() {
        List<Book> bookList = BaseApplication.getLiteOrm().query(
                new QueryBuilder(Book.class).whereEquals("uuid", mBookUUID));
        // Expects the uuid to match at least one row and uses the first match.
        mBook = bookList.get(0);
    }

    private void initEvent() {
        mAddDailyBookToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same slide animation as toolbar navigation; the event is still
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTimeData() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: a zero-based month of 0 is shown as "1", and nothing is zero-padded, so
        // single-digit months and days appear as one digit.
        mAddDailyBookDate.setText(year + "-" + (month + 1) + "-" + day);
    }

    /**
     * One handler for all seven form views; each case opens the matching input or saves.
     */
    @OnClick({R.id.add_daily_book_add, R.id.add_daily_book_pic, R.id.add_daily_book_date, R.id.add_daily_book_type, R.id.add_daily_book_name, R.id.add_daily_book_gender, R.id.add_daily_book_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_daily_book_pic:
                openGalley();
                break;
            case R.id.add_daily_book_add:
                // The keyboard is hidden before saving because a successful save finishes the
                // activity.
                hideSoftInput();
                addBook();
                break;
            case R.id.add_daily_book_date:
                chooseDate();
                break;
            case R.id.add_daily_book_type:
                chooseTurtleClass();
                break;
            case R.id.add_daily_book_name:
                inputText(R.string.input_name, mAddDailyBookName);
                break;
            case R.id.add_daily_book_gender:
                chooseGender();
                break;
            case R.id.add_daily_book_price:
                inputText(R.string.input_price, mAddDailyBookPrice);
                break;
        }
    }

    private void chooseGender() {
        // The dialog always preselects index 0, whatever the label shows; a tap calls this
        // activity's dialog onClick.
        mGenderDialog = new AlertDialog.Builder(this, R.style.light_dialog)
                .setTitle(R.string.input_gender)
                .setSingleChoiceItems(Constant.genderArr, 0, this)
                .create();
        mGenderDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the tapped index in Constant.genderArr, so the label holds that array's text.
        mAddDailyBookGender.setText(Constant.genderArr[which]);
        mGenderDialog.dismiss();
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void addBook() {
        if (TextUtils.isEmpty(mCropImgPath)) {
            mCropImgPath = mUri.toString();
        }
        String dateStr = mAddDailyBookDate.getText().toString().trim();
        String turtleTypeStr = mAddDailyBookType.getText().toString().trim();
        // Class and name are required: a snackbar is shown and the method returns without saving
        // or finishing.
        if (TextUtils.isEmpty(turtleTypeStr)) {
            SnackbarUtil.showSnackbarShort(mAddDailyBookType, R.string.select_turtle_class);
            return;
        }
        String nameStr = mAddDailyBookName.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            SnackbarUtil.showSnackbarShort(mAddDailyBookName, R.string.input_name);
            return;
        }
        String gender = mAddDailyBookGender.getText().toString().trim();
        if (TextUtils.isEmpty(gender)) {
            // Reads index 2, so Constant.genderArr must hold at least three entries.
            gender = Constant.genderArr[2]; // if no gender is selected, use the default one.
        }
        String price = mAddDailyBookPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            // Price is stored as a string, so the default is the text "0".
            price = "0"; // if no price is input, the default is 0.
        }
        insertBookToDB(dateStr, turtleTypeStr, nameStr, gender, price);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * mBook == null means insert, otherwise update the loaded row in place. mClassID is stored
     * either way: the default (or the edited book's own), or whatever the last TurtleNameEvent set.
     */
    private void insertBookToDB(String date, String type, String name, String gender, String price) {
        if (mBook == null) {
            // The owner id comes from stored login info and is set only for new rows; an edit
            // keeps the row's existing owner.
            SocialUser userInfo = SocialUserInfo.readAuthInfo(BaseApplication.getApplication());
            String ownerID = userInfo.getUid();
            Book book = new Book(date, type, name, mCropImgPath, ownerID, mClassID);
            book.setGender(gender);
            book.setPrice(price);
            BaseApplication.getLiteOrm().save(book);
        } else {
            mBook.setPicUri(mCropImgPath);
            mBook.setDate(date);
            mBook.setTurtleClass(type);
            mBook.setName(name);
            mBook.setGender(gender);
            mBook.setPrice(price);
            mBook.setClassID(mClassID);
            // Writes every field set above back to the same row, using Replace on conflict.
            BaseApplication.getLiteOrm().update(mBook, ConflictAlgorithm.Replace);
        }
        // notify the book list to reload books.
        BusProvider.getInstance().post(new BookListEvent(true));
    }

    private void chooseTurtleClass() {
        // The chosen class comes back later through the TurtleNameEvent subscriber, not through an
        // activity result.
        startActivity(new Intent(this, TurtleClassAty.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Subscribe
    public void subscribeEvent(TurtleNameEvent event) {
        // The label and mClassID are set together, so the stored id always matches the shown
        // class; the last event wins.
        mAddDailyBookType.setText(event.getName());
        mClassID = event.getClassID();
    }

    /**
     * The same string resource serves as both the dialog title and the input hint; textView is the
     * label that receives the result.
     */
    private void inputText(int msg, final TextView textView) {
        View inputView = View.inflate(AddBookAty.this, R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) inputView.findViewById(R.id.dialog_et);
        editText.setHint(msg);
        new AlertDialog.Builder(AddBookAty.this, R.style.light_dialog)
                .setView(inputView)
                .setTitle(msg)
                .setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String str = editText.getText().toString().trim();
                        // The trimmed text replaces the label even when it is empty, and addBook
                        // then treats that field as missing.
                        textView.setText(str);
                    }
                })
                .setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    // Cancel leaves the label unchanged.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }

    private void chooseDate() {
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.light_dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // i is the year, i1 the zero-based month and i2 the day; only the label
                        // changes, not the year, month and day fields.
                        mAddDailyBookDate.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }, year, month, day);
        dialog.show();
    }

    private void openGalley() {
        Intent intent = new Intent(this, PickImgAty.class);
        // Asks the picker for a 5:4 crop; the result arrives only through the BookCoverEvent
        // subscriber.
        intent.putExtra("AspectRatioX", 5);
        intent.putExtra("AspectRatioY", 4);
        startActivity(intent);
    }

    @Subscribe
    public void subscribeEvent(BookCoverEvent event) {
        // A null uri keeps the previous cover and path and only shows a load-failed snackbar.
        if (event.getUri() == null) {
            LogUtil.d(TAG, "add book aty bitmap is null");
            SnackbarUtil.showSnackbarShort(mAddDailyBookPic, R.string.load_failed);
            return;
        }
        mCropImgPath = event.getUri();
        Glide.with(this).load(mCropImgPath).into(mAddDailyBookPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        BusProvider.getInstance().unregister(this);
    }
}
