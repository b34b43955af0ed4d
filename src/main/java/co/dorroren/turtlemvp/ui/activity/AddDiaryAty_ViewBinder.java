package co.dorroren.turtlemvp.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddDiaryAty_ViewBinder implements ViewBinder<AddDiaryAty> {
  @Override public Unbinder bind(Finder finder, AddDiaryAty target, Object source) {
    return new AddDiaryAty_ViewBinding<>(target, finder, source);
  }
}
