/*
 * Connects each annotated view field of a FeedbackActivity to its view and clears them again
 * later, in the ButterKnife binder style. bind hands off to bindViews, which makes the unbinder
 * and then looks up fourteen views in the source by id, casts each to its field's type and stores
 * it on the target. The returned unbinder holds the same target and sets those fourteen fields
 * back to null. unbind may run only once per bind; a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;

/**
 * Bound to FeedbackActivity and its subclasses, so both binding and clearing can reach the
 * package-private view fields directly.
 */
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Does no work of its own, so subclasses can override bindViews or createUnbinder instead.
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup, but it is returned only once every required view
        // has been found and assigned.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // Each field needs a nested call: findRequiredView fetches the view by id, and castView
        // casts it to the field's declared type. The description string names the field so a
        // failed lookup or cast can say which one it was.
        target.feedbackBack = finder.castView(finder.findRequiredView(source, R.id.feedback_back, "field 'feedbackBack'"),
                R.id.feedback_back, "field 'feedbackBack'");
        target.feedbackType = finder.castView(finder.findRequiredView(source, R.id.feedback_type, "field 'feedbackType'"),
                R.id.feedback_type, "field 'feedbackType'");
        target.createClientName = finder.castView(finder.findRequiredView(source, R.id.create_client_name,
                "field 'createClientName'"), R.id.create_client_name, "field 'createClientName'");
        target.feedbackPhotoOne = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_one, "field 'feedbackPhotoOne'"),
                R.id.feedback_photo_one, "field 'feedbackPhotoOne'");
        target.feedbackPhotoDeleteOne = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_delete_one,
                "field 'feedbackPhotoDeleteOne'"), R.id.feedback_photo_delete_one, "field 'feedbackPhotoDeleteOne'");
        target.feedbackPhotoRlOne = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_rl_one,
                "field 'feedbackPhotoRlOne'"), R.id.feedback_photo_rl_one, "field 'feedbackPhotoRlOne'");
        target.feedbackPhotoTwo = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_two, "field 'feedbackPhotoTwo'"),
                R.id.feedback_photo_two, "field 'feedbackPhotoTwo'");
        target.feedbackPhotoDeleteTwo = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_delete_two,
                "field 'feedbackPhotoDeleteTwo'"), R.id.feedback_photo_delete_two, "field 'feedbackPhotoDeleteTwo'");
        target.feedbackPhotoRlTwo = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_rl_two,
                "field 'feedbackPhotoRlTwo'"), R.id.feedback_photo_rl_two, "field 'feedbackPhotoRlTwo'");
        target.feedbackPhotoThird = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_third,
                "field 'feedbackPhotoThird'"), R.id.feedback_photo_third, "field 'feedbackPhotoThird'");
        target.feedbackPhotoDeleteThird = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_delete_third,
                "field 'feedbackPhotoDeleteThird'"), R.id.feedback_photo_delete_third,
                "field 'feedbackPhotoDeleteThird'");
        target.feedbackPhotoRlThird = finder.castView(finder.findRequiredView(source, R.id.feedback_photo_rl_third,
                "field 'feedbackPhotoRlThird'"), R.id.feedback_photo_rl_third, "field 'feedbackPhotoRlThird'");
        target.feedbackContent = finder.castView(finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'"),
                R.id.feedback_content, "field 'feedbackContent'");
        target.feedbackSave = finder.castView(finder.findRequiredView(source, R.id.feedback_save, "field 'feedbackSave'"),
                R.id.feedback_save, "field 'feedbackSave'");
        // The caller must keep this object and call unbind when the views go away, so the activity
        // stops holding them.
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Keeps only the target reference; a null target marks the bindings as already cleared.
     */
    protected static class ViewUnbinder<T extends FeedbackActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind; the target is nulled only after clearViews has run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }


        /**
         * Nulls the same fourteen fields that bindViews assigned; a view field added to the
         * binding needs clearing here too.
         */
        protected void clearViews(T target) {
            target.feedbackBack = null;
            target.feedbackType = null;
            target.createClientName = null;
            target.feedbackPhotoOne = null;
            target.feedbackPhotoDeleteOne = null;
            target.feedbackPhotoRlOne = null;
            target.feedbackPhotoTwo = null;
            target.feedbackPhotoDeleteTwo = null;
            target.feedbackPhotoRlTwo = null;
            target.feedbackPhotoThird = null;
            target.feedbackPhotoDeleteThird = null;
            target.feedbackPhotoRlThird = null;
            target.feedbackContent = null;
            target.feedbackSave = null;
        }
    }
}
