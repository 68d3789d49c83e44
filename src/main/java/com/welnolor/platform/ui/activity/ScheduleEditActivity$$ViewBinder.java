/*
 * Fills the twelve view fields of a ScheduleEditActivity from its layout and returns an unbinder
 * that clears them again. bind delegates to bindViews. bindViews creates the unbinder first, then
 * looks up each view by its resource id, casts it to the field's type and stores it on the target.
 * The returned ActivityUnbinder keeps the target until unbind is called, and releaseViews then
 * nulls exactly the fields that bindViews set. bind must run before unbind, and unbind can succeed
 * only once.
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
import com.welnolor.platform.ui.custom.UploadPhotoView;

public class ScheduleEditActivity$$ViewBinder<T extends ScheduleEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from source, and
   * then castView, which throws when the view is not the declared type. The quoted field
   * description is the text those exceptions report. A failure partway through leaves the earlier
   * fields already assigned.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    target.creatClientBack = (ImageText) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_save, "field 'creatScheduleSave'"), R.id.creat_schedule_save, "field 'creatScheduleSave'");
    target.creatScheduleSave = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_search, "field 'creatScheduleSearch'"), R.id.creat_schedule_search, "field 'creatScheduleSearch'");
    target.creatScheduleSearch = (TextSearchImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_description, "field 'creatScheduleDescription'"), R.id.creat_schedule_description, "field 'creatScheduleDescription'");
    target.creatScheduleDescription = (TitleEditImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_time_type, "field 'creatScheduleTimeType'"), R.id.creat_schedule_time_type, "field 'creatScheduleTimeType'");
    target.creatScheduleTimeType = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'"), R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
    target.creatScheduleStartAt = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'"), R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'");
    target.creatScheduleReminderAt = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = (UploadPhotoView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_repeat, "field 'creatScheduleRepeat'"), R.id.creat_schedule_repeat, "field 'creatScheduleRepeat'");
    target.creatScheduleRepeat = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'"), R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
    target.creatScheduleEndAt = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'"), R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'");
    target.creatScheduleIsPublic = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_creator, "field 'creatScheduleCreator'"), R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
    target.creatScheduleCreator = (TextTextImage) view;
    return unbinder;
  }

  /** Simplest unbinder that cleans up views. */
  protected static class ActivityUnbinder<T extends ScheduleEditActivity> implements Unbinder {
    /**
     * Set to null after unbind, so a second unbind on the same instance is detected instead of
     * clearing the fields twice.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, so each bind result can be unbound at most once. The views are
     * released before the target reference is dropped, because releaseViews needs the target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must stay in step with bindViews. A field assigned there but not nulled here keeps its view
     * referenced after unbind.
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

  /**
   * Protected factory used by bindViews, so a subclass can supply its own ActivityUnbinder, for
   * example one whose releaseViews clears further fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }
}
