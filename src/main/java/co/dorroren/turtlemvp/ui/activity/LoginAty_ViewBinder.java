/*
 * Lets ButterKnife bind LoginAty by returning a LoginAty_ViewBinding built from the target, the
 * finder and the source.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginAty_ViewBinder implements ViewBinder<LoginAty> {
  @Override
  public Unbinder bind(Finder finder, LoginAty target, Object source) {
    return new LoginAty_ViewBinding<>(target, finder, source);
  }
}
