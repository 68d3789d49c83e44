/*
 * Binds the twelve views of a comment row onto a PlatformCommentItem and clears them again. bind
 * hands off to bindViews, which looks up each required view by resource id in the source, casts it
 * to the field's type and stores it on the target. It then returns an ItemUnbinder holding that
 * target. Calling unbind on it nulls the same twelve fields and drops the target, so a second call
 * throws. createUnbinder is the protected hook a subclass can override to supply its own
 * ItemUnbinder.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.LikeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.willy.ratingbar.ScaleRatingBar;

public class PlatformCommentItem$$ViewBinder<T extends PlatformCommentItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target,source);
  }

  /**
   * The unbinder is created before any lookup. If a required id is missing or a view has the wrong
   * type, the Finder call throws, and the exception propagates with no unbinder returned. Fields
   * already assigned stay set on the target.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One view variable is reused for every lookup. Each find/cast pair must use the same id and
    // description as the matching @BindView field, because the description string only appears in
    // the error raised on failure.
    view = finder.findRequiredView(source, R.id.comment_head,"field 'commentHead'");
    target.commentHead = finder.castView(view,R.id.comment_head,"field 'commentHead'");
    view = finder.findRequiredView(source, R.id.comment_name,"field 'commentName'");
    target.commentName = finder.castView(view,R.id.comment_name,"field 'commentName'");
    view = finder.findRequiredView(source, R.id.talk_score_bar,"field 'talkScoreBar'");
    target.talkScoreBar = finder.castView(view,R.id.talk_score_bar,"field 'talkScoreBar'");
    view = finder.findRequiredView(source, R.id.comment_content,"field 'commentContent'");
    target.commentContent = finder.castView(view,R.id.comment_content,"field 'commentContent'");
    view = finder.findRequiredView(source, R.id.comment_creat_at,"field 'commentCreatAt'");
    target.commentCreatAt = finder.castView(view,R.id.comment_creat_at,"field 'commentCreatAt'");
    view = finder.findRequiredView(source, R.id.comment_replay_count,"field 'commentReplayCount'");
    target.commentReplayCount = finder.castView(view,R.id.comment_replay_count,"field 'commentReplayCount'");
    view = finder.findRequiredView(source, R.id.comment_like_count,"field 'commentLikeCount'");
    target.commentLikeCount = finder.castView(view,R.id.comment_like_count,"field 'commentLikeCount'");
    view = finder.findRequiredView(source, R.id.comment_like_iv,"field 'commentLikeIv'");
    target.commentLikeIv = finder.castView(view,R.id.comment_like_iv,"field 'commentLikeIv'");
    view = finder.findRequiredView(source, R.id.comment_like,"field 'commentLike'");
    target.commentLike = finder.castView(view,R.id.comment_like,"field 'commentLike'");
    view = finder.findRequiredView(source, R.id.comment_background,"field 'commentBackground'");
    target.commentBackground = finder.castView(view,R.id.comment_background,"field 'commentBackground'");
    view = finder.findRequiredView(source, R.id.comment_delete,"field 'commentDelete'");
    target.commentDelete = finder.castView(view,R.id.comment_delete,"field 'commentDelete'");
    view = finder.findRequiredView(source, R.id.comment_inform,"field 'commentInform'");
    target.commentInform = finder.castView(view,R.id.comment_inform,"field 'commentInform'");
    return unbinder;
  }

  protected ItemUnbinder<T> createUnbinder(T target) {
    return new ItemUnbinder<>(target);
  }

  /**
   * Holds the bound target from bind until unbind, and is its only link back to those fields.
   */
  protected static class ItemUnbinder<T extends PlatformCommentItem> implements Unbinder {
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference lets the item holder be released even if this unbinder is kept.
      this.target = null;
    }

    /**
     * Must clear exactly the fields bindViews assigns; a field set there but left out here stays
     * attached to its view after unbind.
     */
    protected void clearFields(T target) {
      target.commentHead = null;
      target.commentName = null;
      target.talkScoreBar = null;
      target.commentContent = null;
      target.commentCreatAt = null;
      target.commentReplayCount = null;
      target.commentLikeCount = null;
      target.commentLikeIv = null;
      target.commentLike = null;
      target.commentBackground = null;
      target.commentDelete = null;
      target.commentInform = null;
    }
  }
}
