/*
 * Fills the toolbar and pager fields of WikiBeanAty by resource ID and fails when either view is
 * missing or of another type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

// Generated code from Butter Knife. Do not modify!
public class WikiBeanAty_ViewBinding<T extends WikiBeanAty> implements Unbinder {
  /**
   * Null once unbound.
   */
  protected T target;

  public WikiBeanAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWikiBeanDetailToolbar = finder.findRequiredViewAsType(source, R.id.wiki_bean_detail_toolbar, "field 'mWikiBeanDetailToolbar'", Toolbar.class);
    target.mWikiViewPager = finder.findRequiredViewAsType(source, R.id.wiki_view_pager, "field 'mWikiViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWikiBeanDetailToolbar = null;
    target.mWikiViewPager = null;

    this.target = null;
  }
}
