/*
 * Binds the six views of the report screen to the activity's fields by id, and clears them again,
 * on top of the base loading-screen binder. Each entry point casts its target to
 * PlatformInformActivity and passes it to the typed bindViews. That method lets the base binder
 * bind its own views and return the unbinder, then looks up each required view in source and casts
 * it to the field's type. Release runs the base release first and then nulls the same six fields,
 * so both lists must change together when a view is added or removed.
 */
package com.welnolor.platform.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseLoadingActivity;
import com.welnolor.platform.ui.base.BaseLoadingActivity$$ViewBinder;

public class PlatformInformActivity$$ViewBinder<T extends PlatformInformActivity> extends BaseLoadingActivity$$ViewBinder {

    @Override
    public Unbinder bindViews(Finder finder, BaseLoadingActivity target, Object source) {
        // The base class declares this signature with the base activity type, so the cast sends
        // base-class calls into the typed overload below.
        return bindViews(finder, (T) (PlatformInformActivity) target, source);
    }

    @Override
    protected BaseLoadingActivity$$ViewBinder.LoadingActivityUnbinder createUnbinder(BaseLoadingActivity aTarget) {
        // The cast lets the base binder get this screen's unbinder type through the signature it
        // knows.
        return createUnbinder((T)(PlatformInformActivity) aTarget);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (PlatformInformActivity) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The base binder binds its own views first. The cast relies on it returning the unbinder
        // built by createUnbinder, which this class overrides to build a PlatformInformUnbinder.
        PlatformInformActivity$$ViewBinder.PlatformInformUnbinder<T> unbinder = (PlatformInformActivity$$ViewBinder.PlatformInformUnbinder<T>) super.bindViews(finder, target, source);
        // findRequiredView fails with the given field description when the layout has no view with
        // that id. castView converts the view to the field's declared type, so changing a view's
        // class in the layout shows up here.
        target.informTitle = finder.castView(finder.findRequiredView(source, R.id.inform_title, "field 'informTitle'"), R.id.inform_title, "field 'informTitle'");
        target.informCreatBy = finder.castView(finder.findRequiredView(source, R.id.inform_creat_by, "field 'informCreatBy'"), R.id.inform_creat_by, "field 'informCreatBy'");
        target.informOtherReason = finder.castView(finder.findRequiredView(source, R.id.inform_other_reason, "field 'informOtherReason'"), R.id.inform_other_reason, "field 'informOtherReason'");
        target.inform = finder.castView(finder.findRequiredView(source, R.id.inform, "field 'inform'"), R.id.inform, "field 'inform'");
        target.informOtherReasonSize = finder.castView(finder.findRequiredView(source, R.id.inform_other_reason_size, "field 'informOtherReasonSize'"), R.id.inform_other_reason_size, "field 'informOtherReasonSize'");
        target.informBackground = finder.castView(finder.findRequiredView(source, R.id.inform_background, "field 'informBackground'"), R.id.inform_background, "field 'informBackground'");
        return unbinder;
    }

    protected PlatformInformActivity$$ViewBinder.PlatformInformUnbinder<T> createUnbinder(T target) {
        // Builds this screen's unbinder so that release also covers the six fields below.
        return new PlatformInformActivity$$ViewBinder.PlatformInformUnbinder(target);
    }

    protected static class PlatformInformUnbinder<T extends PlatformInformActivity> extends BaseLoadingActivity$$ViewBinder.LoadingActivityUnbinder<T> {
        protected PlatformInformUnbinder(T target) {
            super(target);
        }

        @Override
        protected void releaseViews(T target) {
            // Base views are released first, then this screen's six fields, matching the order
            // used when binding.
            super.releaseViews(target);
            target.informTitle = null;
            target.informCreatBy = null;
            target.informOtherReason = null;
            target.inform = null;
            target.informOtherReasonSize = null;
            target.informBackground = null;
        }
    }
}
