/*
 * Binds the follow_back view into PlatformMyFollowActivity on top of the views the parent binder
 * handles, and releases it again on unbind. bind and bindActivity both end in bindViews, which
 * lets the parent bind first and then adds followBack. createUnbinder is overridden to return a
 * FollowViewUnbinder, the type bindViews casts the parent's result to.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class PlatformMyFollowActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformMyFollowActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast expects the parent's unbinder to be a FollowViewUnbinder, the type createUnbinder
    // below produces; any other Unbinder would throw ClassCastException here.
    FollowViewUnbinder<T> unbinder = (FollowViewUnbinder<T>) super.bindActivity(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.follow_back, "field 'followBack'");
    target.followBack = finder.castView(view, R.id.follow_back, "field 'followBack'");
    return unbinder;
  }

  protected FollowViewUnbinder<T> newUnbinder(T target) {
    return new FollowViewUnbinder<T>(target);
  }

  public Unbinder bindActivity(final Finder finder, final T activity,
      Object source) {
    return bindViews(finder, activity, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> createUnbinder(T activity) {
    return newUnbinder(activity);
  }

  protected static class FollowViewUnbinder<T extends com.welnolor.platform.live.activity.PlatformMyFollowActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T>{
    protected FollowViewUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the parent's bindings first, then drops followBack so the activity no longer holds
     * that view.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.followBack = null;
    }
  }
}
