/*
 * Binds seven views from an AccountActivity layout to that activity's fields, and later clears
 * them. bind looks up each id in the given source, casts the view to the field's type and assigns
 * it. It then returns an unbinder tied to the same target. Calling unbind on that unbinder sets
 * the fields to null, and it can run only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass can return an unbinder that also clears
        // fields of its own.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup passes a field description so that a missing view is reported by field name.
        // castView then fits the view to the declared type of that field.
        view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
        target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
        view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
        target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
        view = finder.findRequiredView(source, R.id.suspension_bar, "field 'mSuspensionBar'");
        target.mSuspensionBar = finder.castView(view, R.id.suspension_bar, "field 'mSuspensionBar'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack'");
        target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
        view = finder.findRequiredView(source, R.id.account_functionbar, "field 'accountFunctionbar'");
        target.accountFunctionbar = finder.castView(view, R.id.account_functionbar, "field 'accountFunctionbar'");
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends AccountActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the activity and marks this unbinder as used.
            target = null;
        }

        /**
         * This clears exactly the seven fields that bind assigns, so any new bound field needs a
         * matching line here.
         */
        protected void unbind(T target) {
            target.sortListView = null;
            target.catalog = null;
            target.mSuspensionBar = null;
            target.sideBar = null;
            target.accountBack = null;
            target.accountFunctionbar = null;
            target.loadingFv = null;
        }
    }
}
