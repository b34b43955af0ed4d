/*
 * Connects the main screen's views to MainAty fields and sends taps on the side bar to the
 * activity. The constructor fetches each view by id from source through Finder and assigns it to
 * the matching target field. Eight of them also get a debounced listener that forwards the tapped
 * view to target.onClick, and those views are kept in private fields. The other eight views are
 * bound as fields only, so nothing of theirs needs detaching. unbind() may run once after
 * construction: it clears all sixteen target fields, removes the eight listeners and finally drops
 * target.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;
import co.dorroren.turtlemvp.ui.widget.MainViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MainAty's toolbar, drawer and side bar, and sends taps on the eight side-bar entries to
 * target.onClick(View). unbind() reverses every assignment made here.
 */
public class MainAty_ViewBinding<T extends MainAty> implements Unbinder {
  /**
   * Cleared last in unbind(); its null value is what makes a second unbind() throw.
   */
  protected T target;

  /**
   * This and the seven View fields after it exist only so unbind() can remove the click listeners;
   * views bound without a listener get no such field.
   */
  private View sideBarUserHeadView;

  private View sideBarUserNicknameView;

  private View sideBarSickWikiView;

  private View sideBarTurtleWikiView;

  private View sideBarMyGalleryView;

  private View sideBarMyPetView;

  private View sideBarTurtleDailyView;

  private View sideBarSettingView;

  /**
   * target is final because each anonymous listener captures this parameter rather than the target
   * field, so clearing the field in unbind() alone would not release it.
   */
  public MainAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts in one step, throwing with the description
    // string if the view is missing or of another type. Views that also take a listener use
    // findRequiredView and castView instead, so the untyped View can be kept for unbind().
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mNavContent = finder.findRequiredViewAsType(source, R.id.nav_content, "field 'mNavContent'", RelativeLayout.class);
    // castView below throws unless the view under side_bar_user_head is a CircleImageView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.side_bar_user_head, "field 'mSideBarUserHead' and method 'onClick'");
    target.mSideBarUserHead = finder.castView(view, R.id.side_bar_user_head, "field 'mSideBarUserHead'", CircleImageView.class);
    sideBarUserHeadView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar_user_nickname, "field 'mSideBarUserNickname' and method 'onClick'");
    target.mSideBarUserNickname = finder.castView(view, R.id.side_bar_user_nickname, "field 'mSideBarUserNickname'", TextView.class);
    sideBarUserNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar_sick_wiki, "field 'mSideBarSickWiki' and method 'onClick'");
    target.mSideBarSickWiki = finder.castView(view, R.id.side_bar_sick_wiki, "field 'mSideBarSickWiki'", TextView.class);
    sideBarSickWikiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar_turtle_wiki, "field 'mSideBarTurtleWiki' and method 'onClick'");
    target.mSideBarTurtleWiki = finder.castView(view, R.id.side_bar_turtle_wiki, "field 'mSideBarTurtleWiki'", TextView.class);
    sideBarTurtleWikiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar_my_gallery, "field 'mSideBarMyGallery' and method 'onClick'");
    target.mSideBarMyGallery = finder.castView(view, R.id.side_bar_my_gallery, "field 'mSideBarMyGallery'", TextView.class);
    sideBarMyGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar_my_pet, "field 'mSideBarMyPet' and method 'onClick'");
    target.mSideBarMyPet = finder.castView(view, R.id.side_bar_my_pet, "field 'mSideBarMyPet'", TextView.class);
    sideBarMyPetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar_turtle_daily, "field 'mSideBarTurtleDaily' and method 'onClick'");
    target.mSideBarTurtleDaily = finder.castView(view, R.id.side_bar_turtle_daily, "field 'mSideBarTurtleDaily'", TextView.class);
    sideBarTurtleDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as plain View, so any widget type under side_bar_line passes the cast.
    target.mSideBarLine = finder.findRequiredViewAsType(source, R.id.side_bar_line, "field 'mSideBarLine'", View.class);
    view = finder.findRequiredView(source, R.id.side_bar_setting, "field 'mSideBarSetting' and method 'onClick'");
    target.mSideBarSetting = finder.castView(view, R.id.side_bar_setting, "field 'mSideBarSetting'", TextView.class);
    sideBarSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSideBarMenu = finder.findRequiredViewAsType(source, R.id.side_bar_menu, "field 'mSideBarMenu'", LinearLayout.class);
    // Cast to ImageView, so the layout must hold an ImageView or a subclass of it under
    // addDailyTv.
    target.mAddDailyTv = finder.findRequiredViewAsType(source, R.id.addDailyTv, "field 'mAddDailyTv'", ImageView.class);
    // The cast needs the view under main_container to be a MainViewPager or a subclass of it.
    target.mMainContainer = finder.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", MainViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first, so MainAty code running after unbind() meets null
    // instead of a detached view.
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavView = null;
    target.mNavContent = null;
    target.mSideBarUserHead = null;
    target.mSideBarUserNickname = null;
    target.mSideBarSickWiki = null;
    target.mSideBarTurtleWiki = null;
    target.mSideBarMyGallery = null;
    target.mSideBarMyPet = null;
    target.mSideBarTurtleDaily = null;
    target.mSideBarLine = null;
    target.mSideBarSetting = null;
    target.mSideBarMenu = null;
    target.mAddDailyTv = null;
    target.mMainContainer = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    sideBarUserHeadView.setOnClickListener(null);
    // Nulling each field after detaching lets the binding itself drop its view references too.
    sideBarUserHeadView = null;
    sideBarUserNicknameView.setOnClickListener(null);
    sideBarUserNicknameView = null;
    sideBarSickWikiView.setOnClickListener(null);
    sideBarSickWikiView = null;
    sideBarTurtleWikiView.setOnClickListener(null);
    sideBarTurtleWikiView = null;
    sideBarMyGalleryView.setOnClickListener(null);
    sideBarMyGalleryView = null;
    sideBarMyPetView.setOnClickListener(null);
    sideBarMyPetView = null;
    sideBarTurtleDailyView.setOnClickListener(null);
    sideBarTurtleDailyView = null;
    sideBarSettingView.setOnClickListener(null);
    sideBarSettingView = null;

    // Set to null only after every other step, which is what the check at the top of unbind()
    // relies on.
    this.target = null;
  }
}
