/*
 * Wires the talk-replay fragment's annotated view fields and its two click handlers to the
 * inflated layout, and undoes that wiring on unbind. bindViews first lets the moderator base
 * binder bind its own views, then looks up each required view by id, casts it into the target's
 * field and attaches debouncing click listeners to the close and write-background views. The
 * holder it returns remembers those two clickable views so that unbinding can detach their
 * listeners after the base binder's unbind and before the fields are cleared.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment$$ViewBinder;

/**
 * Extends the base fragment binder so that base-class views are bound before, and unbound ahead
 * of, the ones declared here.
 */
public class PolyvTalkReplayFragment$$ViewBinder<T extends com.welnolor.platform.live.fragment.PolyvTalkReplayFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field when the id is absent from
   * the source layout, so a layout change that drops any of these ids breaks binding. The cast of
   * the super result requires the base binder's holder to be a ViewBinderHolder, which
   * createHolder below returns.
   */
  @Override public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewBinderHolder<T> holder = (ViewBinderHolder<T>) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
    target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
    view = finder.findRequiredView(source, R.id.comment_name, "field 'commentName'");
    target.commentName = finder.castView(view, R.id.comment_name, "field 'commentName'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.comment_creat_at, "field 'commentCreatAt'");
    target.commentCreatAt = finder.castView(view, R.id.comment_creat_at, "field 'commentCreatAt'");
    view = finder.findRequiredView(source, R.id.comment_replay_count, "field 'commentReplayCount'");
    target.commentReplayCount = finder.castView(view, R.id.comment_replay_count, "field 'commentReplayCount'");
    view = finder.findRequiredView(source, R.id.live_like_count, "field 'commentLikeCount'");
    target.commentLikeCount = finder.castView(view, R.id.live_like_count, "field 'commentLikeCount'");
    view = finder.findRequiredView(source, R.id.live_like, "field 'commentLikeIv'");
    target.commentLikeIv = finder.castView(view, R.id.live_like, "field 'commentLikeIv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    // The view is stored in the holder before the listener is attached so unbindViews can later
    // remove this exact listener; the debouncing listener drops clicks that arrive in quick
    // succession.
    view = finder.findRequiredView(source, R.id.comment_close, "field 'commentClose' and method 'onViewClicked'");
    target.commentClose = finder.castView(view, R.id.comment_close, "field 'commentClose'");
    holder.closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_like, "field 'writeLike'");
    target.writeLike = finder.castView(view, R.id.write_like, "field 'writeLike'");
    view = finder.findRequiredView(source, R.id.write_background, "field 'writeBackground' and method 'onViewClicked'");
    target.writeBackground = finder.castView(view, R.id.write_background, "field 'writeBackground'");
    holder.backgroundView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_replay, "field 'svReplay'");
    target.svReplay = finder.castView(view, R.id.sv_replay, "field 'svReplay'");
    view = finder.findRequiredView(source, R.id.comment_inform, "field 'commentInform'");
    target.commentInform = finder.castView(view, R.id.comment_inform, "field 'commentInform'");
    return holder;
  }

  /**
   * Returns the subclass holder so that this binder's extra view references and its unbind steps
   * are carried on it.
   */
  protected ViewBinderHolder<T> createHolder(T target) {
    return new ViewBinderHolder<T>(target);
  }

  /**
   * Holds the two views that received click listeners, because the fields on the target are nulled
   * during unbind and could not be used to reach them.
   */
  protected static class ViewBinderHolder<T extends com.welnolor.platform.live.fragment.PolyvTalkReplayFragment> extends com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment$$ViewBinder.ModeratorBindingHolder<T> {

    View closeView;
    View backgroundView;

    protected ViewBinderHolder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base views are released first, mirroring bindViews, which bound them first.
      super.unbindViews(target);
      target.commentHead = null;
      target.commentName = null;
      target.commentContent = null;
      target.commentCreatAt = null;
      target.commentReplayCount = null;
      target.commentLikeCount = null;
      target.commentLikeIv = null;
      target.recyclerView = null;
      target.commentTitle = null;
      // Clearing the listener removes the anonymous listener's reference to the target from the
      // view that outlives this binding.
      closeView.setOnClickListener(null);
      target.commentClose = null;
      target.writeLike = null;
      backgroundView.setOnClickListener(null);
      target.writeBackground = null;
      target.svReplay = null;
      target.commentInform = null;
    }
  }
}
