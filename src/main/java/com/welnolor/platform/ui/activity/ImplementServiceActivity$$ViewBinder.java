/*
 * Binds the implement-service screen's two header views onto the activity, on top of the views the
 * refresh-list parent binder binds, and clears them again on unbind. bindActivity lets the parent
 * bind first and build the unbinder through createUnbinder, then fills the two fields; unbind
 * clears the parent's fields first and then these two.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class ImplementServiceActivity$$ViewBinder<T extends ImplementServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    public ImplementServiceActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bindActivity(Finder finder, T target, Object source) {
        // The cast relies on the createUnbinder override below returning an ActivityUnbinder.
        ImplementServiceActivity$$ViewBinder.ActivityUnbinder unbinder = (ImplementServiceActivity$$ViewBinder.ActivityUnbinder)super.bindActivity(finder, target, source);
        // findRequiredView throws when the layout lacks the id, so both views must exist in the
        // activity's layout.
        target.implementServiceBack = finder.castView(finder.findRequiredView(source, R.id.implement_service_back, "field 'implementServiceBack'"), R.id.implement_service_back, "field 'implementServiceBack'");
        target.implementServiceFunctionbar = finder.castView(finder.findRequiredView(source, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'"), R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'");
        return unbinder;
    }

    @Override
    protected ImplementServiceActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
        return new ImplementServiceActivity$$ViewBinder.ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends ImplementServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
        protected ActivityUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.implementServiceBack = null;
            target.implementServiceFunctionbar = null;
        }
    }
}
