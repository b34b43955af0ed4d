/*
 * Assigns two TextViews, an ImageView and a FrameLayout, found by id in the source, to the
 * matching fields of a SizeDialog. findRequiredViewAsType fails if any view is missing or has
 * another type. unbind sets all four fields to null and drops the target.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class SizeDialog_ViewBinding<T extends SizeDialog> implements Unbinder {
    protected T target;

    public SizeDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mSizeTv = finder.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
        target.mWeightTv = finder.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
        target.mDialogSizeIv = finder.findRequiredViewAsType(source, R.id.dialog_size_iv, "field 'mDialogSizeIv'", ImageView.class);
        target.mSizeBg = finder.findRequiredViewAsType(source, R.id.size_bg, "field 'mSizeBg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time finds target null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSizeTv = null;
        target.mWeightTv = null;
        target.mDialogSizeIv = null;
        target.mSizeBg = null;
        this.target = null;
    }
}
