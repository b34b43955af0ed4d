/*
 * Binds the diary-entry screen's views into the target activity's fields and sends clicks on the
 * pick-time text and the image to the activity's onClick. The constructor does all binding at
 * once, so the activity's fields are usable only after it returns. unbind reverses the work by
 * clearing those fields, detaching both listeners and dropping the target. A second unbind call
 * finds target null and throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class AddDiaryAty_ViewBinding<T extends AddDiaryAty> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null is how unbind tells that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here as well as in the target's fields, so unbind can still
     * reach them after it has nulled those fields.
     */
    private View mAddDailyPickTimeView;
    private View mAddDiaryImageView;

    public AddDiaryAty_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mAddDailyToolbar = finder.findRequiredViewAsType(source, R.id.add_daily_toolbar, "field 'mAddDailyToolbar'", Toolbar.class);
        // The plain View is looked up first because it is needed twice: it is cast into the field,
        // and it receives the click listener. The description names both the field and the method
        // so a missing id reports both uses.
        View view = finder.findRequiredView(source, R.id.add_daily_pick_time, "field 'mAddDailyPickTime' and method 'onClick'");
        target.mAddDailyPickTime = finder.castView(view, R.id.add_daily_pick_time, "field 'mAddDailyPickTime'", TextView.class);
        mAddDailyPickTimeView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to the
        // activity's onClick, which tells the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAddDailyFrontLength = finder.findRequiredViewAsType(source, R.id.add_daily_front_length, "field 'mAddDailyFrontLength'", EditText.class);
        target.mAddDailyShower = finder.findRequiredViewAsType(source, R.id.add_daily_shower, "field 'mAddDailyShower'", CheckBox.class);
        target.mAddDailyBackLength = finder.findRequiredViewAsType(source, R.id.add_daily_back_length, "field 'mAddDailyBackLength'", EditText.class);
        target.mAddDailyOutSour = finder.findRequiredViewAsType(source, R.id.add_daily_out_sour, "field 'mAddDailyOutSour'", CheckBox.class);
        target.mAddDailyWeight = finder.findRequiredViewAsType(source, R.id.add_daily_weight, "field 'mAddDailyWeight'", EditText.class);
        target.mAddDiaryToilet = finder.findRequiredViewAsType(source, R.id.add_diary_toilet, "field 'mAddDiaryToilet'", CheckBox.class);
        target.mAddDailyAddition = finder.findRequiredViewAsType(source, R.id.add_daily_addition, "field 'mAddDailyAddition'", EditText.class);
        view = finder.findRequiredView(source, R.id.add_diary_image, "field 'mAddDiaryImage' and method 'onClick'");
        target.mAddDiaryImage = finder.castView(view, R.id.add_diary_image, "field 'mAddDiaryImage'", ImageView.class);
        mAddDiaryImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mActivityAddDiary = finder.findRequiredViewAsType(source, R.id.activity_add_diary, "field 'mActivityAddDiary'", LinearLayout.class);
        target.mAddDiaryFood = finder.findRequiredViewAsType(source, R.id.add_diary_food, "field 'mAddDiaryFood'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; without it the calls below would run on an already
        // cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddDailyToolbar = null;
        target.mAddDailyPickTime = null;
        target.mAddDailyFrontLength = null;
        target.mAddDailyShower = null;
        target.mAddDailyBackLength = null;
        target.mAddDailyOutSour = null;
        target.mAddDailyWeight = null;
        target.mAddDiaryToilet = null;
        target.mAddDailyAddition = null;
        target.mAddDiaryImage = null;
        target.mActivityAddDiary = null;
        target.mAddDiaryFood = null;

        // Listeners are removed through the saved views because the target's fields were nulled
        // just above.
        mAddDailyPickTimeView.setOnClickListener(null);
        mAddDailyPickTimeView = null;
        mAddDiaryImageView.setOnClickListener(null);
        mAddDiaryImageView = null;

        this.target = null;
    }
}
