/*
 * Binds each view field of ScheduleLeaveMessageActivity to its layout view by id, and clears those
 * fields again on unbind, on top of the base leave-message binder. Every binding entry point
 * (bind, bindViews, bindActivity) goes to bindScheduleViews. That method first lets the base
 * binder bind its own views and build the unbinder, then looks up the sixteen views declared here.
 * The createUnbinder overrides send the base classes' unbinder creation to ViewUnbinder, so the
 * returned unbinder clears this class's fields after the base ones.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;

public class ScheduleLeaveMessageActivity$$ViewBinder<T extends ScheduleLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {
  /**
   * Binding through the BaseLeaveMessageActivity entry point also binds the schedule views; a
   * target that is not a ScheduleLeaveMessageActivity fails the cast.
   */
  @Override public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target,
      Object source) {
    return bindScheduleViews(finder, (T) target, source);
  }

  /**
   * Same redirection for the RefreshWithLoadingActivity level, so binding from either base class
   * ends in bindScheduleViews.
   */
  @Override
  public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target,
      Object source) {
    return bindScheduleViews(finder, (T) target, source);
  }

  /**
   * Whichever base level asks for an unbinder gets a ViewUnbinder from createUnbinder(T).
   */
  @Override protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
    return createUnbinder((T) target);
  }

  @Override protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindScheduleViews(finder, (T) target, source);
  }

  public Unbinder bindScheduleViews(Finder finder, T target, Object source) {
    // The cast expects the base binder to return the unbinder built through the createUnbinder
    // overrides above, which return a ViewUnbinder.
    ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bindViews(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type. The quoted string names the field in those error messages. Keep
    // this list in step with unbindViews below.
    view = finder.findRequiredView(source, R.id.schedule_title, "field 'scheduleTitle'");
    target.scheduleTitle = finder.castView(view, R.id.schedule_title, "field 'scheduleTitle'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    target.scheduleCreatedBy = finder.castView(view, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.uploadedPhoto = finder.castView(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
    view = finder.findRequiredView(source, R.id.schedule_week, "field 'scheduleWeek'");
    target.scheduleWeek = finder.castView(view, R.id.schedule_week, "field 'scheduleWeek'");
    view = finder.findRequiredView(source, R.id.schedule_start_at, "field 'scheduleStartAt'");
    target.scheduleStartAt = finder.castView(view, R.id.schedule_start_at, "field 'scheduleStartAt'");
    view = finder.findRequiredView(source, R.id.schedule_end_at, "field 'scheduleEndAt'");
    target.scheduleEndAt = finder.castView(view, R.id.schedule_end_at, "field 'scheduleEndAt'");
    view = finder.findRequiredView(source, R.id.schedule_description, "field 'scheduleDescription'");
    target.scheduleDescription = finder.castView(view, R.id.schedule_description, "field 'scheduleDescription'");
    view = finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'");
    target.scheduleStatus = finder.castView(view, R.id.schedule_status, "field 'scheduleStatus'");
    view = finder.findRequiredView(source, R.id.schedule_complete_description, "field 'scheduleCompleteDescription'");
    target.scheduleCompleteDescription = finder.castView(view, R.id.schedule_complete_description, "field 'scheduleCompleteDescription'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'");
    target.clientItemRl = finder.castView(view, R.id.client_item_rl, "field 'clientItemRl'");
    view = finder.findRequiredView(source, R.id.is_public, "field 'isPublic'");
    target.isPublic = finder.castView(view, R.id.is_public, "field 'isPublic'");
    view = finder.findRequiredView(source, R.id.schedule_creator, "field 'scheduleCreator'");
    target.scheduleCreator = finder.castView(view, R.id.schedule_creator, "field 'scheduleCreator'");
    view = finder.findRequiredView(source, R.id.schedule_create_at, "field 'scheduleCreateAt'");
    target.scheduleCreateAt = finder.castView(view, R.id.schedule_create_at, "field 'scheduleCreateAt'");
    view = finder.findRequiredView(source, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    target.scheduleAlarmBefore = finder.castView(view, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    return unbinder;
  }

  /**
   * Overload for the concrete type; the two base-type overrides above funnel into it.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Unbinder for this activity; its unbindViews extends the base unbinder's cleanup with the
   * schedule fields.
   */
  protected static class ViewUnbinder<T extends ScheduleLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      // Base fields are cleared first, then the sixteen fields bound in bindScheduleViews, so the
      // activity no longer holds references to those views.
      super.unbindViews(target);

      target.scheduleTitle = null;
      target.myHead = null;
      target.scheduleCreatedBy = null;
      target.uploadedPhoto = null;
      target.scheduleWeek = null;
      target.scheduleStartAt = null;
      target.scheduleEndAt = null;
      target.scheduleDescription = null;
      target.scheduleStatus = null;
      target.scheduleCompleteDescription = null;
      target.scheduleLl = null;
      target.clientItemRl = null;
      target.isPublic = null;
      target.scheduleCreator = null;
      target.scheduleCreateAt = null;
      target.scheduleAlarmBefore = null;

    }
  }
}
