package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddBookAty_ViewBinder implements ViewBinder<AddBookAty> {
  @Override public Unbinder bind(Finder finder, AddBookAty target, Object source) {
    return new AddBookAty_ViewBinding<>(target, finder, source);
  }
}
