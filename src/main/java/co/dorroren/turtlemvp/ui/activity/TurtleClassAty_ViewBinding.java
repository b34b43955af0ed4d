/*
 * Fills the six annotated view fields of TurtleClassAty from the source by resource ID, and clears
 * them again on unbind. The constructor resolves each view with findRequiredViewAsType, which
 * fails when the view is absent or of another type and names the field from the description
 * string. unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

// Generated code from Butter Knife. Do not modify!
public class TurtleClassAty_ViewBinding<T extends TurtleClassAty> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  public TurtleClassAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order, and the first missing view stops the binding.
    target.mTurtleClassToolbar = finder.findRequiredViewAsType(source, R.id.turtle_class_toolbar, "field 'mTurtleClassToolbar'", Toolbar.class);
    target.mTurtleClassSpinner = finder.findRequiredViewAsType(source, R.id.turtle_class_spinner, "field 'mTurtleClassSpinner'", Spinner.class);
    target.mTurtleClassListView = finder.findRequiredViewAsType(source, R.id.turtle_class_list_view, "field 'mTurtleClassListView'", ListView.class);
    target.mActivityTurtleClass = finder.findRequiredViewAsType(source, R.id.activity_turtle_class, "field 'mActivityTurtleClass'", LinearLayout.class);
    target.mTurtleClassAdd = finder.findRequiredViewAsType(source, R.id.turtle_class_add, "field 'mTurtleClassAdd'", TextView.class);
    target.mTurtleClassInput = finder.findRequiredViewAsType(source, R.id.turtle_class_input, "field 'mTurtleClassInput'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTurtleClassToolbar = null;
    target.mTurtleClassSpinner = null;
    target.mTurtleClassListView = null;
    target.mActivityTurtleClass = null;
    target.mTurtleClassAdd = null;
    target.mTurtleClassInput = null;

    this.target = null;
  }
}
