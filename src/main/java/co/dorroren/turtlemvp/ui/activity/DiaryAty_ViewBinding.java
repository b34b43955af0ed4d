/*
 * Binds DiaryAty's views by id from the given source into its fields, failing if a required view
 * is missing or of another type. The nav_icon view is stored in mNavIcon and also given a
 * debounced click listener that calls the activity's onClick. It is kept in navIconView so that
 * unbind can remove that listener. unbind nulls every bound field and the target, and calling it
 * twice throws IllegalStateException.
 */
package co.dorroren.turtlemvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import co.dorroren.turtlemvp.R;

import com.github.mikephil.charting.charts.LineChart;

public class DiaryAty_ViewBinding<T extends DiaryAty> implements Unbinder {
  protected T target;

  private View navIconView;

  public DiaryAty_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mDailyToolbar = finder.findRequiredViewAsType(source, R.id.daily_toolbar, "field 'mDailyToolbar'", Toolbar.class);
    target.mShowPicBig = finder.findRequiredViewAsType(source, R.id.show_pic_big, "field 'mShowPicBig'", ImageView.class);
    target.mLineChart = finder.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    view = finder.findRequiredView(source, R.id.nav_icon, "field 'mNavIcon' and method 'onClick'");
    target.mNavIcon = finder.castView(view, R.id.nav_icon, "field 'mNavIcon'", ImageView.class);
    navIconView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps starts the fade
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mDiaryRecyclerView = finder.findRequiredViewAsType(source, R.id.diary_recycler_view, "field 'mDiaryRecyclerView'", RecyclerView.class);
    target.mActivityDiary = finder.findRequiredViewAsType(source, R.id.activity_diary, "field 'mActivityDiary'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDailyToolbar = null;
    target.mShowPicBig = null;
    target.mLineChart = null;
    target.mNavIcon = null;
    target.mDiaryRecyclerView = null;
    target.mActivityDiary = null;

    // The listener holds the target, so it is removed before the view reference is dropped.
    navIconView.setOnClickListener(null);
    navIconView = null;

    this.target = null;
  }
}
