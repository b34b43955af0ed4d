/*
 * Connects the login screen's views to LoginAty fields and routes their taps to the activity. The
 * constructor looks up four views in source through Finder. It stores each one in a target field
 * and in a private field of its own, and gives it a debounced listener that calls target.onClick
 * with the tapped view. unbind() may run once, after the constructor: it clears the target's
 * fields, detaches the four listeners and then drops target.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds LoginAty's three social login buttons and the guest entry; each tap reaches
 * target.onClick(View).
 */
public class LoginAty_ViewBinding<T extends LoginAty> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind(), so a null value marks this binding as
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the listener set on this view; the same holds for the three
   * fields below.
   */
  private View loginWeixinView;

  private View loginQqView;

  private View loginWeiboView;

  private View loginGuestView;

  public LoginAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description string if the layout has no
    // login_weixin view, and castView throws if that view is not a Button. Target fields assigned
    // before such a failure stay set.
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'mLoginWeixin' and method 'onClick'");
    target.mLoginWeixin = finder.castView(view, R.id.login_weixin, "field 'mLoginWeixin'", Button.class);
    loginWeixinView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onClick'");
    target.mLoginQq = finder.castView(view, R.id.login_qq, "field 'mLoginQq'", Button.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weibo, "field 'mLoginWeibo' and method 'onClick'");
    target.mLoginWeibo = finder.castView(view, R.id.login_weibo, "field 'mLoginWeibo'", Button.class);
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_guest, "field 'mLoginGuest' and method 'onClick'");
    target.mLoginGuest = finder.castView(view, R.id.login_guest, "field 'mLoginGuest'", TextView.class);
    loginGuestView = view;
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
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, any use of these fields by LoginAty meets null instead of a view.
    target.mLoginWeixin = null;
    target.mLoginQq = null;
    target.mLoginWeibo = null;
    target.mLoginGuest = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
    loginGuestView.setOnClickListener(null);
    loginGuestView = null;

    this.target = null;
  }
}
