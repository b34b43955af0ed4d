package co.dorroren.turtlemvp.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.eventbus.BookMenuEvent;
import co.dorroren.turtlemvp.ui.eventbus.DiaryMenuEvent;
import co.dorroren.turtlemvp.ui.eventbus.base.BusProvider;

/**
 * Long-press menu of a book or a diary. With the argument "MENU_ITEM" = "diary_share" it is the
 * diary menu: edit, delete and share, posted as DiaryMenuEvent codes 1, 2 and 3. Without it it is
 * the book menu: edit and delete, posted as BookMenuEvent codes 1 and 2.
 */
public class DiaryDialogMenu extends DialogFragment {
    @BindView(R.id.menu_edit)
    TextView mMenuEdit;
    @BindView(R.id.menu_delete)
    TextView mMenuDelete;
    @BindView(R.id.menu_share)
    TextView mMenuShare;

    private boolean mIsDiary;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_diary_menu, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        mIsDiary = bundle != null && "diary_share".equals(bundle.getString("MENU_ITEM"));
        // Only a diary can be shared.
        mMenuShare.setVisibility(mIsDiary ? View.VISIBLE : View.GONE);
        return view;
    }

    @OnClick({R.id.menu_edit, R.id.menu_delete, R.id.menu_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_edit:
                postMenu(1);
                break;
            case R.id.menu_delete:
                postMenu(2);
                break;
            case R.id.menu_share:
                postMenu(3);
                break;
            default:
                break;
        }
        dismiss();
    }

    private void postMenu(int menuCode) {
        if (mIsDiary) {
            BusProvider.getInstance().post(new DiaryMenuEvent(menuCode));
        } else {
            BusProvider.getInstance().post(new BookMenuEvent(menuCode));
        }
    }
}
