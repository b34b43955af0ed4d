/*
 * Hands ButterKnife a DiaryAty_ViewBinding that binds the diary screen's views and its click
 * handler.
 */
package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiaryAty_ViewBinder implements ViewBinder<DiaryAty> {
  @Override public Unbinder bind(final Finder finder, final DiaryAty target, Object source) {
    return new DiaryAty_ViewBinding<>(target, finder, source);
  }
}
