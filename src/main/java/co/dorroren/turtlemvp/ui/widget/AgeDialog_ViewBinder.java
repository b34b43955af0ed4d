/*
 * ButterKnife entry point for AgeDialog: each bind call creates an AgeDialog_ViewBinding, which
 * does the lookups.
 */
package co.dorroren.turtlemvp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgeDialog_ViewBinder implements ViewBinder<AgeDialog> {
  @Override public Unbinder bind(Finder finder, AgeDialog target, Object source) {
    return new AgeDialog_ViewBinding<>(target, finder, source);
  }
}
