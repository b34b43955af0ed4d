/*
 * Looks up the toolbar and view pager by id in a source, type-checks them and stores them in a
 * SickDetailAty. unbind clears both fields and drops the target, so a second call throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class SickDetailAty_ViewBinding<T extends SickDetailAty> implements Unbinder {
  protected T target;

  public SickDetailAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSickDetailToolbar = finder.findRequiredViewAsType(source, R.id.sick_detail_toolbar, "field 'mSickDetailToolbar'", Toolbar.class);
    target.mSickViewPager = finder.findRequiredViewAsType(source, R.id.sick_view_pager, "field 'mSickViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSickDetailToolbar = null;
    target.mSickViewPager = null;

    this.target = null;
  }
}
