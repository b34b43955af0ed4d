/*
 * Lets ButterKnife bind PickImgAty: bind builds a PickImgAty_ViewBinding that fills the activity's
 * view fields from the source.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PickImgAty_ViewBinder implements ViewBinder<PickImgAty> {
  @Override
  public Unbinder bind(Finder finder, PickImgAty target, Object source) {
    return new PickImgAty_ViewBinding<>(target, finder, source);
  }
}
