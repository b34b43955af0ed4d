/*
 * Fills the toolbar and list view fields of WikiBeanListAty by resource ID and fails when either
 * view is missing or of another type. unbind nulls both fields and the target, and throws
 * IllegalStateException if called again.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

// Generated code from Butter Knife. Do not modify!
public class WikiBeanListAty_ViewBinding<T extends WikiBeanListAty> implements Unbinder {
  /**
   * Null once unbound.
   */
  protected T target;

  public WikiBeanListAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWikiBeanListToolbar = finder.findRequiredViewAsType(source, R.id.Wiki_bean_list_toolbar, "field 'mWikiBeanListToolbar'", Toolbar.class);
    target.mWikiBeanListView = finder.findRequiredViewAsType(source, R.id.Wiki_bean_list_view, "field 'mWikiBeanListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWikiBeanListToolbar = null;
    target.mWikiBeanListView = null;

    this.target = null;
  }
}
