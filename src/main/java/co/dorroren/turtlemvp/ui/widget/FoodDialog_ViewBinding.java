/*
 * Assigns FoodDialog's twelve view fields from the source by resource id: the detail text, the
 * container, the dialog root and nine food icons. unbind sets them all back to null.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class FoodDialog_ViewBinding<T extends FoodDialog> implements Unbinder {
  protected T target;

  public FoodDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with a message naming the field when the id is missing from the
    // inflated layout or the view is of another class. The fields must therefore match the
    // food_dialog layout.
    target.mFoodDetailTv = finder.findRequiredViewAsType(source, R.id.food_detail_tv, "field 'mFoodDetailTv'", TextView.class);
    target.mFoodContainer = finder.findRequiredViewAsType(source, R.id.food_container, "field 'mFoodContainer'", LinearLayout.class);
    target.mFoodDialog = finder.findRequiredViewAsType(source, R.id.food_dialog, "field 'mFoodDialog'", RelativeLayout.class);
    target.mFruitIv = finder.findRequiredViewAsType(source, R.id.fruit_iv, "field 'mFruitIv'", ImageView.class);
    target.mVegetableIv = finder.findRequiredViewAsType(source, R.id.vegetable_iv, "field 'mVegetableIv'", ImageView.class);
    target.mShellIv = finder.findRequiredViewAsType(source, R.id.shell_iv, "field 'mShellIv'", ImageView.class);
    target.mInsectIv = finder.findRequiredViewAsType(source, R.id.insect_iv, "field 'mInsectIv'", ImageView.class);
    target.mMeatIv = finder.findRequiredViewAsType(source, R.id.meat_iv, "field 'mMeatIv'", ImageView.class);
    target.mSeaweedIv = finder.findRequiredViewAsType(source, R.id.seaweed_iv, "field 'mSeaweedIv'", ImageView.class);
    target.mShrimpIv = finder.findRequiredViewAsType(source, R.id.shrimp_iv, "field 'mShrimpIv'", ImageView.class);
    target.mFishIv = finder.findRequiredViewAsType(source, R.id.fish_iv, "field 'mFishIv'", ImageView.class);
    target.mBirdIv = finder.findRequiredViewAsType(source, R.id.bird_iv, "field 'mBirdIv'", ImageView.class);
  }

  /**
   * The target reference is the only state here. Clearing it last makes a repeated unbind throw
   * instead of silently nulling fields twice.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFoodDetailTv = null;
    target.mFoodContainer = null;
    target.mFoodDialog = null;
    target.mFruitIv = null;
    target.mVegetableIv = null;
    target.mShellIv = null;
    target.mInsectIv = null;
    target.mMeatIv = null;
    target.mSeaweedIv = null;
    target.mShrimpIv = null;
    target.mFishIv = null;
    target.mBirdIv = null;

    this.target = null;
  }
}
