/*
 * Looks up the settings screen's views in a source by id, casts each one to its expected widget
 * type and stores it in the target's fields. Clicks on five of the frame rows go to the target's
 * single onClick(View). The constructor runs once before unbind. unbind then clears every field
 * the constructor set, detaches the click listeners from the views kept in the private fields, and
 * drops the target, so a second unbind throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * The type parameter lets a subclass of SettingAty be bound through the same field assignments.
 */
public class SettingAty_ViewBinding<T extends SettingAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this row's click listener later; the four View fields
   * below do the same for their rows.
   */
  private View setNotifyView;

  private View setInputMobileView;

  private View setLoginOutView;

  private View setBroadcastView;

  private View setAboutView;

  public SettingAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with the quoted field name in its message, when the id is
    // missing from the source or the view has another type. A layout change therefore breaks here
    // at bind time rather than at first use.
    target.mSettingToolbar = finder.findRequiredViewAsType(source, R.id.add_notify_toolbar, "field 'mSettingToolbar'", Toolbar.class);
    target.mSetAvatar = finder.findRequiredViewAsType(source, R.id.set_avatar, "field 'mSetAvatar'", ImageView.class);
    target.mSetNickname = finder.findRequiredViewAsType(source, R.id.set_nickname, "field 'mSetNickname'", TextView.class);
    target.mSetGender = finder.findRequiredViewAsType(source, R.id.set_gender, "field 'mSetGender'", TextView.class);
    target.mSetBirthday = finder.findRequiredViewAsType(source, R.id.set_birthday, "field 'mSetBirthday'", TextView.class);
    target.mSetCity = finder.findRequiredViewAsType(source, R.id.set_city, "field 'mSetCity'", TextView.class);
    // Each clickable row is found once as a plain View and then cast, so the same instance gets
    // both the field and the listener. The description names both uses so that a failure message
    // points at each of them.
    view = finder.findRequiredView(source, R.id.set_notify, "field 'mSetNotify' and method 'onClick'");
    target.mSetNotify = finder.castView(view, R.id.set_notify, "field 'mSetNotify'", FrameLayout.class);
    setNotifyView = view;
    // The debouncing listener drops a click that arrives too soon after one it already handled. It
    // passes the clicked view on, so the target's onClick can tell the five rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_input_mobile, "field 'mSetInputMobile' and method 'onClick'");
    target.mSetInputMobile = finder.castView(view, R.id.set_input_mobile, "field 'mSetInputMobile'", FrameLayout.class);
    setInputMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_login_out, "field 'mSetLoginOut' and method 'onClick'");
    target.mSetLoginOut = finder.castView(view, R.id.set_login_out, "field 'mSetLoginOut'", FrameLayout.class);
    setLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound by type only and gets no click listener.
    target.mActivitySetting = finder.findRequiredViewAsType(source, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.set_broadcast, "field 'mSetBroadcast' and method 'onClick'");
    target.mSetBroadcast = finder.castView(view, R.id.set_broadcast, "field 'mSetBroadcast'", FrameLayout.class);
    setBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_about, "field 'mSetAbout' and method 'onClick'");
    target.mSetAbout = finder.castView(view, R.id.set_about, "field 'mSetAbout'", FrameLayout.class);
    setAboutView = view;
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
    // A null target means unbind already ran; throwing here stops a second release of the same
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSettingToolbar = null;
    target.mSetAvatar = null;
    target.mSetNickname = null;
    target.mSetGender = null;
    target.mSetBirthday = null;
    target.mSetCity = null;
    target.mSetNotify = null;
    target.mSetInputMobile = null;
    target.mSetLoginOut = null;
    target.mActivitySetting = null;
    target.mSetBroadcast = null;
    target.mSetAbout = null;

    // The anonymous listeners hold the final target, so removing them from the views lets the
    // activity be collected after unbind.
    setNotifyView.setOnClickListener(null);
    setNotifyView = null;
    setInputMobileView.setOnClickListener(null);
    setInputMobileView = null;
    setLoginOutView.setOnClickListener(null);
    setLoginOutView = null;
    setBroadcastView.setOnClickListener(null);
    setBroadcastView = null;
    setAboutView.setOnClickListener(null);
    setAboutView = null;

    // The target is cleared last, so that the null check above catches a repeated call.
    this.target = null;
  }
}
