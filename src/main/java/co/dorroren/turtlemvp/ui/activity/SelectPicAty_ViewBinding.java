/*
 * Wires SelectPicAty's views for ButterKnife. The constructor looks up the toolbar, grid and
 * bottom bar by id in the source, failing if one is missing or of the wrong type. It routes bottom
 * bar clicks through a debouncing listener to target.onClick. unbind reverses this by nulling the
 * fields and the listener, and a second unbind throws because target is then null.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class SelectPicAty_ViewBinding<T extends SelectPicAty> implements Unbinder {
  protected T target;

  private View idBottomLyView;

  public SelectPicAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSelectPicToolbar = finder.findRequiredViewAsType(source, R.id.select_pic_toolbar, "field 'mSelectPicToolbar'", Toolbar.class);
    target.mIdGridView = finder.findRequiredViewAsType(source, R.id.id_gridView, "field 'mIdGridView'", GridView.class);
    view = finder.findRequiredView(source, R.id.id_bottom_ly, "field 'mIdBottomLy' and method 'onClick'");
    target.mIdBottomLy = finder.castView(view, R.id.id_bottom_ly, "field 'mIdBottomLy'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    idBottomLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectPicToolbar = null;
    target.mIdGridView = null;
    target.mIdBottomLy = null;

    idBottomLyView.setOnClickListener(null);
    idBottomLyView = null;

    this.target = null;
  }
}
