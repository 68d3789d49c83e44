/*
 * Connects the popup_viewpager_back view of a MoreChooseTaskMemberPopUpwindow to its onViewClicked
 * method. bind looks the view up through the Finder, keeps it in a TaskMemberPopUpBinder and gives
 * it a debouncing click listener. The binder that bind returns removes that listener when unbind
 * is called.
 */
package com.welnolor.platform.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class MoreChooseTaskMemberPopUpwindow$$ViewBinder<T extends MoreChooseTaskMemberPopUpwindow> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TaskMemberPopUpBinder<T> viewBinder = createBinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.popup_viewpager_back, "method 'onViewClicked'");
        viewBinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return viewBinder;
    }

    /**
     * Protected so that a subclass of this binder can supply a TaskMemberPopUpBinder subclass that
     * overrides releaseViews.
     */
    protected TaskMemberPopUpBinder<T> createBinder(T target) {
        return new TaskMemberPopUpBinder<>(target);
    }

    protected static class TaskMemberPopUpBinder<T extends MoreChooseTaskMemberPopUpwindow> implements Unbinder {
        private T target;

        View backView;

        protected TaskMemberPopUpBinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind nulls target on its first call, so any later call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            // With the listener cleared, taps on the view no longer call into the released target.
            backView.setOnClickListener(null);
        }
    }
}
