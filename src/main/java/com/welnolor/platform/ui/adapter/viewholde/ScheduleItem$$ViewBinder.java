/*
 * Binds the twenty view fields of a ScheduleItem to views found by id in a given source, and hands
 * back an Unbinder that later clears them. bind creates the unbinder first, then looks up and
 * casts one view per field, and returns that unbinder. Calling unbind on the returned object nulls
 * the same fields and drops the target. A second unbind call is rejected, so each bind call pairs
 * with exactly one unbind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * T is bounded by ScheduleItem so that the same binder can serve subclasses of the item, which
 * inherit the bound fields.
 */
public class ScheduleItem$$ViewBinder<T extends ScheduleItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps the target reference, so creating it before the lookups is harmless;
    // the lookups fill the target's fields, which the unbinder later clears.
    ItemUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView looks up the id inside source and castView casts it to the field's type.
    // The quoted field description is used in the failure message when the view is absent or of
    // the wrong type, so a layout missing any one of these ids makes bind fail instead of leaving
    // a null field.
    target.scheduleTitle = finder.castView(finder.findRequiredView(source, R.id.schedule_title, "field 'scheduleTitle'"), R.id.schedule_title, "field 'scheduleTitle'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.scheduleCreatedBy = finder.castView(finder.findRequiredView(source, R.id.schedule_created_by, "field 'scheduleCreatedBy'"), R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.scheduleWeek = finder.castView(finder.findRequiredView(source, R.id.schedule_week, "field 'scheduleWeek'"), R.id.schedule_week, "field 'scheduleWeek'");
    target.scheduleStartAt = finder.castView(finder.findRequiredView(source, R.id.schedule_start_at, "field 'scheduleStartAt'"), R.id.schedule_start_at, "field 'scheduleStartAt'");
    target.scheduleEndAt = finder.castView(finder.findRequiredView(source, R.id.schedule_end_at, "field 'scheduleEndAt'"), R.id.schedule_end_at, "field 'scheduleEndAt'");
    target.scheduleDescription = finder.castView(finder.findRequiredView(source, R.id.schedule_description, "field 'scheduleDescription'"), R.id.schedule_description, "field 'scheduleDescription'");
    target.scheduleStatus = finder.castView(finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'"), R.id.schedule_status, "field 'scheduleStatus'");
    target.scheduleCompleteDescription = finder.castView(finder.findRequiredView(source, R.id.schedule_complete_description, "field 'scheduleCompleteDescription'"), R.id.schedule_complete_description, "field 'scheduleCompleteDescription'");
    target.scheduleReport = finder.castView(finder.findRequiredView(source, R.id.schedule_report, "field 'scheduleReport'"), R.id.schedule_report, "field 'scheduleReport'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.clientItemRl = finder.castView(finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'"), R.id.client_item_rl, "field 'clientItemRl'");
    target.scheduleReportRl = finder.castView(finder.findRequiredView(source, R.id.schedule_report_rl, "field 'scheduleReportRl'"), R.id.schedule_report_rl, "field 'scheduleReportRl'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleReportIv = finder.castView(finder.findRequiredView(source, R.id.schedule_report_iv, "field 'scheduleReportIv'"), R.id.schedule_report_iv, "field 'scheduleReportIv'");
    target.scheduleAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'"), R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    target.isPublic = finder.castView(finder.findRequiredView(source, R.id.is_public, "field 'isPublic'"), R.id.is_public, "field 'isPublic'");
    target.scheduleCreator = finder.castView(finder.findRequiredView(source, R.id.schedule_creator, "field 'scheduleCreator'"), R.id.schedule_creator, "field 'scheduleCreator'");
    target.scheduleCreateAt = finder.castView(finder.findRequiredView(source, R.id.schedule_create_at, "field 'scheduleCreateAt'"), R.id.schedule_create_at, "field 'scheduleCreateAt'");
    // The caller keeps this object and calls unbind once when the item's views are no longer used.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own ItemUnbinder whose unbind(T) clears
   * additional fields.
   */
  protected ItemUnbinder<T> createUnbinder(T target) {
    return new ScheduleItem$$ViewBinder.ItemUnbinder<>(target);
  }

  /**
   * Holds the bound item until unbind runs; a null target is how it records that the bindings are
   * already cleared.
   */
  protected static class ItemUnbinder<T extends ScheduleItem> implements Unbinder {
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the order is fixed: check, clear the fields, then drop the target. Subclasses
     * extend only unbind(T).
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);
      // Nulling the reference releases the item and makes any second unbind() call throw the
      // exception above.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns. A field added to bind but not here would
     * keep its view reachable after unbinding.
     */
    protected void unbind(T target) {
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
      target.scheduleReport = null;
      target.scheduleLl = null;
      target.clientItemRl = null;
      target.scheduleReportRl = null;
      target.itemLeaveMessage = null;
      target.scheduleReportIv = null;
      target.scheduleAlarmBefore = null;
      target.isPublic = null;
      target.scheduleCreator = null;
      target.scheduleCreateAt = null;
    }
  }
}
