/*
 * Fills the annotated view fields of a CalendarCreatActivity from its layout and returns an
 * unbinder that clears them again. bind looks up each required view by its resource id, casts it
 * to the field's type and assigns it. createUnbinder supplies that unbinder, so a subclass can
 * override it to clear extra fields. The returned ViewUnbinder holds the target until unbind is
 * called once, then drops the reference.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CalendarCreatActivity$$ViewBinder<T extends CalendarCreatActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // The field description is passed with the id so that a missing or wrongly typed view is
    // reported by field name.
    target.calendarBack = finder.castView(finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'"),
        R.id.calendar_back, "field 'calendarBack'");
    target.calendarSave = finder.castView(finder.findRequiredView(source, R.id.calendar_save, "field 'calendarSave'"),
        R.id.calendar_save, "field 'calendarSave'");
    target.calendarSearch = finder.castView(finder.findRequiredView(source, R.id.calendar_search, "field 'calendarSearch'"),
        R.id.calendar_search, "field 'calendarSearch'");
    target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title, "field 'calendarTitle'"),
        R.id.calendar_title, "field 'calendarTitle'");
    target.calendarStartAt = finder.castView(finder.findRequiredView(source, R.id.calendar_start_at,
        "field 'calendarStartAt'"), R.id.calendar_start_at, "field 'calendarStartAt'");
    target.calendarEndAt = finder.castView(finder.findRequiredView(source, R.id.calendar_end_at, "field 'calendarEndAt'"),
        R.id.calendar_end_at, "field 'calendarEndAt'");
    target.calendarReminderAt = finder.castView(finder.findRequiredView(source, R.id.calendar_reminder_at,
        "field 'calendarReminderAt'"), R.id.calendar_reminder_at, "field 'calendarReminderAt'");
    target.calendarIsPublic = finder.castView(finder.findRequiredView(source, R.id.calendar_is_public,
        "field 'calendarIsPublic'"), R.id.calendar_is_public, "field 'calendarIsPublic'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends CalendarCreatActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: the first call clears the fields and drops the target, and a second call
     * finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets the same eight fields that bind assigned, so the activity holds no views afterwards;
     * a field added to bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.calendarBack = null;
      target.calendarSave = null;
      target.calendarSearch = null;
      target.calendarTitle = null;
      target.calendarStartAt = null;
      target.calendarEndAt = null;
      target.calendarReminderAt = null;
      target.calendarIsPublic = null;
    }
  }
}
