/*
 * Assigns LocationDialog's text, image and background-layout fields from the source by resource
 * id, failing if any is missing or has the wrong type. unbind nulls them and then the stored
 * target, so a second unbind throws instead of running twice.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class LocationDialog_ViewBinding<T extends LocationDialog> implements Unbinder {
  protected T target;

  public LocationDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLocationTv = finder.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mLocationIv = finder.findRequiredViewAsType(source, R.id.location_iv, "field 'mLocationIv'", ImageView.class);
    target.mLocationBg = finder.findRequiredViewAsType(source, R.id.location_bg, "field 'mLocationBg'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLocationTv = null;
    target.mLocationIv = null;
    target.mLocationBg = null;

    this.target = null;
  }
}
