/*
 * Returns a SharePopWindow_ViewBinding for the given window and source; the binding does the view
 * lookups when it is constructed.
 */
package co.dorroren.turtlemvp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePopWindow_ViewBinder implements ViewBinder<SharePopWindow> {
    @Override
    public Unbinder bind(Finder finder, SharePopWindow target, Object source) {
        return new SharePopWindow_ViewBinding<>(target, finder, source);
    }
}
