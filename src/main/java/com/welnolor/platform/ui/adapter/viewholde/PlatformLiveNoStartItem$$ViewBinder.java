/*
 * Binds the eight view fields of a PlatformLiveNoStartItem from a layout source and returns an
 * unbinder that clears them again. bind asks newUnbinder for the unbinder first. It then looks up
 * each id, casts the view to the field's declared type and stores it on the target. The unbinder
 * keeps the target until unbind nulls those same fields. Each binding supports one unbind call.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformLiveNoStartItem$$ViewBinder<T extends PlatformLiveNoStartItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, but if a lookup fails the exception leaves bind and
    // no unbinder is returned.
    NoStartItemViewUnbinder<T> unbinder = newUnbinder(target);
    // findRequiredView fails with an error naming the field when the source has no view with this
    // id, and castView checks the view against the field's type.
    target.videoBackground = finder.castView(finder.findRequiredView(source, R.id.video_background, "field 'videoBackground'"),
        R.id.video_background, "field 'videoBackground'");
    target.videoLiving = finder.castView(finder.findRequiredView(source, R.id.video_living, "field 'videoLiving'"),
        R.id.video_living, "field 'videoLiving'");
    target.videoName = finder.castView(finder.findRequiredView(source, R.id.video_name, "field 'videoName'"),
        R.id.video_name, "field 'videoName'");
    target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"),
        R.id.moderator_head, "field 'moderatorHead'");
    target.moderatorName = finder.castView(finder.findRequiredView(source, R.id.moderator_name, "field 'moderatorName'"),
        R.id.moderator_name, "field 'moderatorName'");
    target.liveCategory = finder.castView(finder.findRequiredView(source, R.id.live_category, "field 'liveCategory'"),
        R.id.live_category, "field 'liveCategory'");
    target.video = finder.castView(finder.findRequiredView(source, R.id.video, "field 'video'"),
        R.id.video, "field 'video'");
    target.moderatorHeadIv = finder.castView(finder.findRequiredView(source, R.id.moderator_head_iv, "field 'moderatorHeadIv'"),
        R.id.moderator_head_iv, "field 'moderatorHeadIv'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return an unbinder subtype whose resetFields clears
   * extra fields.
   */
  protected NoStartItemViewUnbinder<T> newUnbinder(T target) {
    return new NoStartItemViewUnbinder<>(target);
  }

  protected static class NoStartItemViewUnbinder<T extends PlatformLiveNoStartItem> implements Unbinder {
    private T target;

    protected NoStartItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind nulls target after its first run, so a second call on the same unbinder throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      resetFields(target);

      // Dropping the reference means the unbinder no longer holds the item.
      target = null;
    }

    /**
     * This must list the same fields that bind fills; a field set in bind but missing here keeps
     * its view after unbind.
     */
    protected void resetFields(T target) {
      target.videoBackground = null;
      target.videoLiving = null;
      target.videoName = null;
      target.moderatorHead = null;
      target.moderatorName = null;
      target.liveCategory = null;
      target.video = null;
      target.moderatorHeadIv = null;
    }
  }
}
