/*
 * Looks up the list view and toolbar by id in a source, type-checks them and stores them in a
 * SickListAty. unbind clears both fields and drops the target, so a second call throws.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class SickListAty_ViewBinding<T extends SickListAty> implements Unbinder {
  protected T target;

  public SickListAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSickListView = finder.findRequiredViewAsType(source, R.id.sick_list_view, "field 'mSickListView'", ListView.class);
    target.mSickListToolbar = finder.findRequiredViewAsType(source, R.id.sick_list_toolbar, "field 'mSickListToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSickListView = null;
    target.mSickListToolbar = null;

    this.target = null;
  }
}
