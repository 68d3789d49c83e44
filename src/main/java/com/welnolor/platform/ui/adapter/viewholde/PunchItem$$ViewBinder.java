/*
 * Attaches each of the twenty view fields of a PunchItem to the view with the matching resource
 * id, and hands back an object that later sets those same fields to null. bind passes straight to
 * bindViews, which first creates the unbinder and then, field by field, looks up the required view
 * in the source and casts it to the field's declared type. The unbinder holds the target until
 * unbind clears it. The lookup list in bindViews and the clearing list in clearFields name the
 * same fields in the same order, so a field added to one must be added to the other.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The type parameter lets the same binder fill these fields on any PunchItem subclass, because all
 * the assignments go through T.
 */
public class PunchItem$$ViewBinder<T extends PunchItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // No work happens here; the returned unbinder is the caller's only handle for clearing the
    // fields again.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup, but if a lookup throws partway, it is never returned
    // and fields assigned earlier stay set.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted label names the field in Butterknife's error when no view has this id or the view
    // cannot be cast; castView takes its target type from the field being assigned.
    view = finder.findRequiredView(source, R.id.punch_date, "field 'punchDate'");
    target.punchDate = finder.castView(view, R.id.punch_date, "field 'punchDate'");
    view = finder.findRequiredView(source, R.id.punch_week, "field 'punchWeek'");
    target.punchWeek = finder.castView(view, R.id.punch_week, "field 'punchWeek'");
    view = finder.findRequiredView(source, R.id.icon_punch_item, "field 'iconPunchItem'");
    target.iconPunchItem = finder.castView(view, R.id.icon_punch_item, "field 'iconPunchItem'");
    view = finder.findRequiredView(source, R.id.punch_down, "field 'punchDown'");
    target.punchDown = finder.castView(view, R.id.punch_down, "field 'punchDown'");
    view = finder.findRequiredView(source, R.id.punch_up, "field 'punchUp'");
    target.punchUp = finder.castView(view, R.id.punch_up, "field 'punchUp'");
    view = finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'");
    target.punchInText = finder.castView(view, R.id.punch_in_text, "field 'punchInText'");
    view = finder.findRequiredView(source, R.id.punch_in_error, "field 'punchInError'");
    target.punchInError = finder.castView(view, R.id.punch_in_error, "field 'punchInError'");
    view = finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'");
    target.punchInMsg = finder.castView(view, R.id.punch_in_msg, "field 'punchInMsg'");
    view = finder.findRequiredView(source, R.id.punch_out_text, "field 'punchOutText'");
    target.punchOutText = finder.castView(view, R.id.punch_out_text, "field 'punchOutText'");
    view = finder.findRequiredView(source, R.id.punch_out_error, "field 'punchOutError'");
    target.punchOutError = finder.castView(view, R.id.punch_out_error, "field 'punchOutError'");
    view = finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'");
    target.punchOutMsg = finder.castView(view, R.id.punch_out_msg, "field 'punchOutMsg'");
    // punchRl, itemScheduleLeaveMessage and punchBackground receive RelativeLayout casts, and the
    // image fields receive ImageView casts, so the layout's view types must match these field
    // types.
    view = finder.findRequiredView(source, R.id.punch_rl, "field 'punchRl'");
    target.punchRl = finder.castView(view, R.id.punch_rl, "field 'punchRl'");
    view = finder.findRequiredView(source, R.id.item_schedule_leave_message_text, "field 'itemScheduleLeaveMessageText'");
    target.itemScheduleLeaveMessageText = finder.castView(view, R.id.item_schedule_leave_message_text, "field 'itemScheduleLeaveMessageText'");
    view = finder.findRequiredView(source, R.id.item_schedule_leave_message_unread, "field 'itemScheduleLeaveMessageUnread'");
    target.itemScheduleLeaveMessageUnread = finder.castView(view, R.id.item_schedule_leave_message_unread, "field 'itemScheduleLeaveMessageUnread'");
    view = finder.findRequiredView(source, R.id.item_schedule_leave_message, "field 'itemScheduleLeaveMessage'");
    target.itemScheduleLeaveMessage = finder.castView(view, R.id.item_schedule_leave_message, "field 'itemScheduleLeaveMessage'");
    view = finder.findRequiredView(source, R.id.punch_background, "field 'punchBackground'");
    target.punchBackground = finder.castView(view, R.id.punch_background, "field 'punchBackground'");
    view = finder.findRequiredView(source, R.id.punch_no, "field 'punchNo'");
    target.punchNo = finder.castView(view, R.id.punch_no, "field 'punchNo'");
    view = finder.findRequiredView(source, R.id.punch_record, "field 'punchRecord'");
    target.punchRecord = finder.castView(view, R.id.punch_record, "field 'punchRecord'");
    view = finder.findRequiredView(source, R.id.punch_no_iv, "field 'punchNoIv'");
    target.punchNoIv = finder.castView(view, R.id.punch_no_iv, "field 'punchNoIv'");
    view = finder.findRequiredView(source, R.id.punch_rl_iv, "field 'punchRlIv'");
    target.punchRlIv = finder.castView(view, R.id.punch_rl_iv, "field 'punchRlIv'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return an unbinder whose clearFields also
   * nulls its own extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the target only between a successful bind and the first unbind.
   */
  protected static class ViewUnbinder<T extends PunchItem> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: the first call nulls target below, so any later call lands here and
      // throws.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      // Dropping the reference means the unbinder no longer keeps the item reachable after
      // clearing.
      this.target = null;
    }

    /**
     * Every field set in bindViews is nulled here, so after unbind the item's views all read as
     * null until bound again.
     */
    protected void clearFields(T target) {
      target.punchDate = null;
      target.punchWeek = null;
      target.iconPunchItem = null;
      target.punchDown = null;
      target.punchUp = null;
      target.punchInText = null;
      target.punchInError = null;
      target.punchInMsg = null;
      target.punchOutText = null;
      target.punchOutError = null;
      target.punchOutMsg = null;
      target.punchRl = null;
      target.itemScheduleLeaveMessageText = null;
      target.itemScheduleLeaveMessageUnread = null;
      target.itemScheduleLeaveMessage = null;
      target.punchBackground = null;
      target.punchNo = null;
      target.punchRecord = null;
      target.punchNoIv = null;
      target.punchRlIv = null;
    }
  }
}
