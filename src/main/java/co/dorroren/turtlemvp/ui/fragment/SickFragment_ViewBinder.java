/*
 * Butter Knife entry point for SickFragment: bind returns a SickFragment_ViewBinding built from
 * the target fragment and the source.
 */
package co.dorroren.turtlemvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SickFragment_ViewBinder implements ViewBinder<SickFragment> {
  @Override
  public Unbinder bind(Finder finder, SickFragment target, Object source) {
    return new SickFragment_ViewBinding<>(target, finder, source);
  }
}
