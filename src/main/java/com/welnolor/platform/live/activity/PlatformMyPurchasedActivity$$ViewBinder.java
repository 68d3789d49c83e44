/*
 * Binds the follow_back view of PlatformMyPurchasedActivity into its followBack field, on top of
 * what RefreshListWithLoadingActivity$$ViewBinder binds, and clears it again on unbind. Both bind
 * and bindActivity lead into bindViews, and createUnbinder supplies the ViewUnbinder that undoes
 * the extra field.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformMyPurchasedActivity$$ViewBinder<T extends PlatformMyPurchasedActivity> extends RefreshListWithLoadingActivity$$ViewBinder  {
    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
        // The explicit class cast throws ClassCastException for any other activity; the (T) cast
        // is unchecked.
        return this.bindViews(finder, (T)((PlatformMyPurchasedActivity)target), source);
    }

    @Override
    protected BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        return this.newUnbinder((T)((PlatformMyPurchasedActivity)target));
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindViews(finder, (T)((PlatformMyPurchasedActivity)target), source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The parent's bindings run first. The cast succeeds only if the parent returns the
        // unbinder built by createUnbinder here.
        PlatformMyPurchasedActivity$$ViewBinder.ViewUnbinder<T> unbinder = (PlatformMyPurchasedActivity$$ViewBinder.ViewUnbinder)super.bindActivity(finder, target, source);
        View view;
        // If the layout lacks follow_back, findRequiredView throws and names the quoted field, so
        // binding never leaves followBack null.
        view = finder.findRequiredView(source, R.id.follow_back, "field \'followBack\'");
        target.followBack = finder.castView(view, R.id.follow_back, "field \'followBack\'");
        return unbinder;
    }

    protected PlatformMyPurchasedActivity$$ViewBinder.ViewUnbinder<T> newUnbinder(T target) {
        return new PlatformMyPurchasedActivity$$ViewBinder.ViewUnbinder(target);
    }

    protected static class ViewUnbinder<T extends PlatformMyPurchasedActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Parent fields are released first, then followBack.
            super.unbind(target);
            target.followBack = null;
        }
    }
}
