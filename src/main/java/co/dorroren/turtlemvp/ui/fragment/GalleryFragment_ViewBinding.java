/*
 * Connects GalleryFragment's RecyclerView field to the gallery_recycler_view view and clears it
 * again in unbind(); no listeners are set, so nothing else needs undoing.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds GalleryFragment's picture grid.
 */
public class GalleryFragment_ViewBinding<T extends GalleryFragment> implements Unbinder {
  protected T target;

  public GalleryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws with the description string if the view is missing or is not a RecyclerView.
    target.mGalleryRecyclerView = finder.findRequiredViewAsType(source, R.id.gallery_recycler_view, "field 'mGalleryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGalleryRecyclerView = null;

    this.target = null;
  }
}
