/*
 * Wires the history screen's views to its fields. bind casts the target and hands off to
 * bindTarget, which looks up each required view by its resource id, assigns it, and attaches
 * debounced click handlers for the clean-all and delete buttons. The returned ViewUnbinder keeps
 * those two clicked views so that unbind can later detach their listeners and null every bound
 * field; a second unbind call then fails.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformMyVisitedActivity$$ViewBinder<T extends com.welnolor.platform.live.activity.PlatformMyVisitedActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (T) (PlatformMyVisitedActivity) target, source);
  }

  /**
   * findRequiredView fails with the quoted field description when a view id is absent from the
   * source, so the layout must contain all seven ids before binding.
   */
  public Unbinder bindTarget(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.likeBack = finder.castView(finder.findRequiredView(source, R.id.like_back, "field 'likeBack'"), R.id.like_back, "field 'likeBack'");
    target.likeEdit = finder.castView(finder.findRequiredView(source, R.id.like_edit, "field 'likeEdit'"), R.id.like_edit, "field 'likeEdit'");
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // The same view backs both a field and the click handler, so it is looked up once and kept on
    // the unbinder for later listener removal.
    View view = finder.findRequiredView(source, R.id.one_key_clean, "field 'oneKeyClean' and method 'onViewClicked'");
    target.oneKeyClean = finder.castView(view, R.id.one_key_clean, "field 'oneKeyClean'");
    unbinder.oneKeyCleanView = view;
    // Both clickable views route to the single onViewClicked method, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View deleteView = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(deleteView, R.id.delete, "field 'delete'");
    unbinder.deleteView = deleteView;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editFunction = finder.castView(finder.findRequiredView(source, R.id.edit_function, "field 'editFunction'"), R.id.edit_function, "field 'editFunction'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.welnolor.platform.live.activity.PlatformMyVisitedActivity> implements Unbinder {
    View oneKeyCleanView;

    View deleteView;

    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing makes a repeated unbind throw instead of touching the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.likeBack = null;
      target.likeEdit = null;
      target.tabs = null;
      target.viewPager = null;
      // Listeners are removed through the views the unbinder kept, because the target's fields are
      // being nulled here.
      oneKeyCleanView.setOnClickListener(null);
      target.oneKeyClean = null;
      deleteView.setOnClickListener(null);
      target.delete = null;
      target.editFunction = null;
    }
  }
}
