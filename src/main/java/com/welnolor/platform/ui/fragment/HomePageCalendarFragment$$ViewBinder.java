/*
 * Binds the calendar fragment's six views by resource id through ButterKnife's Finder, and sends
 * the create button's debounced clicks to the fragment's onViewClicked. bind hands off to
 * bindViews, which fills the fields and returns an unbinder. That unbinder keeps the target and
 * the create view, so unbind can later null every field and remove the click listener.
 * createUnbinder is the single point that picks the unbinder type.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.aigestudio.datepicker.views.DatePicker;

import com.welnolor.platform.R;

public class HomePageCalendarFragment$$ViewBinder<T extends HomePageCalendarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Holds the bound fragment until unbind; a null target also marks the bindings as already
   * cleared.
   */
  protected static class CalendarFragmentUnbinder<T extends HomePageCalendarFragment> implements Unbinder {
    private T target;

    /**
     * Set by bindViews; unbindViews reads it to detach the click listener.
     */
    View creatView;

    protected CalendarFragmentUnbinder(T target) {
        this.target = target;
    }



    protected void unbindViews(T target){
      target.calendarDatepicker = null;
      target.recyclerView = null;
      target.title = null;
      target.calendarData = null;
      target.today = null;

      creatView.setOnClickListener(null);
      target.creat = null;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws rather than clearing twice.
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      target = null;
    }
  }

  protected CalendarFragmentUnbinder<T> createUnbinder(T target){
    return new CalendarFragmentUnbinder<>(target);
  }
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    CalendarFragmentUnbinder<T> unbinder = createUnbinder(target);

    target.calendarDatepicker = finder.castView(finder.findRequiredView(source, R.id.calendar_datepicker, "field 'calendarDatepicker'"), R.id.calendar_datepicker, "field 'calendarDatepicker'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.calendarData = finder.castView(finder.findRequiredView(source, R.id.calendar_data, "field 'calendarData'"), R.id.calendar_data, "field 'calendarData'");
    target.today = finder.castView(finder.findRequiredView(source, R.id.today, "field 'today'"), R.id.today, "field 'today'");
      View view;
      // The create view is looked up once and reused both for the field cast and as the click
      // source stored in the unbinder.
      view = finder.findRequiredView(source, R.id.creat, "field 'creat' and method 'onViewClicked'");
    target.creat = finder.castView(view, R.id.creat, "field 'creat'");

      unbinder.creatView = view;

      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });

    return unbinder;
  }
}
