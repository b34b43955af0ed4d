/*
 * Connects the dialog's edit, delete and share entries to DiaryDialogMenu's fields and its single
 * click handler, and lets unbind reverse this. Each entry is found in source by id, cast to
 * TextView, stored on target and also kept here, because every one of them gets a listener that
 * unbind must detach. The layout must contain all three ids, share included, even when the dialog
 * serves as the book menu.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds DiaryDialogMenu's three entries and sends their taps to target.onClick(View).
 */
public class DiaryDialogMenu_ViewBinding<T extends DiaryDialogMenu> implements Unbinder {
  protected T target;

  private View menuEditView;

  private View menuDeleteView;

  private View menuShareView;

  public DiaryDialogMenu_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the inflated view lacks menu_edit or it is not a TextView, binding throws with this
    // description naming mMenuEdit and onClick.
    view = finder.findRequiredView(source, R.id.menu_edit, "field 'mMenuEdit' and method 'onClick'");
    target.mMenuEdit = finder.castView(view, R.id.menu_edit, "field 'mMenuEdit'", TextView.class);
    menuEditView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap posts one
    // choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_delete, "field 'mMenuDelete' and method 'onClick'");
    target.mMenuDelete = finder.castView(view, R.id.menu_delete, "field 'mMenuDelete'", TextView.class);
    menuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share is bound like the other entries; DiaryDialogMenu only changes its visibility
    // afterwards, so a hidden entry still keeps its listener.
    view = finder.findRequiredView(source, R.id.menu_share, "field 'mMenuShare' and method 'onClick'");
    target.mMenuShare = finder.castView(view, R.id.menu_share, "field 'mMenuShare'", TextView.class);
    menuShareView = view;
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
    // A second unbind fails here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenuEdit = null;
    target.mMenuDelete = null;
    target.mMenuShare = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    menuEditView.setOnClickListener(null);
    menuEditView = null;
    menuDeleteView.setOnClickListener(null);
    menuDeleteView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;

    // Clearing target last is what makes the check at the top of unbind catch a repeated call.
    this.target = null;
  }
}
