/*
 * Creates the ShareAty view binding for a target and its view source, and returns it as the
 * Unbinder that releases those views.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareAty_ViewBinder implements ViewBinder<ShareAty> {
  @Override
  public Unbinder bind(Finder finder, ShareAty target, Object source) {
    return new ShareAty_ViewBinding<ShareAty>(target, finder, source);
  }
}
