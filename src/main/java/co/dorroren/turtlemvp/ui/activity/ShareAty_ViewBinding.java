/*
 * Binds the share screen's toolbar, picture and button from a source into a ShareAty, and sends
 * debounced button clicks to the target's no-argument onClick. unbind clears those three fields,
 * removes the button listener and drops the target, so calling it twice throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class ShareAty_ViewBinding<T extends ShareAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View shareBtnView;

  public ShareAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mShareDailyToolbar = finder.findRequiredViewAsType(source, R.id.share_daily_toolbar, "field 'mShareDailyToolbar'", Toolbar.class);
    target.mSharePic = finder.findRequiredViewAsType(source, R.id.share_pic, "field 'mSharePic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'", Button.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareDailyToolbar = null;
    target.mSharePic = null;
    target.mShareBtn = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    this.target = null;
  }
}
