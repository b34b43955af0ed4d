/*
 * Returns a new SettingAty_ViewBinding over the given target and source whenever ButterKnife binds
 * a SettingAty.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingAty_ViewBinder implements ViewBinder<SettingAty> {
  @Override
  public Unbinder bind(Finder finder, SettingAty target, Object source) {
    return new SettingAty_ViewBinding<>(target, finder, source);
  }
}
