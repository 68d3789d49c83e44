/*
 * Butter Knife binder that looks up the refresh frame, loading frame and scroll view by id in the
 * activity and assigns each to its matching field after casting it to the field's type. The
 * returned unbinder later sets those same three fields back to null.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class RefreshWithLoadingActivity$$ViewBinder<T extends RefreshWithLoadingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the target whose fields are set below.
    // Subclasses can override createUnbinder to return their own unbinder type.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'");
    target.leaveMessageScroll = finder.castView(view, R.id.leave_message_scroll, "field 'leaveMessageScroll'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  public static class ActivityUnbinder<T extends RefreshWithLoadingActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works only once. The target reference is cleared after the fields are nulled, so
      // a second call finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mRefreshView = null;
      target.loadingFv = null;
      target.leaveMessageScroll = null;
    }
  }
}
