/*
 * Extends the base refresh-list binder with the one extra view this screen has. bindActivity lets
 * the parent bind its own views and produce the unbinder, then looks up follow_back and stores it
 * on followBack. createUnbinder returns this subclass's ViewUnbinder. Its unbind clears the
 * parent's fields first and then followBack.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

@SuppressWarnings("unchecked")
public class PlatformCommentLikeListActivity$$ViewBinder<T extends PlatformCommentLikeListActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindActivity(Finder finder, T target, Object source) {
        // The cast relies on the parent returning the unbinder made by createUnbinder, which is
        // overridden below.
        ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bindActivity(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.follow_back, "field 'followBack'");
        target.followBack = finder.castView(view, R.id.follow_back, "field 'followBack'");
        return unbinder;
    }

    @Override
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends PlatformCommentLikeListActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected ViewUnbinder(T target) { super(target); }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Cleared after super so the parent's fields are released first.
            target.followBack = null;
        }
    }
}
