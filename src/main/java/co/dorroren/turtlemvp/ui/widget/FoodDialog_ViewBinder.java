/*
 * ButterKnife entry point for FoodDialog: each bind call creates a FoodDialog_ViewBinding that
 * performs the lookups.
 */
package co.dorroren.turtlemvp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoodDialog_ViewBinder implements ViewBinder<FoodDialog> {
  @Override public Unbinder bind(Finder finder, FoodDialog target, Object source) {
    return new FoodDialog_ViewBinding<>(target, finder, source);
  }
}
