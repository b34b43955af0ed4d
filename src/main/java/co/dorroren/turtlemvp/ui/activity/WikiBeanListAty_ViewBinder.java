/*
 * Butter Knife entry point for WikiBeanListAty: bind creates the WikiBeanListAty_ViewBinding that
 * fills its views and later unbinds them.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WikiBeanListAty_ViewBinder implements ViewBinder<WikiBeanListAty> {
  @Override public Unbinder bind(Finder finder, WikiBeanListAty target, Object source) {
    return new WikiBeanListAty_ViewBinding<>(target, finder, source);
  }
}
