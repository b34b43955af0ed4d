/*
 * ButterKnife entry point for LocationDialog: each bind call creates a LocationDialog_ViewBinding,
 * returned as the Unbinder that later clears its views.
 */
package co.dorroren.turtlemvp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationDialog_ViewBinder implements ViewBinder<LocationDialog> {
  @Override public Unbinder bind(Finder finder, LocationDialog target, Object source) {
    return new LocationDialog_ViewBinding<>(target, finder, source);
  }
}
