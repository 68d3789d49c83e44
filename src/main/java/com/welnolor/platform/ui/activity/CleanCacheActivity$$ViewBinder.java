/*
 * Binds the cache-size text and back button of a CleanCacheActivity into its fields. It also wires
 * the clean_cache_btn view to `onViewClicked`. The returned Unbinder nulls both fields and
 * detaches that click listener. A second unbind throws, because its `target` is then null.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Routes clean_cache_btn clicks to onViewClicked through a DebouncingOnClickListener, which ignores
 * quick repeat clicks so a second tap does not open the dialog twice.
 */
public class CleanCacheActivity$$ViewBinder<T extends CleanCacheActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CleanCacheUnbinder<T> unbinder = createUnbinder(target);
    target.cleanCacheSize = finder.castView(finder.findRequiredView(source, R.id.clean_cache_size, "field 'cleanCacheSize'"), R.id.clean_cache_size, "field 'cleanCacheSize'");
    target.cleanCacheBack = finder.castView(finder.findRequiredView(source, R.id.clean_cache_back, "field 'cleanCacheBack'"), R.id.clean_cache_back, "field 'cleanCacheBack'");
    // The button has no field on the activity, so the unbinder keeps the reference. Without it,
    // `releaseViews` could not remove the listener, which holds `target`.
    unbinder.clearButton = finder.findRequiredView(source, R.id.clean_cache_btn, "method 'onViewClicked'");
    unbinder.clearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected CleanCacheUnbinder<T> createUnbinder(T target) {
    return new CleanCacheUnbinder<>(target);
  }

  protected static class CleanCacheUnbinder<T extends CleanCacheActivity> implements Unbinder {
    private T target;

    View clearButton;

    protected CleanCacheUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * `releaseViews` runs before `target` is cleared, so it still receives the activity whose
     * fields it nulls.
     */
    protected void releaseViews(T target) {
      target.cleanCacheSize = null;
      target.cleanCacheBack = null;

      clearButton.setOnClickListener(null);
    }
  }
}
