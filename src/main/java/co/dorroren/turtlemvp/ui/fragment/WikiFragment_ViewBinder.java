/*
 * Butter Knife entry point for WikiFragment: bind returns a WikiFragment_ViewBinding built from
 * the target fragment and the source.
 */
package co.dorroren.turtlemvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WikiFragment_ViewBinder implements ViewBinder<WikiFragment> {
  @Override
  public Unbinder bind(Finder finder, WikiFragment target, Object source) {
    return new WikiFragment_ViewBinding<>(target, finder, source);
  }
}
