/*
 * Binds the course search row's six annotated view fields by id and returns a handle that nulls
 * them again. bindViews creates the unbinder first. It then looks up each view with a required,
 * typed lookup, so a missing id or a view of the wrong class stops binding with an exception that
 * names the field. The unbinder holds the row until unbind clears the same six fields and drops
 * its own reference.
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

public class PlatformSearchCourseItem$$ViewBinder<T extends PlatformSearchCourseItem>
    implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * A subclass can override this to return an unbinder that releases more fields.
   */
  protected CourseItemUnbinder<T> createUnbinder(T target) {
    return new CourseItemUnbinder(target);
  }

  protected static class CourseItemUnbinder<T extends PlatformSearchCourseItem> implements
      Unbinder {
    private T target;

    protected CourseItemUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws rather than silently doing
      // nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(target);
        // The reference is cleared only after releaseViews has run on the live target, which marks
        // this unbinder as spent.
        this.target = null;
      }
    }

    protected void releaseViews(T target) {
      target.videoBackground = null;
      target.watchCount = null;
      target.videoTitle = null;
      target.moderatorHead = null;
      target.videoName = null;
      target.video = null;
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all six succeed. If a
    // lookup throws, the fields set so far stay on the target and the caller gets no unbinder.
    CourseItemUnbinder<T> unbinder = this.createUnbinder(target);
    target.videoBackground = (ImageView)finder
        .castView(finder.findRequiredView(source, R.id.video_background, "field \'videoBackground\'"), R.id.video_background, "field \'videoBackground\'");
    target.watchCount = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.watch_count, "field \'watchCount\'"), R.id.watch_count, "field \'watchCount\'");
    target.videoTitle = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.video_title, "field \'videoTitle\'"), R.id.video_title, "field \'videoTitle\'");
    target.moderatorHead = (RoundImageView)finder
        .castView(finder.findRequiredView(source, R.id.moderator_head, "field \'moderatorHead\'"), R.id.moderator_head, "field \'moderatorHead\'");
    target.videoName = (TextView)finder
        .castView(finder.findRequiredView(source, R.id.video_name, "field \'videoName\'"), R.id.video_name, "field \'videoName\'");
    target.video = (ConstraintLayout)finder
        .castView(finder.findRequiredView(source, R.id.video, "field \'video\'"), R.id.video, "field \'video\'");
    return unbinder;
  }
}
