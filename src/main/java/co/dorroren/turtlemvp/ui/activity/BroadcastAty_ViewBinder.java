/*
 * Hands ButterKnife a BroadcastAty_ViewBinding that binds the activity's views and later releases
 * them.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BroadcastAty_ViewBinder implements ViewBinder<BroadcastAty> {
  @Override public Unbinder bind(final Finder finder, final BroadcastAty target, Object source) {
    return new BroadcastAty_ViewBinding<>(target, finder, source);
  }
}
