/*
 * Fills DiaryFragment's list and empty-image fields from the source view when constructed, failing
 * when either id is missing or has the wrong view type; unbind sets both fields and the held
 * target to null.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class DiaryFragment_ViewBinding<T extends DiaryFragment> implements Unbinder {
  protected T target;

  public DiaryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBookListView = finder.findRequiredViewAsType(source, R.id.book_list_view, "field 'mBookListView'", ListView.class);
    target.mEmptyListView = finder.findRequiredViewAsType(source, R.id.empty_list_view, "field 'mEmptyListView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBookListView = null;
    target.mEmptyListView = null;

    this.target = null;
  }
}
