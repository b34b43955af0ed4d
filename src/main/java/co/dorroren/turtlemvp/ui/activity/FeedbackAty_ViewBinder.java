/*
 * Lets ButterKnife bind FeedbackAty by returning a FeedbackAty_ViewBinding built from the target,
 * the view finder and the source to search.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackAty_ViewBinder implements ViewBinder<FeedbackAty> {
  @Override
  public Unbinder bind(Finder finder, FeedbackAty target, Object source) {
    return new FeedbackAty_ViewBinding<>(target, finder, source);
  }
}
