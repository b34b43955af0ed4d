/*
 * Looks up PickImgAty's toolbar and image grid by id and stores them in its fields; unbind clears
 * them again.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class PickImgAty_ViewBinding<T extends PickImgAty> implements Unbinder {
  protected T target;

  public PickImgAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup fails with an exception naming the field when the view is absent or of another
    // type.
    target.mSelectPicToolbar = finder.findRequiredViewAsType(source, R.id.select_pic_toolbar, "field 'mSelectPicToolbar'", Toolbar.class);
    target.mIdGridView = finder.findRequiredViewAsType(source, R.id.id_gridView, "field 'mIdGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectPicToolbar = null;
    target.mIdGridView = null;

    this.target = null;
  }
}
