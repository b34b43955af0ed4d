/*
 * Lets the user pick a turtle name for a class chosen in a spinner, and sends the choice out on
 * the event bus. The spinner position selects a class ID from mSpinnerArr. initData fills
 * mStringList from WikiDB for that ID, and the shared adapter redraws the list. Tapping a row, or
 * typing a name and pressing add, posts a TurtleNameEvent with the name and the current mClassID,
 * then closes the screen with a slide animation.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.model.dbhelper.wiki.WikiDB;
import co.dorroren.turtlemvp.ui.adapter.NameListAdapter;
import co.dorroren.turtlemvp.ui.eventbus.TurtleNameEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;
import co.dorroren.turtlemvp.utils.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

public class TurtleClassAty extends AppCompatActivity {
    @BindView(R.id.turtle_class_toolbar)
    Toolbar mTurtleClassToolbar;
    @BindView(R.id.turtle_class_spinner)
    Spinner mTurtleClassSpinner;
    @BindView(R.id.turtle_class_list_view)
    ListView mTurtleClassListView;
    @BindView(R.id.activity_turtle_class)
    LinearLayout mActivityTurtleClass;
    @BindView(R.id.turtle_class_add)
    TextView mTurtleClassAdd;
    @BindView(R.id.turtle_class_input)
    EditText mTurtleClassInput;

    private List<String> mStringList;

    private NameListAdapter mNameListAdapter;

    /**
     * Spinner positions index this array, so positions 0, 1, 2 and 3 map to class IDs 3, 4, 2 and
     * 1; the spinner must offer no more than four entries.
     */
    private int mSpinnerArr[] = new int[]{3, 4, 2, 1};
    /**
     * Class ID sent with each event; it starts at the ID for position 0, matching the list loaded
     * in onCreate.
     */
    private int mClassID = mSpinnerArr[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turtle_class);
        ButterKnife.bind(this);
        // initView must run before initData, which adds to mStringList and notifies the adapter
        // that initView creates.
        initView();
        initData(mSpinnerArr[0]);// 初始化显示
        initEvent();
    }

    /**
     * 读取海龟名称类型列表
     *
     * @param classID 海龟类型
     */
    private void initData(int classID) {
        List<String> list = WikiDB.getTurtleList(classID);
        // Appends only names not already in mStringList, so duplicates in the query result or
        // names left from an earlier load appear once; a result of A, B, A adds only A and B.
        for (int i = 0; i < list.size(); i++) {
            if (!mStringList.contains(list.get(i)))
                mStringList.add(list.get(i));
        }
        mNameListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mStringList = new ArrayList<>();
        mNameListAdapter = new NameListAdapter(this, mStringList);
        mTurtleClassListView.setAdapter(mNameListAdapter);
    }

    private void initEvent() {
        mTurtleClassToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        mTurtleClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing first makes the list show only the newly selected class instead of
                // merging it with the previous one.
                mStringList.clear();// 清空
                initData(mSpinnerArr[position]);
                mClassID = mSpinnerArr[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTurtleClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusProvider.getInstance().post(new TurtleNameEvent(mStringList.get(position), mClassID));
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        mTurtleClassAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so a blank entry such as three spaces counts as empty, shows a
                // hint and leaves the screen open.
                String className = mTurtleClassInput.getText().toString().trim();
                if (TextUtils.isEmpty(className)) {
                    SnackbarUtil.showSnackbarShort(mTurtleClassAdd, R.string.input_turtle_class);
                } else {
                    BusProvider.getInstance().post(new TurtleNameEvent(className, mClassID));
                    finish();
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }
}
