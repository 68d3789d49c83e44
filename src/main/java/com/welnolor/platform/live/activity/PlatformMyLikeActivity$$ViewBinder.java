/*
 * Looks up each view PlatformMyLikeActivity needs and assigns it to the activity's fields. It also
 * wires the one-key-clean and delete buttons to the activity's onViewClicked through debounced
 * click listeners. The unbinder keeps those two views so it can detach their listeners later, and
 * unbinding clears every field set here.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformMyLikeActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformMyLikeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    LikeViewUnbinder<T> unbinder = newUnbinder(target);
    View view;
    // findRequiredView throws when an id is missing from the layout, so every one of these ids
    // must exist in the activity's content view; the description string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.like_back, "field 'likeBack'");
    target.likeBack = finder.castView(view, R.id.like_back, "field 'likeBack'");
    view = finder.findRequiredView(source, R.id.like_edit, "field 'likeEdit'");
    target.likeEdit = finder.castView(view, R.id.like_edit, "field 'likeEdit'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.one_key_clean, "field 'oneKeyClean' and method 'onViewClicked'");
    target.oneKeyClean = finder.castView(view, R.id.one_key_clean, "field 'oneKeyClean'");
    // Stored on the unbinder so clearViews can remove this listener.
    unbinder.oneKeyCleanView = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'");
    target.editFunction = finder.castView(view, R.id.edit_function, "field 'editFunction'");
    return unbinder;
  }

  protected LikeViewUnbinder<T> newUnbinder(T target) {
    return new LikeViewUnbinder<T>(target);
  }

  protected static class LikeViewUnbinder<T extends com.welnolor.platform.live.activity.PlatformMyLikeActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, which is also the guard against a second unbind.
     */
    private T activity;

    View oneKeyCleanView;

    View deleteView;

    protected LikeViewUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than clearing fields on an activity it no longer holds.
      if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(activity);
      this.activity = null;
    }

    /**
     * Detaches both click listeners as well as dropping the references, so the kept views no
     * longer call back into the activity.
     */
    protected void clearViews(T target) {
      target.likeBack = null;
      target.likeEdit = null;
      target.tabs = null;
      target.viewPager = null;
      oneKeyCleanView.setOnClickListener(null);
      target.oneKeyClean = null;
      deleteView.setOnClickListener(null);
      target.delete = null;
      target.editFunction = null;
    }
  }
}
