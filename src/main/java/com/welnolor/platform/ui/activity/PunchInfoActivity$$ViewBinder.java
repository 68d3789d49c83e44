/*
 * Connects the views of the punch-record screen to the fields of PunchInfoActivity and undoes that
 * link later. bindActivity and bind both end in bindViews, which first lets the base binder bind
 * the shared list views and then looks up each view of this screen by id. The previous-month,
 * this-month and next-month rows also get debounced click listeners that call
 * target.onViewClicked. Those three views are kept in the unbinder, so that unbind can detach the
 * listeners before it clears the activity fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class PunchInfoActivity$$ViewBinder<T extends PunchInfoActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  /**
   * The base binder's activity entry point is sent to bindViews, so binding through the base type
   * still fills this screen's fields.
   */
  @Override public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity activity, Object source) {
    return bindViews(finder, (T) activity, source);
  }

  /**
   * The base binder gets its unbinder from here, so it receives a PunchInfoUnbinder that has room
   * for the three clickable row views.
   */
  @Override protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity activity) {
    return createHolder((T) activity);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // This cast holds only if the base bindActivity builds its unbinder through createUnbinder,
    // which this class overrides to return a PunchInfoUnbinder.
    PunchInfoUnbinder unbinder = (PunchInfoUnbinder) super.bindActivity(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, and
    // castView then checks the view against the field's declared type.
    target.punchBack = finder.castView(finder.findRequiredView(source, R.id.punch_back, "field 'punchBack'"), R.id.punch_back, "field 'punchBack'");
    target.punchFunctionbar = finder.castView(finder.findRequiredView(source, R.id.punch_functionbar, "field 'punchFunctionbar'"), R.id.punch_functionbar, "field 'punchFunctionbar'");
    target.punchRecordHead = finder.castView(finder.findRequiredView(source, R.id.punch_record_head, "field 'punchRecordHead'"), R.id.punch_record_head, "field 'punchRecordHead'");
    target.punchRecordAttendance = finder.castView(finder.findRequiredView(source, R.id.punch_record_attendance, "field 'punchRecordAttendance'"), R.id.punch_record_attendance, "field 'punchRecordAttendance'");
    target.punchRecordLate = finder.castView(finder.findRequiredView(source, R.id.punch_record_late, "field 'punchRecordLate'"), R.id.punch_record_late, "field 'punchRecordLate'");
    target.punchRecordLeave = finder.castView(finder.findRequiredView(source, R.id.punch_record_leave, "field 'punchRecordLeave'"), R.id.punch_record_leave, "field 'punchRecordLeave'");
    target.punchRecordError = finder.castView(finder.findRequiredView(source, R.id.punch_record_error, "field 'punchRecordError'"), R.id.punch_record_error, "field 'punchRecordError'");
    target.lastIcon = finder.castView(finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'"), R.id.last_icon, "field 'lastIcon'");
    target.lastText = finder.castView(finder.findRequiredView(source, R.id.last_text, "field 'lastText'"), R.id.last_text, "field 'lastText'");
    // Each clickable row is found once into the local view, and that single view fills the field,
    // is stored in the unbinder and gets the listener.
    view = finder.findRequiredView(source, R.id.last_rl, "field 'lastRl' and method 'onViewClicked'");
    target.lastRl = finder.castView(view, R.id.last_rl, "field 'lastRl'");
    unbinder.lastRlView = view;
    // Butter Knife's debouncing listener drops taps that come in while an earlier tap is still
    // pending, so a fast double tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.thisIcon = finder.castView(finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'"), R.id.this_icon, "field 'thisIcon'");
    target.thisText = finder.castView(finder.findRequiredView(source, R.id.this_text, "field 'thisText'"), R.id.this_text, "field 'thisText'");
    view = finder.findRequiredView(source, R.id.this_rl, "field 'thisRl' and method 'onViewClicked'");
    target.thisRl = finder.castView(view, R.id.this_rl, "field 'thisRl'");
    unbinder.thisRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.nextIcon = finder.castView(finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'"), R.id.next_icon, "field 'nextIcon'");
    target.nextText = finder.castView(finder.findRequiredView(source, R.id.next_text, "field 'nextText'"), R.id.next_text, "field 'nextText'");
    target.punchName = finder.castView(finder.findRequiredView(source, R.id.punch_name, "field 'punchName'"), R.id.punch_name, "field 'punchName'");
    view = finder.findRequiredView(source, R.id.next_rl, "field 'nextRl' and method 'onViewClicked'");
    target.nextRl = finder.castView(view, R.id.next_rl, "field 'nextRl'");
    unbinder.nextRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.punchMonth = finder.castView(finder.findRequiredView(source, R.id.punch_month, "field 'punchMonth'"), R.id.punch_month, "field 'punchMonth'");
    target.punchCount = finder.castView(finder.findRequiredView(source, R.id.punch_count, "field 'punchCount'"), R.id.punch_count, "field 'punchCount'");
    return unbinder;
  }

  protected PunchInfoUnbinder<T> createHolder(T activity) {
    return new PunchInfoUnbinder<>(activity);
  }

  /**
   * Holds the three row views that got listeners, since unbind must reach them after the activity
   * fields are set to null.
   */
  protected static class PunchInfoUnbinder<T extends PunchInfoActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    View lastRlView;

    View thisRlView;

    View nextRlView;

    protected PunchInfoUnbinder(T target) {
      super(target);
    }

    /**
     * The base views are released first, then every field bound above is cleared. Each stored row
     * view has its listener removed before its field is cleared, so no anonymous listener keeps
     * the activity reachable.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.punchBack = null;
      target.punchFunctionbar = null;
      target.punchRecordHead = null;
      target.punchRecordAttendance = null;
      target.punchRecordLate = null;
      target.punchRecordLeave = null;
      target.punchRecordError = null;
      target.lastIcon = null;
      target.lastText = null;
      lastRlView.setOnClickListener(null);
      target.lastRl = null;
      target.thisIcon = null;
      target.thisText = null;
      thisRlView.setOnClickListener(null);
      target.thisRl = null;
      target.nextIcon = null;
      target.nextText = null;
      target.punchName = null;
      nextRlView.setOnClickListener(null);
      target.nextRl = null;
      target.punchMonth = null;
      target.punchCount = null;
    }
  }
}
