/*
 * Creates the AboutAty_ViewBinding that looks up and wires an AboutAty's views through
 * ButterKnife's Finder.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutAty_ViewBinder implements ViewBinder<AboutAty> {
    @Override
    public Unbinder bind(Finder finder, AboutAty target, Object source) {
        return new AboutAty_ViewBinding<>(target, finder, source);
    }
}
