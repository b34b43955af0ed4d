/*
 * Creates the SickListAty view binding for a target and its source, and returns it as the Unbinder
 * for those views.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SickListAty_ViewBinder implements ViewBinder<SickListAty> {
  @Override
  public Unbinder bind(Finder finder, SickListAty target, Object source) {
    return new SickListAty_ViewBinding<SickListAty>(target, finder, source);
  }
}
