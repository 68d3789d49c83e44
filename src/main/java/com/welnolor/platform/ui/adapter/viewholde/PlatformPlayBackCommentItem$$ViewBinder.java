/*
 * Looks up the eleven views of a playback comment row by resource id, assigns them to the fields
 * of a PlatformPlayBackCommentItem, and returns an Unbinder that nulls them again. bind delegates
 * to bindViews. bindViews creates the unbinder before any lookup and then pairs findRequiredView
 * with castView for each field, so every view is mandatory. The unbinder holds the item until its
 * single permitted unbind call, and any later call throws.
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
import com.welnolor.platform.ui.view.FoldTextView;
import com.welnolor.platform.ui.view.LikeView;

public class PlatformPlayBackCommentItem$$ViewBinder<T extends PlatformPlayBackCommentItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Pure delegation, so bind and bindViews behave identically.
        return bindViews(finder, target, source);
    }
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // A missing view throws from findRequiredView mid-sequence. Earlier fields remain
        // assigned, and this unbinder is never handed back.
        PlayBackCommentViewUnbinder<T> unbinder = createUnbinder(target);
        // The view is found by id under source and cast to the field's type, which is
        // RoundImageView here. The quoted name labels the error on failure.
        target.commentHead = finder.castView(finder.findRequiredView(source,R.id.comment_head, "field \'commentHead\'"),R.id.comment_head, "field \'commentHead\'");
        target.commentName = finder.castView(finder.findRequiredView(source,R.id.comment_name, "field \'commentName\'"),R.id.comment_name, "field \'commentName\'");
        target.commentContent = finder.castView(finder.findRequiredView(source,R.id.comment_content, "field \'commentContent\'"),R.id.comment_content, "field \'commentContent\'");
        target.commentCreatAt = finder.castView(finder.findRequiredView(source,R.id.comment_creat_at, "field \'commentCreatAt\'"),R.id.comment_creat_at, "field \'commentCreatAt\'");
        target.commentReplayCount = finder.castView(finder.findRequiredView(source,R.id.comment_replay_count, "field \'commentReplayCount\'"),R.id.comment_replay_count, "field \'commentReplayCount\'");
        target.commentLikeCount = finder.castView(finder.findRequiredView(source,R.id.comment_like_count, "field \'commentLikeCount\'"),R.id.comment_like_count, "field \'commentLikeCount\'");
        // castView checks the found view against the field's custom type LikeView, so the layout
        // must use that class under this id.
        target.commentLikeIv = finder.castView(finder.findRequiredView(source,R.id.comment_like_iv, "field \'commentLikeIv\'"),R.id.comment_like_iv, "field \'commentLikeIv\'");
        target.commentLike = finder.castView(finder.findRequiredView(source,R.id.comment_like, "field \'commentLike\'"),R.id.comment_like, "field \'commentLike\'");
        target.commentBackground = finder.castView(finder.findRequiredView(source,R.id.comment_background, "field \'commentBackground\'"),R.id.comment_background, "field \'commentBackground\'");
        target.commentDelete = finder.castView(finder.findRequiredView(source,R.id.comment_delete, "field \'commentDelete\'"),R.id.comment_delete, "field \'commentDelete\'");
        target.commentInform = finder.castView(finder.findRequiredView(source,R.id.comment_inform, "field \'commentInform\'"),R.id.comment_inform, "field \'commentInform\'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply an unbinder that clears additional fields.
     */
    protected PlayBackCommentViewUnbinder<T> createUnbinder(T target) {
        return new PlayBackCommentViewUnbinder<>(target);
    }

    /**
     * A null target marks the bindings as already released, and non-null means they are still
     * live.
     */
    protected static class PlayBackCommentViewUnbinder<T extends PlatformPlayBackCommentItem> implements Unbinder {
        private T target;

        protected PlayBackCommentViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice fails here with an IllegalStateException instead of silently
            // repeating the clear.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                // Dropping the item reference lets it be collected and makes this unbinder
                // single-use.
                this.target = null;
            }
        }

        /**
         * Clears the same eleven fields that bindViews sets, and both lists must change together.
         */
        protected void unbindViews(T target) {
            target.commentHead = null;
            target.commentName = null;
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
