/*
 * Binds the eight view fields of CalendarInfoActivity to views found by resource id, and returns
 * an unbinder that later sets those same fields to null. bind creates the unbinder first, fills
 * each field, then returns it. The unbinder keeps the target until unbind runs once.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CalendarInfoActivity$$ViewBinder<T extends CalendarInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the target. It comes from the overridable
    // createUnbinder hook, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field uses findRequiredView, so a layout lacking the id fails here with the quoted
    // field name in the message. castView then casts the view to the field's declared type.
    target.calendarBack = finder.castView(finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'"),
        R.id.calendar_back, "field 'calendarBack'");
    target.calendarInfoOperation = finder.castView(finder.findRequiredView(source, R.id.calendar_info_operation,
        "field 'calendarInfoOperation'"), R.id.calendar_info_operation, "field 'calendarInfoOperation'");
    target.calendarSearch = finder.castView(finder.findRequiredView(source, R.id.calendar_search, "field 'calendarSearch'"),
        R.id.calendar_search, "field 'calendarSearch'");
    target.calendarStartAt = finder.castView(finder.findRequiredView(source, R.id.calendar_start_at,
        "field 'calendarStartAt'"), R.id.calendar_start_at, "field 'calendarStartAt'");
    target.calendarEndAt = finder.castView(finder.findRequiredView(source, R.id.calendar_end_at, "field 'calendarEndAt'"),
        R.id.calendar_end_at, "field 'calendarEndAt'");
    target.calendarReminderAt = finder.castView(finder.findRequiredView(source, R.id.calendar_reminder_at,
        "field 'calendarReminderAt'"), R.id.calendar_reminder_at, "field 'calendarReminderAt'");
    target.calendarIsPublic = finder.castView(finder.findRequiredView(source, R.id.calendar_is_public,
        "field 'calendarIsPublic'"), R.id.calendar_is_public, "field 'calendarIsPublic'");
    target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title, "field 'calendarTitle'"),
        R.id.calendar_title, "field 'calendarTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CalendarInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, which drops the activity's references to those views.
     */
    protected void clearBindings(T target) {
      target.calendarBack = null;
      target.calendarInfoOperation = null;
      target.calendarSearch = null;
      target.calendarStartAt = null;
      target.calendarEndAt = null;
      target.calendarReminderAt = null;
      target.calendarIsPublic = null;
      target.calendarTitle = null;
    }
  }
}
