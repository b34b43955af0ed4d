/*
 * Looks up NotifyAty's toolbar, list view and root layout by id and stores them in its fields,
 * then sets those fields back to null on unbind.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class NotifyAty_ViewBinding<T extends NotifyAty> implements Unbinder {
  protected T target;

  public NotifyAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is missing or of
    // another type, so the layout must contain all three ids.
    target.mNotifyToolbar = finder.findRequiredViewAsType(source, R.id.notify_toolbar, "field 'mNotifyToolbar'", Toolbar.class);
    target.mNotifyListView = finder.findRequiredViewAsType(source, R.id.notify_list_view, "field 'mNotifyListView'", ListView.class);
    target.mActivityNotify = finder.findRequiredViewAsType(source, R.id.activity_notify, "field 'mActivityNotify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNotifyToolbar = null;
    target.mNotifyListView = null;
    target.mActivityNotify = null;

    this.target = null;
  }
}
