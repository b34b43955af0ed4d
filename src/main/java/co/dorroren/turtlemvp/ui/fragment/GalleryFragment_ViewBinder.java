/*
 * Butter Knife entry point for GalleryFragment: bind returns a GalleryFragment_ViewBinding built
 * from the target fragment and the source.
 */
package co.dorroren.turtlemvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryFragment_ViewBinder implements ViewBinder<GalleryFragment> {
  @Override
  public Unbinder bind(Finder finder, GalleryFragment target, Object source) {
    return new GalleryFragment_ViewBinding<>(target, finder, source);
  }
}
