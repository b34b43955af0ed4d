/*
 * Lets ButterKnife bind PictureReviewAty: bind builds a PictureReviewAty_ViewBinding that fills
 * the activity's view fields from the source.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureReviewAty_ViewBinder implements ViewBinder<PictureReviewAty> {
  @Override
  public Unbinder bind(Finder finder, PictureReviewAty target, Object source) {
    return new PictureReviewAty_ViewBinding<>(target, finder, source);
  }
}
