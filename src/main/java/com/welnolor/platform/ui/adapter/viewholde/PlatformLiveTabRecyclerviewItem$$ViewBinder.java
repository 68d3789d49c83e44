/*
 * Wires the three view fields of PlatformLiveTabRecyclerviewItem to views found by id under a
 * source, and returns an unbinder that later sets those same fields to null. bind looks up each
 * required view and casts it to the field's declared type. The unbinder keeps the target only
 * until its single unbind call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.BetterRecyclerView;

public class PlatformLiveTabRecyclerviewItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveTabRecyclerviewItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LiveTabItemUnbinder<T> unbinder = newUnbinder(target);
    // findRequiredView gets the field description so that a missing id fails with a message naming
    // the field; castView then checks the view against the field's type.
    target.liveTitleTitle = finder.castView(finder.findRequiredView(source, R.id.live_title_title, "field 'liveTitleTitle'"),
        R.id.live_title_title, "field 'liveTitleTitle'");
    target.liveTab = finder.castView(finder.findRequiredView(source, R.id.live_tab, "field 'liveTab'"),
        R.id.live_tab, "field 'liveTab'");
    target.noContent = finder.castView(finder.findRequiredView(source, R.id.no_content, "field 'noContent'"),
        R.id.no_content, "field 'noContent'");
    return unbinder;
  }

  protected LiveTabItemUnbinder<T> newUnbinder(T target) {
    return new LiveTabItemUnbinder<>(target);
  }

  protected static class LiveTabItemUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformLiveTabRecyclerviewItem> implements Unbinder {
    private T target;

    protected LiveTabItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only one unbind is allowed: target is nulled right after the fields are cleared, so a
      // second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigns; a view added to bind needs a matching line
     * here.
     */
    protected void clearFields(T target) {
      target.liveTitleTitle = null;
      target.liveTab = null;
      target.noContent = null;
    }
  }
}
