/*
 * Attaches click handling to the close and commit views of the deletion-info screen and removes it
 * again. bind finds each required view, keeps it in the unbinder and sets a debouncing listener
 * that forwards the clicked view to the target's onViewClicked. unbind clears both listeners and
 * drops the target, so a second unbind throws.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformSettingAccountDestroyInfoActivity$$ViewBinder<T extends PlatformSettingAccountDestroyInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ClickUnbinder<T> unbinder = createUnbinder(target);
        // One local is reused for both lookups.
        View view;
        view = finder.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
        // The view is kept in the unbinder so releaseViews can detach its listener later.
        unbinder.loginCloseView = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        unbinder.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected ClickUnbinder<T> createUnbinder(T target) {
        return new ClickUnbinder(target);
    }

    protected static class ClickUnbinder<T extends PlatformSettingAccountDestroyInfoActivity> implements Unbinder {
        private T activity;

        protected ClickUnbinder(T activity) {
            this.activity = activity;
        }

        @Override
        public final void unbind() {
            // A second unbind throws here instead of clearing listeners again.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(activity);
            activity = null;
        }

        protected void releaseViews(T target) {
            // Only the listeners are cleared; both view references stay in the unbinder.
            this.loginCloseView.setOnClickListener(null);
            this.commitView.setOnClickListener(null);
        }

        View loginCloseView;
        View commitView;
    }
}
