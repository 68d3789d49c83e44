/*
 * Binds the views of CalendarActivity by resource id and routes taps on the create button to its
 * onViewClicked method. bindViews first runs the base binding, then assigns each field, and fails
 * through findRequiredView if a view is absent. CalendarUnbinder keeps the create button so that
 * unbind can detach its listener and then null every field that bindViews set. The createUnbinder
 * overrides make the base class build a CalendarUnbinder rather than its own unbinder.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class CalendarActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.CalendarActivity> extends RefreshListWithLoadingActivity$$ViewBinder
  {
  @Override
  public butterknife.Unbinder bindActivity(butterknife.internal.Finder finder, RefreshListWithLoadingActivity target, Object source) {
    // Entry point used through the base type: the target is narrowed to CalendarActivity so that
    // the subclass fields can be bound.
    return bindViews(finder,(T)(CalendarActivity) target, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target){
    // Routes the base factory to the typed overload below, so the unbinder returned from the base
    // binding is a CalendarUnbinder.
    return createUnbinder((T)target);
  }

  @Override
  public butterknife.Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
    return bindViews(finder,(T)target, source);
  }

  public butterknife.Unbinder bindViews(final butterknife.internal.Finder finder, final T target, Object source) {
    // The cast holds only if super.bindActivity returns the object built by createUnbinder, which
    // this class overrides.
    final CalendarActivity$$ViewBinder.CalendarUnbinder<T> viewBinding = (CalendarActivity$$ViewBinder.CalendarUnbinder<T>)super.bindActivity(finder,target,source);

    // The quoted description is used only in the error raised when the id is missing or the view
    // cannot be cast to the field's type.
    target.calendarBack=finder.castView(finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'"),R.id.calendar_back,"field 'calendarBack'");
    View view;
    view=finder.findRequiredView(source, R.id.calendar_new, "field 'calendarNew' and method 'onViewClicked'");
    target.calendarNew=finder.castView(view, R.id.calendar_new, "field 'calendarNew'");
    // The raw view is kept on the unbinder because unbind must remove this click listener.
    viewBinding.newView=view;
    // DebouncingOnClickListener drops rapid repeated taps on the create button.
    view.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View clickedView){

        // Passes the tapped view itself, because onViewClicked chooses its action by switching on
        // the view id.
        target.onViewClicked(clickedView);
      }
    });
    target.calendarFunctionbar=finder.castView(finder.findRequiredView(source, R.id.calendar_functionbar, "field 'calendarFunctionbar'"),R.id.calendar_functionbar,"field 'calendarFunctionbar'");
    target.calendarDatepicker=finder.castView(finder.findRequiredView(source, R.id.calendar_datepicker, "field 'calendarDatepicker'"),R.id.calendar_datepicker,"field 'calendarDatepicker'");
    target.calendarFree=finder.castView(finder.findRequiredView(source, R.id.calendar_free, "field 'calendarFree'"),R.id.calendar_free,"field 'calendarFree'");
    target.myScroll=finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"),R.id.my_scroll,"field 'myScroll'");
    target.calendarFreeTitle=finder.castView(finder.findRequiredView(source, R.id.calendar_free_title, "field 'calendarFreeTitle'"),R.id.calendar_free_title,"field 'calendarFreeTitle'");
    target.calendarDate=finder.castView(finder.findRequiredView(source, R.id.calendar_date, "field 'calendarDate'"),R.id.calendar_date,"field 'calendarDate'");
    target.calendarToday=finder.castView(finder.findRequiredView(source, R.id.calendar_today, "field 'calendarToday'"),R.id.calendar_today,"field 'calendarToday'");
    return viewBinding;
  }

  protected CalendarActivity$$ViewBinder.CalendarUnbinder<T> createUnbinder(T target){
    return new CalendarActivity$$ViewBinder.CalendarUnbinder<T>(target);
  }

  protected static class CalendarUnbinder<T extends CalendarActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T>
  {
    /**
     * Create button as bound, held only so that unbind can clear its listener.
     */
    View newView;

    protected CalendarUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target){
      // The base fields are released first, and then each field that bindViews assigned is
      // cleared.
      super.unbind(target);
      target.calendarBack= null;

      // Removing the listener drops the button's reference to the activity through the anonymous
      // listener.
      newView.setOnClickListener(null);
      target.calendarNew= null;
      target.calendarFunctionbar= null;
      target.calendarDatepicker= null;
      target.calendarFree= null;
      target.myScroll= null;
      target.calendarFreeTitle= null;
      target.calendarDate= null;
      target.calendarToday= null;
    }
  }
}
