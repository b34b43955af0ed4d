/*
 * Binds AboutAty's annotated fields to views found in the source through a ButterKnife Finder, and
 * routes clicks on five of them to the activity's onClick. The constructor looks up each required
 * view and casts it to the field's type. For the clickable ones, it also keeps the raw view in a
 * private field and attaches a debouncing listener. unbind reverses this: it nulls every bound
 * field on the target, detaches the five listeners, then drops the target, so it can run only
 * once.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class AboutAty_ViewBinding<T extends AboutAty> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * This is held only so unbind can remove the click listener; the other four private views serve
   * the same purpose.
   */
  private View mAboutIntroduceView;

  private View mAboutOfficialSinaView;

  private View mAboutOfficialWechatView;

  private View mAboutFeedbackView;

  private View mAboutAgreementView;

  public AboutAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description when the id is missing or the view
    // has the wrong type, so the layout must contain every one of these ids.
    target.mAboutToolbar = finder.findRequiredViewAsType(source, R.id.about_toolbar, "field 'mAboutToolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.about_introduce, "field 'mAboutIntroduce' and method 'onClick'");
    target.mAboutIntroduce = finder.castView(view, R.id.about_introduce, "field 'mAboutIntroduce'", FrameLayout.class);
    mAboutIntroduceView = view;
    // DebouncingOnClickListener forwards to doClick only while clicks are enabled and re-enables
    // them through a later main-thread post, so rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, which tells them apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_official_sina, "field 'mAboutOfficialSina' and method 'onClick'");
    target.mAboutOfficialSina = finder.castView(view, R.id.about_official_sina, "field 'mAboutOfficialSina'", FrameLayout.class);
    mAboutOfficialSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_official_wechat, "field 'mAboutOfficialWechat' and method 'onClick'");
    target.mAboutOfficialWechat = finder.castView(view, R.id.about_official_wechat, "field 'mAboutOfficialWechat'", FrameLayout.class);
    mAboutOfficialWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_feedback, "field 'mAboutFeedback' and method 'onClick'");
    target.mAboutFeedback = finder.castView(view, R.id.about_feedback, "field 'mAboutFeedback'", FrameLayout.class);
    mAboutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIntroduceTv = finder.findRequiredViewAsType(source, R.id.introduce_tv, "field 'mIntroduceTv'", TextView.class);
    target.mAgreementTv = finder.findRequiredViewAsType(source, R.id.agreement_tv, "field 'mAgreementTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.about_agreement, "field 'mAboutAgreement' and method 'onClick'");
    target.mAboutAgreement = finder.castView(view, R.id.about_agreement, "field 'mAboutAgreement'", FrameLayout.class);
    mAboutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeiboTv = finder.findRequiredViewAsType(source, R.id.weibo_tv, "field 'mWeiboTv'", TextView.class);
    target.mWechatTv = finder.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAboutToolbar = null;
    target.mAboutIntroduce = null;
    target.mAboutOfficialSina = null;
    target.mAboutOfficialWechat = null;
    target.mAboutFeedback = null;
    target.mIntroduceTv = null;
    target.mAgreementTv = null;
    target.mAboutAgreement = null;
    target.mWeiboTv = null;
    target.mWechatTv = null;

    // Removing the listeners breaks the link from each view to the anonymous listener that
    // captures target.
    mAboutIntroduceView.setOnClickListener(null);
    mAboutIntroduceView = null;
    mAboutOfficialSinaView.setOnClickListener(null);
    mAboutOfficialSinaView = null;
    mAboutOfficialWechatView.setOnClickListener(null);
    mAboutOfficialWechatView = null;
    mAboutFeedbackView.setOnClickListener(null);
    mAboutFeedbackView = null;
    mAboutAgreementView.setOnClickListener(null);
    mAboutAgreementView = null;

    this.target = null;
  }
}
