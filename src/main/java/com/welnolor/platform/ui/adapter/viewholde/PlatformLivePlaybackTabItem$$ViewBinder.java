/*
 * Binds the four view fields of a PlatformLivePlaybackTabItem from a layout source and returns an
 * unbinder that clears them. bind gets the unbinder from newUnbinder, then looks up each id and
 * stores the view on the target. unbind nulls the same four fields and then drops the target, so
 * it runs once per binding.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLivePlaybackTabItem$$ViewBinder<T extends PlatformLivePlaybackTabItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PlaybackTabItemViewUnbinder<T> unbinder = newUnbinder(target);
    target.tabTitle = finder.castView(finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"),
        R.id.tab_title, "field 'tabTitle'");
    target.reservesBackground = finder.castView(finder.findRequiredView(source, R.id.reserves_background, "field 'reservesBackground'"),
        R.id.reserves_background, "field 'reservesBackground'");
    // The field is a plain View, so the found view is stored without a castView type check.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.dotRed = finder.castView(finder.findRequiredView(source, R.id.dot_red, "field 'dotRed'"),
        R.id.dot_red, "field 'dotRed'");
    return unbinder;
  }

  protected PlaybackTabItemViewUnbinder<T> newUnbinder(T target) {
    return new PlaybackTabItemViewUnbinder<>(target);
  }

  protected static class PlaybackTabItemViewUnbinder<T extends PlatformLivePlaybackTabItem> implements Unbinder {
    private T target;

    protected PlaybackTabItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already nulled and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      resetFields(target);

      target = null;
    }

    /**
     * This must clear every field that bind sets, or the item keeps those views after unbind.
     */
    protected void resetFields(T target) {
      target.tabTitle = null;
      target.reservesBackground = null;
      target.view = null;
      target.dotRed = null;
    }
  }
}
