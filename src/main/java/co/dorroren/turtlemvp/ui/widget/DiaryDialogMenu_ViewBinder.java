/*
 * ButterKnife entry point for DiaryDialogMenu: each bind call passes the target and view source to
 * a new DiaryDialogMenu_ViewBinding, returned as its Unbinder.
 */
package co.dorroren.turtlemvp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiaryDialogMenu_ViewBinder implements ViewBinder<DiaryDialogMenu> {
  @Override public Unbinder bind(Finder finder, DiaryDialogMenu target, Object source) {
    return new DiaryDialogMenu_ViewBinding<>(target, finder, source);
  }
}
