/*
 * Lets ButterKnife bind NotifyAty: bind builds a NotifyAty_ViewBinding that fills the activity's
 * view fields from the source.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyAty_ViewBinder implements ViewBinder<NotifyAty> {
  @Override
  public Unbinder bind(Finder finder, NotifyAty target, Object source) {
    return new NotifyAty_ViewBinding<>(target, finder, source);
  }
}
