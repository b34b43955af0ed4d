/*
 * Connects the pet screen's views to PetFragment fields and forwards their taps to the fragment.
 * The constructor fetches seventeen views by id from source and assigns each to its target field.
 * On sixteen of them it also sets a debounced listener that calls target.onClick, and it keeps
 * those sixteen in private fields. Only the pet_fragment layout is bound without a listener.
 * unbind() may run once, after construction: it clears all seventeen target fields, removes the
 * sixteen listeners, and last drops target.
 */
package co.dorroren.turtlemvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds PetFragment's pet tank. Sixteen views send their taps to target.onClick(View).
 */
public class PetFragment_ViewBinding<T extends PetFragment> implements Unbinder {
  /**
   * Null only after unbind() has finished, which is what the guard at the top of unbind() tests.
   */
  protected T target;

  /**
   * Each of the sixteen View fields is kept only to detach its listener in unbind(); mPetFragment
   * has none because it gets no listener.
   */
  private View uvaLightIvView;

  private View uvbLightIvView;

  private View tMachineIvView;

  private View wetMachineIvView;

  private View shelterView;

  private View stoneLeftView;

  private View stoneRightView;

  private View stoneTopView;

  private View cactusView;

  private View nightLightIvView;

  private View showerBtnView;

  private View cleanBtnView;

  private View cureBtnView;

  private View emptyViewView;

  private View eatBtnView;

  private View eatContainerView;

  /**
   * target is final so the anonymous listeners can capture it; they hold this parameter, not the
   * field, which is why unbind() removes the listeners rather than relying on clearing target.
   */
  public PetFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, if uva_light_iv is absent, and
    // castView throws if the view is not an ImageView. Each block below repeats these steps for
    // another id.
    view = finder.findRequiredView(source, R.id.uva_light_iv, "field 'mUvaLightIv' and method 'onClick'");
    target.mUvaLightIv = finder.castView(view, R.id.uva_light_iv, "field 'mUvaLightIv'", ImageView.class);
    // This copy, not target.mUvaLightIv, is what unbind() later detaches, since unbind() nulls the
    // target field before it reaches the listeners.
    uvaLightIvView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same onClick with the tapped view, so that view is the
        // only thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uvb_light_iv, "field 'mUvbLightIv' and method 'onClick'");
    target.mUvbLightIv = finder.castView(view, R.id.uvb_light_iv, "field 'mUvbLightIv'", ImageView.class);
    uvbLightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.t_machine_iv, "field 'mTMachineIv' and method 'onClick'");
    target.mTMachineIv = finder.castView(view, R.id.t_machine_iv, "field 'mTMachineIv'", ImageView.class);
    tMachineIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_machine_iv, "field 'mWetMachineIv' and method 'onClick'");
    target.mWetMachineIv = finder.castView(view, R.id.wet_machine_iv, "field 'mWetMachineIv'", ImageView.class);
    wetMachineIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The decoration views from here to cactus are cast to ImageView as well; a layout with
    // another type under these ids fails the cast.
    view = finder.findRequiredView(source, R.id.shelter, "field 'mShelter' and method 'onClick'");
    target.mShelter = finder.castView(view, R.id.shelter, "field 'mShelter'", ImageView.class);
    shelterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stone_left, "field 'mStoneLeft' and method 'onClick'");
    target.mStoneLeft = finder.castView(view, R.id.stone_left, "field 'mStoneLeft'", ImageView.class);
    stoneLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stone_right, "field 'mStoneRight' and method 'onClick'");
    target.mStoneRight = finder.castView(view, R.id.stone_right, "field 'mStoneRight'", ImageView.class);
    stoneRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stone_top, "field 'mStoneTop' and method 'onClick'");
    target.mStoneTop = finder.castView(view, R.id.stone_top, "field 'mStoneTop'", ImageView.class);
    stoneTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cactus, "field 'mCactus' and method 'onClick'");
    target.mCactus = finder.castView(view, R.id.cactus, "field 'mCactus'", ImageView.class);
    cactusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.night_light_iv, "field 'mNightLightIv' and method 'onClick'");
    target.mNightLightIv = finder.castView(view, R.id.night_light_iv, "field 'mNightLightIv'", ImageView.class);
    nightLightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is fetched in one step with findRequiredViewAsType because no listener needs
    // its untyped View.
    target.mPetFragment = finder.findRequiredViewAsType(source, R.id.pet_fragment, "field 'mPetFragment'", RelativeLayout.class);
    // shower_btn, clean_btn, cure_btn and eat_btn are cast to Button; apart from empty_view, the
    // other tappable views are ImageViews.
    view = finder.findRequiredView(source, R.id.shower_btn, "field 'mShowerBtn' and method 'onClick'");
    target.mShowerBtn = finder.castView(view, R.id.shower_btn, "field 'mShowerBtn'", Button.class);
    showerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_btn, "field 'mCleanBtn' and method 'onClick'");
    target.mCleanBtn = finder.castView(view, R.id.clean_btn, "field 'mCleanBtn'", Button.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cure_btn, "field 'mCureBtn' and method 'onClick'");
    target.mCureBtn = finder.castView(view, R.id.cure_btn, "field 'mCureBtn'", Button.class);
    cureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onClick'");
    // empty_view is cast to plain View, so any widget type under that id passes.
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'", View.class);
    emptyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eat_btn, "field 'mEatBtn' and method 'onClick'");
    target.mEatBtn = finder.castView(view, R.id.eat_btn, "field 'mEatBtn'", Button.class);
    eatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eat_container, "field 'mEatContainer' and method 'onClick'");
    // eat_container is bound last; a failure at any earlier lookup leaves the fields already
    // assigned on target, and no binding object is returned to unbind them.
    target.mEatContainer = finder.castView(view, R.id.eat_container, "field 'mEatContainer'", ImageView.class);
    eatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared before the listeners, so PetFragment code that reads them
    // after unbind() meets null rather than a detached view.
    target.mUvaLightIv = null;
    target.mUvbLightIv = null;
    target.mTMachineIv = null;
    target.mWetMachineIv = null;
    target.mShelter = null;
    target.mStoneLeft = null;
    target.mStoneRight = null;
    target.mStoneTop = null;
    target.mCactus = null;
    target.mNightLightIv = null;
    // mPetFragment is cleared with the others even though it never had a listener, so the fragment
    // holds no view from this binding after unbind().
    target.mPetFragment = null;
    target.mShowerBtn = null;
    target.mCleanBtn = null;
    target.mCureBtn = null;
    target.mEmptyView = null;
    target.mEatBtn = null;
    target.mEatContainer = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    uvaLightIvView.setOnClickListener(null);
    // Clearing each View field after detaching its listener drops the binding's own reference to
    // the view as well.
    uvaLightIvView = null;
    uvbLightIvView.setOnClickListener(null);
    uvbLightIvView = null;
    tMachineIvView.setOnClickListener(null);
    tMachineIvView = null;
    wetMachineIvView.setOnClickListener(null);
    wetMachineIvView = null;
    shelterView.setOnClickListener(null);
    shelterView = null;
    stoneLeftView.setOnClickListener(null);
    stoneLeftView = null;
    stoneRightView.setOnClickListener(null);
    stoneRightView = null;
    stoneTopView.setOnClickListener(null);
    stoneTopView = null;
    cactusView.setOnClickListener(null);
    cactusView = null;
    nightLightIvView.setOnClickListener(null);
    nightLightIvView = null;
    showerBtnView.setOnClickListener(null);
    showerBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    cureBtnView.setOnClickListener(null);
    cureBtnView = null;
    emptyViewView.setOnClickListener(null);
    emptyViewView = null;
    eatBtnView.setOnClickListener(null);
    eatBtnView = null;
    eatContainerView.setOnClickListener(null);
    eatContainerView = null;

    // Cleared after every other step; a later unbind() then hits the guard and throws
    // IllegalStateException.
    this.target = null;
  }
}
