/*
 * Binds the replay fragment's views from a layout source into its fields, wires two debounced
 * click handlers, and later undoes that binding. The typed bindViews first lets the base binder
 * bind its own views. It then casts the holder it gets back to this file's Holder, the type
 * createHolder here builds, and fills each field with a required-view lookup plus a cast. The
 * Holder keeps the two clickable views so that unbindViews, after the base unbinding, can drop
 * their listeners and null every field this binder set.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment$$ViewBinder;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.LikeView;

public class PlatformModeratorInfoPlayBackCommentReplayFragment$$ViewBinder<T extends PlatformModeratorInfoPlayBackCommentReplayFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder {
  @Override
  public Unbinder bindViews(final Finder finder, final PlatformModeratorInfoBaseFragment target, Object source) {
    // The cast to T erases to the fragment class bound, so a target of any other base-fragment
    // type fails here with ClassCastException instead of binding wrong fields.
    return bindViews(finder, (T)target, source);
  }

  @Override
  protected PlatformModeratorInfoBaseFragment$$ViewBinder.ModeratorBindingHolder createHolder(
      PlatformModeratorInfoBaseFragment target) {
    return createHolder((T)target);
  }

  /**
   * Untyped entry point used by the binding library; it routes to the same typed path as the
   * base-typed overload.
   */
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindViews(finder, (T)target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // Base fields are bound first, and the returned holder is cast to Holder so the two listener
    // views can be stored in it below.
    Holder<T> holder = (Holder<T>) super.bindViews(finder, target, source);

    View view;
    // Each field uses the same two steps: findRequiredView fails when the id is absent from
    // source, and castView fails when the view is not the field's type; the quoted text only
    // labels that failure.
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
    // The live_like and live_like_count ids feed the commentLike fields, so the layout ids and
    // field names differ on purpose for these two.
    view = finder.findRequiredView(source, R.id.live_like_count, "field 'commentLikeCount'");
    target.commentLikeCount = finder.castView(view, R.id.live_like_count, "field 'commentLikeCount'");
    view = finder.findRequiredView(source, R.id.live_like, "field 'commentLikeIv'");
    target.commentLikeIv = finder.castView(view, R.id.live_like, "field 'commentLikeIv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
    view = finder.findRequiredView(source, R.id.comment_close, "field 'commentClose' and method 'onViewClicked'");
    target.commentClose = finder.castView(view, R.id.comment_close, "field 'commentClose'");
    // Kept in the holder because unbinding must clear this listener, and the fragment field is
    // nulled there.
    holder.closeView = view;
    // The debouncing listener drops rapid repeat taps and forwards to onViewClicked, which tells
    // the close and write-background views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.write_like, "field 'writeLike'");
    target.writeLike = finder.castView(view, R.id.write_like, "field 'writeLike'");
    view = finder.findRequiredView(source, R.id.write_background, "field 'writeBackground' and method 'onViewClicked'");
    target.writeBackground = finder.castView(view, R.id.write_background, "field 'writeBackground'");
    holder.writeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_replay, "field 'svReplay'");
    target.svReplay = finder.castView(view, R.id.sv_replay, "field 'svReplay'");
    view = finder.findRequiredView(source, R.id.comment_inform, "field 'commentInform'");
    target.commentInform = finder.castView(view, R.id.comment_inform, "field 'commentInform'");

    // The caller keeps this holder, which is the Unbinder used to undo everything set above.
    return holder;
  }

  protected Holder<T> createHolder(T target) {
    return new Holder<T>(target);
  }

  /**
   * Per-binding state: the two views that got click listeners, so they can be detached on unbind.
   */
  protected static class Holder<T extends PlatformModeratorInfoPlayBackCommentReplayFragment> extends PlatformModeratorInfoBaseFragment$$ViewBinder.ModeratorBindingHolder<T> {
    View closeView;
    View writeBackgroundView;

    protected Holder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base fields are released first, then this binder's fields, in the same order they were
      // bound.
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
      // The listener is removed before the field is nulled, using the view saved in the holder, so
      // the view no longer refers to the fragment.
      closeView.setOnClickListener(null);
      target.commentClose = null;
      target.writeLike = null;
      writeBackgroundView.setOnClickListener(null);
      target.writeBackground = null;
      target.svReplay = null;
      target.commentInform = null;
    }
  }
}
