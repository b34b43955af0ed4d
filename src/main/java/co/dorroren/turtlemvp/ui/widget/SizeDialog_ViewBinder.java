/*
 * Returns a SizeDialog_ViewBinding for the given dialog and source; the binding does the view
 * lookups when it is constructed.
 */
package co.dorroren.turtlemvp.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SizeDialog_ViewBinder implements ViewBinder<SizeDialog> {
    @Override
    public Unbinder bind(Finder finder, SizeDialog target, Object source) {
        return new SizeDialog_ViewBinding<>(target, finder, source);
    }
}
