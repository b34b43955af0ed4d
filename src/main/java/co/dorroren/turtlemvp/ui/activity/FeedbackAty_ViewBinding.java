/*
 * Wires FeedbackAty's views to its fields when constructed and undoes this in unbind. The
 * constructor looks up each view in source through finder, stores it on target, and for the two
 * clickable views keeps its own reference so unbind can detach the listener later. unbind may run
 * only once: a second call finds target null and throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds FeedbackAty's views. Taps on the send button and on the page background reach
 * target.onClick(View).
 */
public class FeedbackAty_ViewBinding<T extends FeedbackAty> implements Unbinder {
  protected T target;

  private View activityFeddbackView;

  private View feedbackBtnView;

  public FeedbackAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks this id, and the text passed in names the field
    // and method that needed it, for that error message.
    view = finder.findRequiredView(source, R.id.activity_feddback, "field 'mActivityFeddback' and method 'onClick'");
    target.mActivityFeddback = finder.castView(view, R.id.activity_feddback, "field 'mActivityFeddback'", LinearLayout.class);
    activityFeddbackView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar and the text box get no listener, so only their fields are set and no reference
    // to them is kept for unbind.
    target.mFeedbackToolbar = finder.findRequiredViewAsType(source, R.id.feedback_toolbar, "field 'mFeedbackToolbar'", Toolbar.class);
    target.mFeedbackEt = finder.findRequiredViewAsType(source, R.id.feedback_et, "field 'mFeedbackEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onClick'");
    target.mFeedbackBtn = finder.castView(view, R.id.feedback_btn, "field 'mFeedbackBtn'", Button.class);
    feedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActivityFeddback = null;
    target.mFeedbackToolbar = null;
    target.mFeedbackEt = null;
    target.mFeedbackBtn = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    activityFeddbackView.setOnClickListener(null);
    activityFeddbackView = null;
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;

    // Clearing target last is what makes the check at the top of unbind catch a repeated call.
    this.target = null;
  }
}
