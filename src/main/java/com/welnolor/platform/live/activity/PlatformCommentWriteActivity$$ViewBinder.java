/*
 * Binds the six views of the comment-writing screen into a PlatformCommentWriteActivity and clears
 * them again on unbind. bind hands off to bindViews, which creates the unbinder before any lookup.
 * For each id it then calls findRequiredView and castView, passing a description string that names
 * the field in any failure. The returned ViewUnbinder holds the target until unbind. unbind clears
 * all six fields through clearFields and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.willy.ratingbar.ScaleRatingBar;

@SuppressWarnings("unchecked")
public class PlatformCommentWriteActivity$$ViewBinder<T extends PlatformCommentWriteActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.comment_write_back, "field 'commentWriteBack'");
        target.commentWriteBack = finder.castView(view, R.id.comment_write_back, "field 'commentWriteBack'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.talk_score_bar, "field 'talkScoreBar'");
        // The rating bar is cast to the ScaleRatingBar type that the activity declares.
        target.talkScoreBar = finder.castView(view, R.id.talk_score_bar, "field 'talkScoreBar'");
        view = finder.findRequiredView(source, R.id.comment_write_edit, "field 'commentWriteEdit'");
        target.commentWriteEdit = finder.castView(view, R.id.comment_write_edit, "field 'commentWriteEdit'");
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'");
        target.loginBackground = finder.castView(view, R.id.login_background, "field 'loginBackground'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder type.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends PlatformCommentWriteActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) { this.target = target; }
        @Override public final void unbind() {
            // A null target means bindings were already cleared, so a repeated unbind fails rather
            // than clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Releasing the reference lets the activity be collected once its views are cleared.
            target = null;
        }

        protected void clearFields(T target) {
            target.commentWriteBack = null;
            target.text = null;
            target.talkScoreBar = null;
            target.commentWriteEdit = null;
            target.commit = null;
            target.loginBackground = null;
        }
    }
}
