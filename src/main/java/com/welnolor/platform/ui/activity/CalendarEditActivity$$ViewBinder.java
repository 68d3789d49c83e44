/*
 * Binds the views of CalendarEditActivity's layout to its fields and clears them again. bind casts
 * the target and hands off to bindViews. bindViews looks up each required view by id in source,
 * casts it to the field's type and assigns it, then returns an ActivityUnbinder that holds the
 * target. Calling unbind on that object nulls all eight fields and drops the target, so it works
 * once; a second call throws IllegalStateException.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class CalendarEditActivity$$ViewBinder<T extends CalendarEditActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    /**
     * The unbinder is created before any lookup. Each description string names the field in the
     * error ButterKnife raises when that id is absent from source.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        target.calendarBack = finder.castView(finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'"),
                R.id.calendar_back, "field 'calendarBack'");
        target.calendarSave = finder.castView(finder.findRequiredView(source, R.id.calendar_save, "field 'calendarSave'"),
                R.id.calendar_save, "field 'calendarSave'");
        target.calendarSearch = finder.castView(finder.findRequiredView(source, R.id.calendar_search,
                "field 'calendarSearch'"), R.id.calendar_search, "field 'calendarSearch'");
        target.calendarStartAt = finder.castView(finder.findRequiredView(source, R.id.calendar_start_at,
                "field 'calendarStartAt'"), R.id.calendar_start_at, "field 'calendarStartAt'");
        target.calendarEndAt = finder.castView(finder.findRequiredView(source, R.id.calendar_end_at,
                "field 'calendarEndAt'"), R.id.calendar_end_at, "field 'calendarEndAt'");
        target.calendarReminderAt = finder.castView(finder.findRequiredView(source, R.id.calendar_reminder_at,
                "field 'calendarReminderAt'"), R.id.calendar_reminder_at, "field 'calendarReminderAt'");
        target.calendarIsPublic = finder.castView(finder.findRequiredView(source, R.id.calendar_is_public,
                "field 'calendarIsPublic'"), R.id.calendar_is_public, "field 'calendarIsPublic'");
        target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title,
                "field 'calendarTitle'"), R.id.calendar_title, "field 'calendarTitle'");
        return unbinder;
    }

    /**
     * Keeps the bound target until unbind. A subclass binder can supply its own subclass through
     * createUnbinder and override unbindViews to clear more fields.
     */
    protected static class ActivityUnbinder<T extends CalendarEditActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that was already used, so a repeated unbind fails
            // loudly instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.calendarBack = null;
            target.calendarSave = null;
            target.calendarSearch = null;
            target.calendarStartAt = null;
            target.calendarEndAt = null;
            target.calendarReminderAt = null;
            target.calendarIsPublic = null;
            target.calendarTitle = null;
        }
    }

    /**
     * This is the override point that decides which unbinder bindViews returns.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }
}
