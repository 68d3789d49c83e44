/*
 * Assigns the twelve view fields of ScheduleCreatActivity from its layout and returns an Unbinder
 * that clears them again. bind looks up each required view by its resource id, casts it to the
 * field's type and stores it on the target. The returned ViewUnbinder keeps the target until
 * unbind nulls every field. unbind may be called once per bind; a second call throws.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type bound to ScheduleCreatActivity lets bind write straight into the activity's
 * package-visible fields, so this class has to stay in the same package as the activity.
 */
public class ScheduleCreatActivity$$ViewBinder<T extends ScheduleCreatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, through the overridable createUnbinder, so a
        // subclass can return its own ViewUnbinder that also releases its extra fields.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws, naming the field, when the id is absent from source, and
        // castView throws when the view is not of the field's declared type; the description
        // string only feeds those messages.
        target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back,
                "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
        target.creatScheduleSave = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_save,
                "field 'creatScheduleSave'"), R.id.creat_schedule_save, "field 'creatScheduleSave'");
        target.creatScheduleSearch = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_search,
                "field 'creatScheduleSearch'"), R.id.creat_schedule_search, "field 'creatScheduleSearch'");
        target.creatScheduleDescription = finder.castView(finder.findRequiredView(source,
                R.id.creat_schedule_description, "field 'creatScheduleDescription'"),
                R.id.creat_schedule_description, "field 'creatScheduleDescription'");
        target.creatScheduleTimeType = finder.castView(finder.findRequiredView(source,
                R.id.creat_schedule_time_type, "field 'creatScheduleTimeType'"), R.id.creat_schedule_time_type,
                "field 'creatScheduleTimeType'");
        target.creatScheduleStartAt = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_start_at,
                "field 'creatScheduleStartAt'"), R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
        target.creatScheduleReminderAt = finder.castView(finder.findRequiredView(source,
                R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'"), R.id.creat_schedule_reminder_at,
                "field 'creatScheduleReminderAt'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo,
                "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        target.creatScheduleRepeat = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_repeat,
                "field 'creatScheduleRepeat'"), R.id.creat_schedule_repeat, "field 'creatScheduleRepeat'");
        target.creatScheduleEndAt = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_end_at,
                "field 'creatScheduleEndAt'"), R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
        target.creatScheduleIsPublic = finder.castView(finder.findRequiredView(source,
                R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'"), R.id.creat_schedule_is_public,
                "field 'creatScheduleIsPublic'");
        target.creatScheduleCreator = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_creator,
                "field 'creatScheduleCreator'"), R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
        // The caller keeps this unbinder and calls unbind when the views must be dropped, usually
        // when the activity is torn down.
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound target between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class ViewUnbinder<T extends ScheduleCreatActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are released before target is cleared, so releaseViews still receives the
                // activity; after this step any further unbind on the same unbinder throws.
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls each of the twelve fields that bind assigns. A field added to bind must also be
         * cleared here, or it keeps its view after unbind.
         */
        protected void releaseViews(T target) {
            target.creatClientBack = null;
            target.creatScheduleSave = null;
            target.creatScheduleSearch = null;
            target.creatScheduleDescription = null;
            target.creatScheduleTimeType = null;
            target.creatScheduleStartAt = null;
            target.creatScheduleReminderAt = null;
            target.uploadPhoto = null;
            target.creatScheduleRepeat = null;
            target.creatScheduleEndAt = null;
            target.creatScheduleIsPublic = null;
            target.creatScheduleCreator = null;
        }
    }
}
