/*
 * Creates the SickDetailAty view binding for a target and its source, and returns it as the
 * Unbinder for those views.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SickDetailAty_ViewBinder implements ViewBinder<SickDetailAty> {
  @Override
  public Unbinder bind(Finder finder, SickDetailAty target, Object source) {
    return new SickDetailAty_ViewBinding<SickDetailAty>(target, finder, source);
  }
}
