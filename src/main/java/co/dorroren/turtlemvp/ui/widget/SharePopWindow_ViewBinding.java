/*
 * Assigns the four share ImageViews, found by id in the source, to the matching fields of a
 * SharePopWindow. findRequiredViewAsType fails if any view is missing or is not an ImageView.
 * unbind clears those fields and drops the target.
 */
package co.dorroren.turtlemvp.ui.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

public class SharePopWindow_ViewBinding<T extends SharePopWindow> implements Unbinder {
    protected T target;

    public SharePopWindow_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mShareFriend = finder.findRequiredViewAsType(source, R.id.share_friend, "field 'mShareFriend'", ImageView.class);
        target.mShareCircle = finder.findRequiredViewAsType(source, R.id.share_circle, "field 'mShareCircle'", ImageView.class);
        target.mShareQq = finder.findRequiredViewAsType(source, R.id.share_qq, "field 'mShareQq'", ImageView.class);
        target.mShareSina = finder.findRequiredViewAsType(source, R.id.share_sina, "field 'mShareSina'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mShareFriend = null;
        target.mShareCircle = null;
        target.mShareQq = null;
        target.mShareSina = null;
        this.target = null;
    }
}
