/*
 * Wires the ten view fields of PlatformCommentReplayItem to views in its layout using
 * ButterKnife's Finder, and returns an Unbinder that clears them again. bind casts the target and
 * hands off to bindViews. bindViews creates the unbinder first, then finds each view by id with
 * findRequiredView and casts it to the field's type with castView. The unbinder holds the target
 * until unbind is called, at which point releaseViews nulls the same ten fields.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformCommentReplayItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformCommentReplayItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast relies on the caller passing a PlatformCommentReplayItem or a
        // subclass; any other type fails here with ClassCastException.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created through the overridable createUnbinder before any lookup. If a
        // required view is absent, findRequiredView throws and this unbinder is never returned.
        CommentReplayUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field description is used only in the error message when the id is not found
        // in source or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.comment_head, "field 'commentHead'");
        target.commentHead = finder.castView(view, R.id.comment_head, "field 'commentHead'");
        view = finder.findRequiredView(source, R.id.comment_name, "field 'commentName'");
        target.commentName = finder.castView(view, R.id.comment_name, "field 'commentName'");
        view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
        target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
        view = finder.findRequiredView(source, R.id.comment_creat_at, "field 'commentCreatAt'");
        target.commentCreatAt = finder.castView(view, R.id.comment_creat_at, "field 'commentCreatAt'");
        view = finder.findRequiredView(source, R.id.comment_like_count, "field 'commentLikeCount'");
        target.commentLikeCount = finder.castView(view, R.id.comment_like_count, "field 'commentLikeCount'");
        view = finder.findRequiredView(source, R.id.comment_like_iv, "field 'commentLikeIv'");
        target.commentLikeIv = finder.castView(view, R.id.comment_like_iv, "field 'commentLikeIv'");
        view = finder.findRequiredView(source, R.id.comment_like, "field 'commentLike'");
        target.commentLike = finder.castView(view, R.id.comment_like, "field 'commentLike'");
        view = finder.findRequiredView(source, R.id.comment_background, "field 'commentBackground'");
        target.commentBackground = finder.castView(view, R.id.comment_background, "field 'commentBackground'");
        view = finder.findRequiredView(source, R.id.comment_delete, "field 'commentDelete'");
        target.commentDelete = finder.castView(view, R.id.comment_delete, "field 'commentDelete'");
        view = finder.findRequiredView(source, R.id.comment_inform, "field 'commentInform'");
        target.commentInform = finder.castView(view, R.id.comment_inform, "field 'commentInform'");

        return unbinder;
    }

    protected CommentReplayUnbinder<T> createUnbinder(T target) {
        return new CommentReplayUnbinder<>(target);
    }


    protected static class CommentReplayUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformCommentReplayItem> implements Unbinder {
        private  T target;

        protected CommentReplayUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once only: the first call nulls the views and drops the target, and a second call
         * throws IllegalStateException.
         */
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            this.target = null;
        }

        /**
         * Must cover every field that bindViews sets, so that no view stays referenced after
         * unbind; a field added there needs a matching line here.
         */
        protected  void releaseViews(T target) {

            target.commentHead = null;
            target.commentName = null;
            target.commentContent = null;
            target.commentCreatAt = null;
            target.commentLikeCount = null;
            target.commentLikeIv = null;
            target.commentLike = null;
            target.commentBackground = null;
            target.commentDelete = null;
            target.commentInform = null;

        }
    }
}
