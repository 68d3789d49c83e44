/*
 * Binds ProjectActivity's back button, new-project image and function bar after the base
 * list-activity binder has bound its own views, and clears them again on unbind. Both bind entry
 * points cast the target to ProjectActivity and go through bindFields. The returned unbinder keeps
 * the new-project view so that its click listener can be removed later.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class ProjectActivity$$ViewBinder<T extends ProjectActivity> extends RefreshListWithLoadingActivity$$ViewBinder {

    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity activity, Object source) {
        return this.bindFields(finder, (T)((ProjectActivity)activity), source);
    }

    @Override
    protected BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        return this.newHolder((T)((ProjectActivity)target));
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindFields(finder, (T)((ProjectActivity)target), source);
    }

    public Unbinder bindFields(Finder finder, T target, Object source) {
        // The base binder binds its own views first and returns the unbinder; the cast expects the
        // ViewUnbinder that createUnbinder supplies through newHolder.
        ProjectActivity$$ViewBinder.ViewUnbinder unbinder = (ProjectActivity$$ViewBinder.ViewUnbinder)super.bindActivity(finder, target, source);
        target.projectBack = finder.castView(finder.findRequiredView(source, R.id.project_back, "field \'projectBack\'"), R.id.project_back, "field \'projectBack\'");
        // project_new is bound as a field and also gets a click listener, so its view is kept in
        // the unbinder.
        View view = finder.findRequiredView(source, R.id.project_new, "field \'projectNew\' and method \'onViewClicked\'");
        target.projectNew = finder.castView(view, R.id.project_new, "field \'projectNew\'");
        unbinder.projectNewView = view;
        // 绑定控件点击事件
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks go to onViewClicked, which switches on the view id.
                target.onViewClicked(v);
            }
        });
        target.projectFunctionbar = finder.castView(finder.findRequiredView(source, R.id.project_functionbar, "field \'projectFunctionbar\'"), R.id.project_functionbar, "field \'projectFunctionbar\'");
        return unbinder;
    }

    protected ProjectActivity$$ViewBinder.ViewUnbinder<T> newHolder(T target) {
        return new ProjectActivity$$ViewBinder.ViewUnbinder(target);
    }

    /**
     * Holds the extra view needed to detach the click listener during unbind.
     */
    protected static class ViewUnbinder<T extends ProjectActivity> extends BaseViewUnbinder<T> {

        View projectNewView;

        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are released first, then this screen's fields and the new-project click
            // listener.
            super.unbind(target);
            target.projectBack = null;
            this.projectNewView.setOnClickListener(null);
            target.projectNew = null;
            target.projectFunctionbar = null;
        }
    }
}
