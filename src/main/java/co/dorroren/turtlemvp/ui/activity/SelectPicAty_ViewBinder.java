/*
 * Returns a new SelectPicAty_ViewBinding over the given target and source whenever ButterKnife
 * binds a SelectPicAty.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPicAty_ViewBinder implements ViewBinder<SelectPicAty> {
  @Override
  public Unbinder bind(Finder finder, SelectPicAty target, Object source) {
    return new SelectPicAty_ViewBinding<>(target, finder, source);
  }
}
