/*
 * Butter Knife entry point for TurtleClassAty: bind creates a TurtleClassAty_ViewBinding that
 * fills the target's view fields and returns it for unbinding.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TurtleClassAty_ViewBinder implements ViewBinder<TurtleClassAty> {
  @Override public Unbinder bind(Finder finder, TurtleClassAty target, Object source) {
    return new TurtleClassAty_ViewBinding<>(target, finder, source);
  }
}
