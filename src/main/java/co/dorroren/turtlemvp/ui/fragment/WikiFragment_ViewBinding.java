/*
 * Binds WikiFragment's layout in the same way as the other ViewBinding classes. The constructor
 * finds four required views, casts each one to RelativeLayout and stores it in target's fields. It
 * keeps a copy of each view for itself and attaches a listener that sends the tapped view to
 * target.onClick. unbind() clears target's fields first, then each listener and held view, and
 * then target itself, so it works once per binding and only after the constructor.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds WikiFragment's four turtle categories; a tap on any of them reaches
 * target.onClick(View).
 */
public class WikiFragment_ViewBinding<T extends WikiFragment> implements Unbinder {
  /**
   * A non-null value marks the bindings as live; unbind() checks it and nulls it at the end.
   */
  protected T target;

  private View seaTurtleView;

  private View groundTurtleView;

  private View waterTurtleView;

  private View halfWaterTurtleView;

  public WikiFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the layout lacks sea_turtle, findRequiredView throws and names the field in its message,
    // so no partial binding is returned.
    view = finder.findRequiredView(source, R.id.sea_turtle, "field 'mSeaTurtle' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout.
    target.mSeaTurtle = finder.castView(view, R.id.sea_turtle, "field 'mSeaTurtle'", RelativeLayout.class);
    seaTurtleView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so target.onClick must branch on its id to
        // find the category.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ground_turtle, "field 'mGroundTurtle' and method 'onClick'");
    target.mGroundTurtle = finder.castView(view, R.id.ground_turtle, "field 'mGroundTurtle'", RelativeLayout.class);
    groundTurtleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.water_turtle, "field 'mWaterTurtle' and method 'onClick'");
    target.mWaterTurtle = finder.castView(view, R.id.water_turtle, "field 'mWaterTurtle'", RelativeLayout.class);
    waterTurtleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.half_water_turtle, "field 'mHalfWaterTurtle' and method 'onClick'");
    target.mHalfWaterTurtle = finder.castView(view, R.id.half_water_turtle, "field 'mHalfWaterTurtle'", RelativeLayout.class);
    halfWaterTurtleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target's fields are cleared before the listeners, and the held view fields keep the views
    // reachable for the steps below.
    target.mSeaTurtle = null;
    target.mGroundTurtle = null;
    target.mWaterTurtle = null;
    target.mHalfWaterTurtle = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    seaTurtleView.setOnClickListener(null);
    seaTurtleView = null;
    groundTurtleView.setOnClickListener(null);
    groundTurtleView = null;
    waterTurtleView.setOnClickListener(null);
    waterTurtleView = null;
    halfWaterTurtleView.setOnClickListener(null);
    halfWaterTurtleView = null;

    this.target = null;
  }
}
