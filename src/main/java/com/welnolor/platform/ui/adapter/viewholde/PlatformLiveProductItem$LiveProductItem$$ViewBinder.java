/*
 * Binds the single image view of the nested brand tile LiveProductItem by id and returns an
 * unbinder that later clears it. Unbinding twice throws IllegalStateException, because the first
 * call drops the target.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveProductItem$LiveProductItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductItem.LiveProductItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    LiveProductItemUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's ImageView type, so a layout that gives
    // this id to another widget type fails here at bind time rather than later.
    target.iv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    return unbinder;
  }

  protected LiveProductItemUnbinder<T> createUnbinder(T target) {
    return new LiveProductItemUnbinder<>(target);
  }

  protected static class LiveProductItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductItem.LiveProductItem> implements Unbinder {
    private T target;

    protected LiveProductItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.iv = null;
    }
  }
}
