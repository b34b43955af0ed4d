/*
 * Connects AddBookAty's layout to its fields. The constructor finds eight views by id, checks each
 * against its expected widget type, stores it in the activity and gives every view except the
 * toolbar a click listener. unbind reverses all of it. The two are paired: build one binding while
 * the layout exists and unbind it exactly once, after which the activity's view fields are null.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

/**
 * Binds AddBookAty's cover, fields and save button; a tap on any of the seven reaches
 * target.onClick(View).
 */
public class AddBookAty_ViewBinding<T extends AddBookAty> implements Unbinder {
  /**
   * The activity being bound; it is set to null at the end of unbind to mark the binding as
   * cleared.
   */
  protected T target;

  /**
   * This field and the six below keep the raw views apart from the target's fields, so unbind can
   * still remove their listeners after it has nulled those fields.
   */
  private View addDailyBookPicView;

  private View addDailyBookDateView;

  private View addDailyBookTypeView;

  private View addDailyBookNameView;

  private View addDailyBookGenderView;

  private View addDailyBookPriceView;

  private View addDailyBookAddView;

  /**
   * finder says how to search source for a view by id. Every lookup here is required, so a missing
   * id or a wrong widget type throws IllegalStateException, and the description string names the
   * field in that message.
   */
  public AddBookAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The toolbar needs no listener, so one typed lookup is enough.
    target.mAddDailyBookToolbar = finder.findRequiredViewAsType(source, R.id.add_daily_book_toolbar, "field 'mAddDailyBookToolbar'", Toolbar.class);
    // The view is found untyped first and cast afterwards because two things are needed: the raw
    // View for the listener and the typed widget for the field.
    view = finder.findRequiredView(source, R.id.add_daily_book_pic, "field 'mAddDailyBookPic' and method 'onClick'");
    target.mAddDailyBookPic = finder.castView(view, R.id.add_daily_book_pic, "field 'mAddDailyBookPic'", ImageView.class);
    addDailyBookPicView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick can tell which of the views fired by comparing
        // its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_daily_book_date, "field 'mAddDailyBookDate' and method 'onClick'");
    target.mAddDailyBookDate = finder.castView(view, R.id.add_daily_book_date, "field 'mAddDailyBookDate'", TextView.class);
    addDailyBookDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_daily_book_type, "field 'mAddDailyBookType' and method 'onClick'");
    target.mAddDailyBookType = finder.castView(view, R.id.add_daily_book_type, "field 'mAddDailyBookType'", TextView.class);
    addDailyBookTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_daily_book_name, "field 'mAddDailyBookName' and method 'onClick'");
    target.mAddDailyBookName = finder.castView(view, R.id.add_daily_book_name, "field 'mAddDailyBookName'", TextView.class);
    addDailyBookNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_daily_book_gender, "field 'mAddDailyBookGender' and method 'onClick'");
    target.mAddDailyBookGender = finder.castView(view, R.id.add_daily_book_gender, "field 'mAddDailyBookGender'", TextView.class);
    addDailyBookGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_daily_book_price, "field 'mAddDailyBookPrice' and method 'onClick'");
    target.mAddDailyBookPrice = finder.castView(view, R.id.add_daily_book_price, "field 'mAddDailyBookPrice'", TextView.class);
    addDailyBookPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_daily_book_add, "field 'mAddDailyBookAdd' and method 'onClick'");
    target.mAddDailyBookAdd = finder.castView(view, R.id.add_daily_book_add, "field 'mAddDailyBookAdd'", TextView.class);
    addDailyBookAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local, so the null check and the clearing below all use the same
    // reference.
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views once they are gone; code that
    // touches these fields after unbind gets a NullPointerException.
    target.mAddDailyBookToolbar = null;
    target.mAddDailyBookPic = null;
    target.mAddDailyBookDate = null;
    target.mAddDailyBookType = null;
    target.mAddDailyBookName = null;
    target.mAddDailyBookGender = null;
    target.mAddDailyBookPrice = null;
    target.mAddDailyBookAdd = null;

    // Each listener captures target, so it is removed to let the views drop their reference.
    addDailyBookPicView.setOnClickListener(null);
    addDailyBookPicView = null;
    addDailyBookDateView.setOnClickListener(null);
    addDailyBookDateView = null;
    addDailyBookTypeView.setOnClickListener(null);
    addDailyBookTypeView = null;
    addDailyBookNameView.setOnClickListener(null);
    addDailyBookNameView = null;
    addDailyBookGenderView.setOnClickListener(null);
    addDailyBookGenderView = null;
    addDailyBookPriceView.setOnClickListener(null);
    addDailyBookPriceView = null;
    addDailyBookAddView.setOnClickListener(null);
    addDailyBookAddView = null;

    // This runs last, so a second call to unbind sees the binding as already cleared.
    this.target = null;
  }
}
