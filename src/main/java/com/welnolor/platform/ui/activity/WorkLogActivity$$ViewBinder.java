/*
 * Binds the three views of a WorkLogActivity on top of the views its parent binder handles, and
 * clears them again on unbind. Both bind entry points cast the target and go through bindViews.
 * bindViews lets the parent bind first and casts the unbinder it returns to ViewClearer, so the
 * parent must build that unbinder through the createUnbinder override here. ViewClearer's unbind
 * runs the parent's cleanup before nulling the three fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class WorkLogActivity$$ViewBinder<T extends WorkLogActivity> extends RefreshListWithLoadingActivity$$ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
        return this.bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The parent's views are bound first. The cast only holds when the parent obtained its
        // unbinder from createUnbinder below.
        ViewClearer viewClearer = (ViewClearer) super.bindActivity(finder, target, source);

        // The description string names the field in the failure message when the id is not found.
        // castView then converts the view to the field's type.
        View view = finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'");
        target.salesLogBack = finder.castView(view, R.id.sales_log_back, "field 'salesLogBack'");
        view = finder.findRequiredView(source, R.id.sales_log_new, "field 'salesLogNew'");
        target.salesLogNew = finder.castView(view, R.id.sales_log_new, "field 'salesLogNew'");
        view = finder.findRequiredView(source, R.id.sales_log_functionbar, "field 'salesLogFunctionbar'");
        target.salesLogFunctionbar = finder.castView(view, R.id.sales_log_functionbar, "field 'salesLogFunctionbar'");
        return viewClearer;
    }

    @Override
    protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        return this.createHolder((T) target);
    }

    protected ViewClearer<T> createHolder(T target) {
        return new ViewClearer<>(target);
    }

    protected static class ViewClearer<T extends WorkLogActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {

        protected ViewClearer(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent clears its own views before these three fields are set to null.
            super.unbind(target);
            target.salesLogBack = null;
            target.salesLogNew = null;
            target.salesLogFunctionbar = null;
        }
    }
}
