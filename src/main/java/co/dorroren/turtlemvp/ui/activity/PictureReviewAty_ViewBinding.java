/*
 * Looks up PictureReviewAty's toolbar and image view by id and stores them in its fields; unbind
 * sets them back to null.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class PictureReviewAty_ViewBinding<T extends PictureReviewAty> implements Unbinder {
  protected T target;

  public PictureReviewAty_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the view is absent or of the
    // wrong type.
    target.mPictureReviewToolbar = finder.findRequiredViewAsType(source, R.id.picture_review_toolbar, "field 'mPictureReviewToolbar'", Toolbar.class);
    target.mPictureReviewShow = finder.findRequiredViewAsType(source, R.id.picture_review_show, "field 'mPictureReviewShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPictureReviewToolbar = null;
    target.mPictureReviewShow = null;

    this.target = null;
  }
}
