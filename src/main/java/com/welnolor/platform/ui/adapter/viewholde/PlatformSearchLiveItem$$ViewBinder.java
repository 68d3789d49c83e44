/*
 * Binds the nine annotated view fields of the live search row by id and returns an unbinder that
 * clears them. Every lookup is required and typed. The layout must therefore contain each id with
 * a view of the matching class, or binding throws with the field name in the message. The unbinder
 * keeps the row until its single allowed unbind call, which nulls all nine fields and then its own
 * reference.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;

public class PlatformSearchLiveItem$$ViewBinder<T extends PlatformSearchLiveItem>
    implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * A subclass can override this to supply an unbinder that releases extra fields.
   */
  protected LiveItemUnbinder<T> createUnbinder(T target) {
    return new LiveItemUnbinder(target);
  }

  protected static class LiveItemUnbinder<T extends PlatformSearchLiveItem> implements Unbinder {
    private T target;

    protected LiveItemUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      T target = this.target;
      // Calling unbind a second time finds the target already cleared and throws
      // IllegalStateException.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(target);
        this.target = null;
      }
    }

    /**
     * This list must name the same fields that bindViews assigns. A field that is bound but
     * missing here keeps its view after unbind.
     */
    protected void releaseViews(T target) {
      target.videoBackground = null;
      target.imageView3 = null;
      target.videoLiving = null;
      target.videoName = null;
      target.moderatorHead = null;
      target.liveCategory = null;
      target.moderatorName = null;
      target.video = null;
      target.moderatorAddress = null;
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after all nine lookups succeed. A failing
    // lookup leaves the earlier fields assigned and no unbinder reaches the caller.
    LiveItemUnbinder<T> unbinder = this.createUnbinder(target);
    target.videoBackground = (ImageView)finder
        .castView(finder.findRequiredView(source, R.id.video_background, "field \'videoBackground\'"), R.id.video_background, "field \'videoBackground\'");
    target.imageView3 = (ImageView)finder
        .castView(finder.findRequiredView(source, R.id.imageView3, "field \'imageView3\'"), R.id.imageView3, "field \'imageView3\'");
    target.videoLiving = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.video_living, "field \'videoLiving\'"), R.id.video_living, "field \'videoLiving\'");
    target.videoName = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.video_name, "field \'videoName\'"), R.id.video_name, "field \'videoName\'");
    target.moderatorHead = (RoundImageView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_head, "field \'moderatorHead\'"), R.id.moderator_head, "field \'moderatorHead\'");
    target.liveCategory = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.live_category, "field \'liveCategory\'"), R.id.live_category, "field \'liveCategory\'");
    target.moderatorName = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_name, "field \'moderatorName\'"), R.id.moderator_name, "field \'moderatorName\'");
    target.video = (ConstraintLayout)finder
        .castView(finder.findRequiredView(source, R.id.video, "field \'video\'"), R.id.video, "field \'video\'");
    target.moderatorAddress = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_address, "field \'moderatorAddress\'"), R.id.moderator_address, "field \'moderatorAddress\'");
    return unbinder;
  }
}
