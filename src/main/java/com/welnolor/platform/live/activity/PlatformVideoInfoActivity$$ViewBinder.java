/*
 * Binds the video-info page's views onto a PlatformVideoInfoActivity and releases them again.
 * bindViews first runs the parent binder's bindActivity, which hands back the unbinder. It then
 * looks up each required view by id, stores it in the matching activity field, and wires three of
 * them to a debounced click that calls onViewClicked. The returned ActivityUnbinder keeps those
 * three clickable views, so that unbind can detach their listeners and null every field set here
 * once the parent's unbind has run.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.RoundImageView;

/**
 * PlatformVideoInfoActivity page view binder.
 *
 */
public class PlatformVideoInfoActivity$$ViewBinder<T extends PlatformVideoInfoActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  /**
   * Both entry points, this override and bind below, cast the target to T and go into bindViews,
   * so the whole binding sequence lives in one place.
   */
  @Override
  public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Routes the parent's unbinder factory to the typed overload, which gives an ActivityUnbinder
   * that can hold this page's clickable views.
   */
  @Override
  protected BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder,final T target, Object source) {
    // The cast to ActivityUnbinder succeeds only when the parent's bindActivity returns the
    // unbinder built by createUnbinder; the three view slots below are then filled on it.
    ActivityUnbinder unbinder = (ActivityUnbinder)super.bindActivity(finder, target, source);

    // findRequiredView fails with the quoted description if the layout lacks the id, so each of
    // these views must exist in the bound layout.
    View view = finder.findRequiredView(source, R.id.iv_it_image, "field 'ivItImage' and method 'onViewClicked'");
    target.ivItImage = finder.castView(view, R.id.iv_it_image, "field 'ivItImage'");
    unbinder.ivItImageView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moderatorHead = finder.castView(finder.findRequiredView(source, R.id.moderator_head, "field 'moderatorHead'"), R.id.moderator_head, "field 'moderatorHead'");
    target.myHeadType = finder.castView(finder.findRequiredView(source, R.id.my_head_type, "field 'myHeadType'"), R.id.my_head_type, "field 'myHeadType'");
    target.liveModerator = finder.castView(finder.findRequiredView(source, R.id.live_moderator, "field 'liveModerator'"), R.id.live_moderator, "field 'liveModerator'");
    target.liveCategory = finder.castView(finder.findRequiredView(source, R.id.live_category, "field 'liveCategory'"), R.id.live_category, "field 'liveCategory'");
    target.liveStart = finder.castView(finder.findRequiredView(source, R.id.live_start, "field 'liveStart'"), R.id.live_start, "field 'liveStart'");
    target.liveBackground = finder.castView(finder.findRequiredView(source, R.id.live_background, "field 'liveBackground'"), R.id.live_background, "field 'liveBackground'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle' and method 'onViewClicked'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    unbinder.commentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.like_title, "field 'likeTitle' and method 'onViewClicked'");
    target.likeTitle = finder.castView(view, R.id.like_title, "field 'likeTitle'");
    unbinder.likeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    // These two are kept as plain View, so no castView is needed.
    target.commentTitleV = finder.findRequiredView(source, R.id.comment_title_v, "field 'commentTitleV'");
    target.likeTitleV = finder.findRequiredView(source, R.id.like_title_v, "field 'likeTitleV'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Records the views that received click listeners, because unbind must reach them after the
   * target's fields have been cleared.
   */
  protected static class ActivityUnbinder<T extends PlatformVideoInfoActivity> extends BaseViewUnbinder<T> {
    View ivItImageView;

    View commentTitleView;

    View likeTitleView;

    protected ActivityUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's unbind runs first; then each listener is detached and each field set in
      // bindViews is nulled, so the released views no longer hold the activity through a listener.
      super.unbind(target);
      ivItImageView.setOnClickListener(null);
      target.ivItImage = null;
      target.moderatorHead = null;
      target.myHeadType = null;
      target.liveModerator = null;
      target.liveCategory = null;
      target.liveStart = null;
      target.liveBackground = null;
      target.title = null;
      commentTitleView.setOnClickListener(null);
      target.commentTitle = null;
      likeTitleView.setOnClickListener(null);
      target.likeTitle = null;
      target.productBackground = null;
      target.commentTitleV = null;
      target.likeTitleV = null;
    }
  }
}
