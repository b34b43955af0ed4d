/*
 * Lets ButterKnife bind MainAty by returning a MainAty_ViewBinding for the target, the finder and
 * the source.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainAty_ViewBinder implements ViewBinder<MainAty> {
  @Override
  public Unbinder bind(Finder finder, MainAty target, Object source) {
    return new MainAty_ViewBinding<>(target, finder, source);
  }
}
