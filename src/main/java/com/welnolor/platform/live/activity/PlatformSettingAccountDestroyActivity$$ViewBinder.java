/*
 * Binds the ten view fields of the account-destroy screen from a view source and later clears
 * them. bind looks up each required view by id, casts it to the field's declared type and assigns
 * it on the target, then returns an ActivityUnbinder that holds the target. unbind nulls the same
 * ten fields and drops the target, so a second unbind throws. The fields assigned in bind and in
 * releaseViews must match the @BindView fields of the activity.
 */
package com.welnolor.platform.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformSettingAccountDestroyActivity$$ViewBinder<T extends PlatformSettingAccountDestroyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass can supply its own
        // releaseViews.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if the id is not in the source's view tree, and castView throws
        // on a type mismatch; in both cases the description string names the field in the error.
        target.destroyBack = finder.castView(finder.findRequiredView(source, R.id.destroy_back, "field 'destroyBack'"), R.id.destroy_back, "field 'destroyBack'");
        target.imageView23 = finder.castView(finder.findRequiredView(source, R.id.imageView23, "field 'imageView23'"), R.id.imageView23, "field 'imageView23'");
        target.textView19 = finder.castView(finder.findRequiredView(source, R.id.textView19, "field 'textView19'"), R.id.textView19, "field 'textView19'");
        target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
        target.mobile = finder.castView(finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'");
        target.textView21 = finder.castView(finder.findRequiredView(source, R.id.textView21, "field 'textView21'"), R.id.textView21, "field 'textView21'");
        // view3 is declared as a plain View, so it is assigned without a cast.
        target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.getCode = finder.castView(finder.findRequiredView(source, R.id.get_code, "field 'getCode'"), R.id.get_code, "field 'getCode'");
        target.commit = finder.castView(finder.findRequiredView(source, R.id.commit, "field 'commit'"), R.id.commit, "field 'commit'");
        target.loginBackground = finder.castView(finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'"), R.id.login_background, "field 'loginBackground'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder(target);
    }

    /**
     * Holds the target between bind and unbind; a null activity marks bindings that are already
     * cleared.
     */
    protected static class ActivityUnbinder<T extends PlatformSettingAccountDestroyActivity> implements Unbinder {
        private T activity;

        protected ActivityUnbinder(T activity) {
            this.activity = activity;
        }

        @Override
        public final void unbind() {
            // Guards against a double unbind, which would otherwise null the fields of a target
            // that is no longer tracked.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(activity);
            activity = null;
        }

        /**
         * Must null every field that bind assigns, so the activity keeps no view references after
         * unbind.
         */
        protected void releaseViews(T target) {
            target.destroyBack = null;
            target.imageView23 = null;
            target.textView19 = null;
            target.code = null;
            target.mobile = null;
            target.textView21 = null;
            target.view3 = null;
            target.getCode = null;
            target.commit = null;
            target.loginBackground = null;
        }
    }
}
