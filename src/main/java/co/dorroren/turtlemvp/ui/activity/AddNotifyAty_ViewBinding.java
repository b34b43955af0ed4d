/*
 * Binds the reminder screen's toolbar, labels, input field and layout into the activity's fields,
 * and sends clicks on the four option rows to the activity's onClick. The constructor runs every
 * lookup at once, so the activity's fields are usable only after it returns. unbind nulls the
 * fields, detaches the four listeners and clears target. A second unbind call finds target null
 * and throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class AddNotifyAty_ViewBinding<T extends AddNotifyAty> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The four clickable rows are kept apart from the target's fields so unbind can detach their
     * listeners after those fields are nulled.
     */
    private View mRepeatTypeView;
    private View mNotifyTimeView;
    private View mNotifyTypeView;
    private View mSelectTurtleView;

    public AddNotifyAty_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mSettingToolbar = finder.findRequiredViewAsType(source, R.id.add_notify_toolbar, "field 'mSettingToolbar'", Toolbar.class);
        target.mRepeatTypeTv = finder.findRequiredViewAsType(source, R.id.repeat_type_tv, "field 'mRepeatTypeTv'", TextView.class);
        // The plain View is needed both for the typed field and for the click listener. Each of
        // the four rows, repeat, time, type and turtle, follows the same pattern.
        View view = finder.findRequiredView(source, R.id.repeat_type, "field 'mRepeatType' and method 'onClick'");
        target.mRepeatType = finder.castView(view, R.id.repeat_type, "field 'mRepeatType'", FrameLayout.class);
        mRepeatTypeView = view;
        // Each debounced listener sends the view itself to onClick, which dispatches by view id to
        // the matching chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNotifyTimeTv = finder.findRequiredViewAsType(source, R.id.notify_time_tv, "field 'mNotifyTimeTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.notify_time, "field 'mNotifyTime' and method 'onClick'");
        target.mNotifyTime = finder.castView(view, R.id.notify_time, "field 'mNotifyTime'", FrameLayout.class);
        mNotifyTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNotifyTypeTv = finder.findRequiredViewAsType(source, R.id.notify_type_tv, "field 'mNotifyTypeTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.notify_type, "field 'mNotifyType' and method 'onClick'");
        target.mNotifyType = finder.castView(view, R.id.notify_type, "field 'mNotifyType'", FrameLayout.class);
        mNotifyTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSelectTurtleTv = finder.findRequiredViewAsType(source, R.id.select_turtle_tv, "field 'mSelectTurtleTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.select_turtle, "field 'mSelectTurtle' and method 'onClick'");
        target.mSelectTurtle = finder.castView(view, R.id.select_turtle, "field 'mSelectTurtle'", FrameLayout.class);
        mSelectTurtleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in a single call.
        target.mNotifyAddition = finder.findRequiredViewAsType(source, R.id.notify_addition, "field 'mNotifyAddition'", EditText.class);
        target.mActivityNotify = finder.findRequiredViewAsType(source, R.id.activity_notify, "field 'mActivityNotify'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise act on a binding that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSettingToolbar = null;
        target.mRepeatTypeTv = null;
        target.mRepeatType = null;
        target.mNotifyTimeTv = null;
        target.mNotifyTime = null;
        target.mNotifyTypeTv = null;
        target.mNotifyType = null;
        target.mSelectTurtleTv = null;
        target.mSelectTurtle = null;
        target.mNotifyAddition = null;
        target.mActivityNotify = null;

        // Listeners are detached through the saved views, because the target's fields are already
        // null at this point.
        mRepeatTypeView.setOnClickListener(null);
        mRepeatTypeView = null;
        mNotifyTimeView.setOnClickListener(null);
        mNotifyTimeView = null;
        mNotifyTypeView.setOnClickListener(null);
        mNotifyTypeView = null;
        mSelectTurtleView.setOnClickListener(null);
        mSelectTurtleView = null;

        this.target = null;
    }
}
