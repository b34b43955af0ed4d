/*
 * Looks up the toolbar and the list view by id in the given source and stores them in the
 * activity's fields, failing if either is missing or of another type; unbind clears both fields
 * and drops the target, and a second unbind throws IllegalStateException.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class BroadcastAty_ViewBinding<T extends BroadcastAty> implements Unbinder {
  protected T target;

  public BroadcastAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMsgListToolbar = finder.findRequiredViewAsType(source, R.id.msg_list_toolbar, "field 'mMsgListToolbar'", Toolbar.class);
    target.mMsgListView = finder.findRequiredViewAsType(source, R.id.msg_list_view, "field 'mMsgListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgListToolbar = null;
    target.mMsgListView = null;

    this.target = null;
  }
}
