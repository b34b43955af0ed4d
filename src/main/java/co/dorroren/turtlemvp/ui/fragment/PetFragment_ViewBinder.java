/*
 * Butter Knife entry point for PetFragment: bind returns a PetFragment_ViewBinding built from the
 * target fragment and the source.
 */
package co.dorroren.turtlemvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PetFragment_ViewBinder implements ViewBinder<PetFragment> {
  @Override
  public Unbinder bind(Finder finder, PetFragment target, Object source) {
    return new PetFragment_ViewBinding<>(target, finder, source);
  }
}
