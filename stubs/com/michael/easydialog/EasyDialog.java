/*
 * Stand-in for EasyDialog (com.michael.easydialog), which no registry serves. Written from this
 * project's callers: a tip pop-up that shows a view on a rounded background of the given colour,
 * centred above (gravity 0) or below (gravity 1) the attached view, with the given show and
 * dismiss animations. A touch outside it dismisses it when that is enabled.
 */
package com.michael.easydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyDialog {
    private static final int GRAVITY_TOP = 0;

    private final Context mContext;
    private final FrameLayout mContainer;
    private final PopupWindow mPopup;
    private View mAttachedView;
    private int mGravity = GRAVITY_TOP;
    private boolean mTouchOutsideDismiss;
    private Animator mTranslationShow, mAlphaShow, mTranslationDismiss, mAlphaDismiss;
    private boolean mDismissing;

    public EasyDialog(Context context) {
        mContext = context;
        int padding = dp(8);
        mContainer = new FrameLayout(context);
        mContainer.setPadding(padding, padding, padding, padding);
        mPopup = new PopupWindow(mContainer, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundColor(Color.WHITE);
    }

    public EasyDialog setLayout(View layout) {
        mContainer.removeAllViews();
        mContainer.addView(layout);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View attachedView) {
        mAttachedView = attachedView;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(6));
        // This stub draws only a rounded rectangle, with no triangle pointing at the attached
        // view, unlike EasyDialog, which draws one toward that view.
        mContainer.setBackground(background);
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        mTouchOutsideDismiss = dismiss;
        return this;
    }

    /**
     * 0 shows the dialog above the attached view, any other value below it.
     */
    public EasyDialog setGravity(int gravity) {
        // Every non-zero value places the dialog below the attached view in this stub, unlike
        // EasyDialog, whose gravities 2 and 3 place it to the left or right of the view.
        mGravity = gravity;
        return this;
    }

    /**
     * direction 0 moves along x, any other value along y, through the given offsets in px.
     */
    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        mTranslationShow = translation(direction, duration, values);
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        mAlphaShow = ObjectAnimator.ofFloat(mContainer, "alpha", values).setDuration(duration);
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        mTranslationDismiss = translation(direction, duration, values);
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        mAlphaDismiss = ObjectAnimator.ofFloat(mContainer, "alpha", values).setDuration(duration);
        return this;
    }

    public EasyDialog show() {
        mPopup.setOutsideTouchable(mTouchOutsideDismiss);
        mPopup.setFocusable(mTouchOutsideDismiss);
        mPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= mContainer.getWidth()
                        || event.getY() >= mContainer.getHeight()));
                if (outside && mTouchOutsideDismiss) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mContainer.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = mContainer.getMeasuredWidth();
        int height = mContainer.getMeasuredHeight();
        int[] location = new int[2];
        mAttachedView.getLocationOnScreen(location);
        int x = location[0] + (mAttachedView.getWidth() - width) / 2;
        x = Math.max(0, Math.min(x, metrics.widthPixels - width));
        int y = mGravity == GRAVITY_TOP ? location[1] - height
                : location[1] + mAttachedView.getHeight();
        mPopup.showAtLocation(mAttachedView, Gravity.NO_GRAVITY, x, Math.max(0, y));
        play(mTranslationShow, mAlphaShow, null);
        return this;
    }

    private void dismiss() {
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        play(mTranslationDismiss, mAlphaDismiss, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                }
            }
        });
    }

    private void play(Animator translation, Animator alpha, AnimatorListenerAdapter end) {
        AnimatorSet set = new AnimatorSet();
        if (translation != null && alpha != null) {
            set.playTogether(translation, alpha);
        } else if (translation != null || alpha != null) {
            set.play(translation != null ? translation : alpha);
        } else if (end != null) {
            end.onAnimationEnd(set);
            return;
        } else {
            return;
        }
        if (end != null) {
            set.addListener(end);
        }
        set.start();
    }

    private Animator translation(int direction, int duration, float[] values) {
        return ObjectAnimator.ofFloat(mContainer, direction == 0 ? "translationX" : "translationY",
                values).setDuration(duration);
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
