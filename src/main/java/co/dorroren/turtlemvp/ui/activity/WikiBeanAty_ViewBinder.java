package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WikiBeanAty_ViewBinder implements ViewBinder<WikiBeanAty> {
  /**
   * Creates the binding that fills the target's view fields from source.
   */
  @Override public Unbinder bind(Finder finder, WikiBeanAty target, Object source) {
    return new WikiBeanAty_ViewBinding<>(target, finder, source);
  }
}
