/*
 * Gives ButterKnife a binder whose bind call creates an AddNotifyAty_ViewBinding; that binding
 * binds every view at once and is returned as the Unbinder.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddNotifyAty_ViewBinder implements ViewBinder<AddNotifyAty> {
    @Override public Unbinder bind(Finder finder, AddNotifyAty target, Object source) {
        return new AddNotifyAty_ViewBinding<>(target, finder, source);
    }
}
