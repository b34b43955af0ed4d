/*
 * Binds SickFragment to its layout. The constructor looks up five required views in source and
 * stores each one, cast to FrameLayout, in the matching field of target. It also keeps its own
 * reference to each view and gives it a listener that calls target.onClick with the tapped view.
 * unbind() undoes all of this: it nulls the target's fields, clears every listener and then drops
 * the held views and target. The constructor and unbind() share target and the five view fields,
 * so unbind() must come after construction and may succeed only once.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds SickFragment's five category items; a tap on any of them reaches target.onClick(View).
 */
public class SickFragment_ViewBinding<T extends SickFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind(); a null value is how unbind()
   * knows the bindings are already gone.
   */
  protected T target;

  /**
   * Each view is held here as well as in target so that unbind() can still reach it to clear its
   * listener after the target's fields are nulled.
   */
  private View surgeryItemView;

  private View internalItemView;

  private View facialItemView;

  private View breedItemView;

  private View otherItemView;

  public SickFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.surgery_item, "field 'mSurgeryItem' and method 'onClick'");
    // castView fails the same way if the found view is not a FrameLayout.
    target.mSurgeryItem = finder.castView(view, R.id.surgery_item, "field 'mSurgeryItem'", FrameLayout.class);
    surgeryItemView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view, so onClick has to tell the items apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Internal_item, "field 'mInternalItem' and method 'onClick'");
    target.mInternalItem = finder.castView(view, R.id.Internal_item, "field 'mInternalItem'", FrameLayout.class);
    internalItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.facial_item, "field 'mFacialItem' and method 'onClick'");
    target.mFacialItem = finder.castView(view, R.id.facial_item, "field 'mFacialItem'", FrameLayout.class);
    facialItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.breed_item, "field 'mBreedItem' and method 'onClick'");
    target.mBreedItem = finder.castView(view, R.id.breed_item, "field 'mBreedItem'", FrameLayout.class);
    breedItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_item, "field 'mOtherItem' and method 'onClick'");
    target.mOtherItem = finder.castView(view, R.id.other_item, "field 'mOtherItem'", FrameLayout.class);
    otherItemView = view;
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

    target.mSurgeryItem = null;
    target.mInternalItem = null;
    target.mFacialItem = null;
    target.mBreedItem = null;
    target.mOtherItem = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    surgeryItemView.setOnClickListener(null);
    surgeryItemView = null;
    internalItemView.setOnClickListener(null);
    internalItemView = null;
    facialItemView.setOnClickListener(null);
    facialItemView = null;
    breedItemView.setOnClickListener(null);
    breedItemView = null;
    otherItemView.setOnClickListener(null);
    otherItemView = null;

    // Nulled only after every listener is removed, so the null check at the top makes any later
    // call throw.
    this.target = null;
  }
}
