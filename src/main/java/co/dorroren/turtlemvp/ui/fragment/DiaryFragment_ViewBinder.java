/*
 * Butter Knife entry point for DiaryFragment: bind returns a DiaryFragment_ViewBinding that fills
 * the fragment's annotated view fields from the source.
 */
package co.dorroren.turtlemvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiaryFragment_ViewBinder implements ViewBinder<DiaryFragment> {
  @Override
  public Unbinder bind(Finder finder, DiaryFragment target, Object source) {
    return new DiaryFragment_ViewBinding<>(target, finder, source);
  }
}
