/*
 * Assigns AgeDialog's three view fields from the source by resource id and clears them again on
 * unbind. Each lookup fails, naming the field, when the id is absent or the view has another type.
 * The stored target doubles as a guard: it is null after unbind, so a second unbind throws.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class AgeDialog_ViewBinding<T extends AgeDialog> implements Unbinder {
  protected T target;

  public AgeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTempTv = finder.findRequiredViewAsType(source, R.id.temp_tv, "field 'mTempTv'", TextView.class);
    target.mAgeTv = finder.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mTemperature = finder.findRequiredViewAsType(source, R.id.temperature, "field 'mTemperature'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTempTv = null;
    target.mAgeTv = null;
    target.mTemperature = null;

    this.target = null;
  }
}
