/*
 * Attaches PunchActivity's views to its fields and wires its three clickable views, on top of the
 * views bound by the RefreshWithLoadingActivity binder. The typed bindActivity first runs the
 * parent binder, then looks up each required view by id, casts it into the matching field, and
 * adds debounced click listeners that all call onViewClicked. The three click targets are also
 * kept on a PunchViewHolder, which is the Unbinder returned to the caller. Unbinding reverses
 * this: the holder removes those listeners and nulls every field the bind step set.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

public class PunchActivity$$ViewBinder<T extends PunchActivity> extends RefreshWithLoadingActivity$$ViewBinder {
  /**
   * Takes the parent binder's untyped target, casts it to T and forwards to the typed overload; a
   * target that is not a PunchActivity fails with ClassCastException here.
   */
  @Override public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target,
      Object source) {
    return bindActivity(finder, (T) target, source);
  }

  /**
   * Routes the parent's unbinder creation to the typed overload below so the parent bind step gets
   * a PunchViewHolder.
   */
  @Override protected ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
    return createUnbinder((T) target);
  }

  /**
   * Generic Butter Knife entry point; it takes the same typed path as the activity-specific
   * overload.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (T) target, source);
  }

  public Unbinder bindActivity(Finder finder, T target, Object source) {
    // The cast requires super.bindActivity to hand back the PunchViewHolder supplied by
    // createUnbinder, so base views are bound before this activity's own views.
    PunchViewHolder viewHolder = (PunchViewHolder) super.bindActivity(finder, target, source);
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted description names the
    // field in that failure; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.punch_in_title, "field 'punchInTitle'");
    target.punchInTitle = finder.castView(view, R.id.punch_in_title, "field 'punchInTitle'");
    view = finder.findRequiredView(source, R.id.punch_in_week, "field 'punchInWeek'");
    target.punchInWeek = finder.castView(view, R.id.punch_in_week, "field 'punchInWeek'");
    view = finder.findRequiredView(source, R.id.punch_in_date, "field 'punchInDate'");
    target.punchInDate = finder.castView(view, R.id.punch_in_date, "field 'punchInDate'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.punch_in_icon, "field 'punchInIcon'");
    target.punchInIcon = finder.castView(view, R.id.punch_in_icon, "field 'punchInIcon'");
    view = finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'");
    target.punchInText = finder.castView(view, R.id.punch_in_text, "field 'punchInText'");
    view = finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'");
    target.punchInMsg = finder.castView(view, R.id.punch_in_msg, "field 'punchInMsg'");
    view = finder.findRequiredView(source, R.id.punch_in_error, "field 'punchInError'");
    target.punchInError = finder.castView(view, R.id.punch_in_error, "field 'punchInError'");
    view = finder.findRequiredView(source, R.id.punch_in_in, "field 'punchInIn'");
    target.punchInIn = finder.castView(view, R.id.punch_in_in, "field 'punchInIn'");
    view = finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'");
    target.punchOutMsg = finder.castView(view, R.id.punch_out_msg, "field 'punchOutMsg'");
    view = finder.findRequiredView(source, R.id.punch_out_error, "field 'punchOutError'");
    target.punchOutError = finder.castView(view, R.id.punch_out_error, "field 'punchOutError'");
    view = finder.findRequiredView(source, R.id.punch_in_out, "field 'punchInOut'");
    target.punchInOut = finder.castView(view, R.id.punch_in_out, "field 'punchInOut'");
    view = finder.findRequiredView(source, R.id.punch_in_statistical_icon, "field 'punchInStatisticalIcon'");
    target.punchInStatisticalIcon = finder.castView(view, R.id.punch_in_statistical_icon, "field 'punchInStatisticalIcon'");
    view = finder.findRequiredView(source, R.id.punch_in_statistical_text, "field 'punchInStatisticalText'");
    target.punchInStatisticalText = finder.castView(view, R.id.punch_in_statistical_text, "field 'punchInStatisticalText'");
    // The description names the method too because this view gets a click listener as well as a
    // field.
    view = finder.findRequiredView(source, R.id.punch_in_statistical, "field 'punchInStatistical' and method 'onViewClicked'");
    target.punchInStatistical = finder.castView(view, R.id.punch_in_statistical, "field 'punchInStatistical'");
    // The raw view is kept on the holder so unbinding can still detach the listener after the
    // activity field has been nulled.
    viewHolder.punchInStatisticalView = view;
    // A debouncing listener filters rapid repeat clicks; onViewClicked tells the three buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'");
    target.punchInTime = finder.castView(view, R.id.punch_in_time, "field 'punchInTime'");
    view = finder.findRequiredView(source, R.id.btn_punch_in, "field 'btnPunchIn' and method 'onViewClicked'");
    target.btnPunchIn = finder.castView(view, R.id.btn_punch_in, "field 'btnPunchIn'");
    viewHolder.punchInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'");
    target.punchOutTime = finder.castView(view, R.id.punch_out_time, "field 'punchOutTime'");
    view = finder.findRequiredView(source, R.id.btn_punch_out, "field 'btnPunchOut' and method 'onViewClicked'");
    target.btnPunchOut = finder.castView(view, R.id.btn_punch_out, "field 'btnPunchOut'");
    viewHolder.punchOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_background_white, "field 'punchBackgroundWhite'");
    target.punchBackgroundWhite = finder.castView(view, R.id.punch_background_white, "field 'punchBackgroundWhite'");
    view = finder.findRequiredView(source, R.id.punch_in_hour, "field 'punchInHour'");
    target.punchInHour = finder.castView(view, R.id.punch_in_hour, "field 'punchInHour'");
    // The holder returned here is what the caller later uses to unbind.
    return viewHolder;
  }

  /**
   * Gives each bind its own holder, tied to the activity being bound.
   */
  protected PunchViewHolder<T> createUnbinder(T target) {
    return new PunchViewHolder<T>(target);
  }

  /**
   * Unbinder that also keeps the three click targets, so their listeners can be removed during
   * unbinding.
   */
  protected static class PunchViewHolder<T extends PunchActivity> extends ActivityUnbinder<T> {
    View punchInStatisticalView;

    View punchInView;

    View punchOutView;

    protected PunchViewHolder(T target) {
      super(target);
    }

    /**
     * Parent views are released first, then each field set during binding is nulled, so the
     * activity holds no views once unbinding is done.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      target.punchInTitle = null;
      target.punchInWeek = null;
      target.punchInDate = null;
      target.date = null;
      target.punchInIcon = null;
      target.punchInText = null;
      target.punchInMsg = null;
      target.punchInError = null;
      target.punchInIn = null;
      target.punchOutMsg = null;
      target.punchOutError = null;
      target.punchInOut = null;
      target.punchInStatisticalIcon = null;
      target.punchInStatisticalText = null;
      // The listener is detached through the holder's reference because the activity field is
      // nulled on the next line.
      punchInStatisticalView.setOnClickListener(null);
      target.punchInStatistical = null;
      target.punchInTime = null;
      punchInView.setOnClickListener(null);
      target.btnPunchIn = null;
      target.punchOutTime = null;
      punchOutView.setOnClickListener(null);
      target.btnPunchOut = null;
      target.punchBackgroundWhite = null;
      target.punchInHour = null;
    }
  }
}
