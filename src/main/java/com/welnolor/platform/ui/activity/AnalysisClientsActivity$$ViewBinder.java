/*
 * Binds the client analysis screen's back button and function bar onto the activity's fields,
 * after the parent binder has bound its own views, and clears them again on unbind. Both
 * bindActivity and bind lead to bindViews, which first gets the parent's unbinder and then looks
 * up each view by id and casts it to its field's type. createUnbinder supplies a FieldUnbinder
 * whose unbind runs the parent's clearing and then nulls the two fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class AnalysisClientsActivity$$ViewBinder<T extends AnalysisClientsActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        return createHolder((T) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The parent binds its views first, and its returned unbinder is used as this class's
        // FieldUnbinder.
        AnalysisClientsActivity$$ViewBinder.FieldUnbinder unbinder = (AnalysisClientsActivity$$ViewBinder.FieldUnbinder) super.bindActivity(finder, target, source);
        View view;
        // findRequiredView throws if the layout has no view with this id, and the text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'");
        target.salesLogBack = finder.castView(view, R.id.sales_log_back, "field 'salesLogBack'");
        view = finder.findRequiredView(source, R.id.sales_log_functionbar, "field 'salesLogFunctionbar'");
        target.salesLogFunctionbar = finder.castView(view, R.id.sales_log_functionbar, "field 'salesLogFunctionbar'");
        return unbinder;
    }

    protected AnalysisClientsActivity$$ViewBinder.FieldUnbinder<T> createHolder(T target) {
        return new AnalysisClientsActivity$$ViewBinder.FieldUnbinder<>(target);
    }

    protected static class FieldUnbinder<T extends AnalysisClientsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected FieldUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent clears its fields before this class nulls its own, so the activity no
            // longer holds references to these views.
            super.unbind(target);
            target.salesLogBack = null;
            target.salesLogFunctionbar = null;
        }
    }
}
