/*
 * Binds the four views of the message screen onto the activity's fields and returns an unbinder
 * that clears them again. bind hands off to bindViews, which creates the unbinder first, then
 * looks up each required view by id in source and casts it to the field's declared type. The
 * unbinder holds the activity only until its first unbind, so unbind may run at most once.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformLiveMessageActivity$$ViewBinder<T extends PlatformLiveMessageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Every lookup is required, so a layout that lacks any of the four ids throws here instead of
     * leaving a field null.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.video_back, "field 'videoBack'");
        target.videoBack = finder.castView(view, R.id.video_back, "field 'videoBack'");
        view = finder.findRequiredView(source, R.id.clean_all, "field 'cleanAll'");
        target.cleanAll = finder.castView(view, R.id.clean_all, "field 'cleanAll'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends PlatformLiveMessageActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already cleared and throws, so the activity's teardown
            // must release this unbinder exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Each field set in bindViews is nulled here, so a newly bound view has to be added in
         * both places.
         */
        protected void unbindViews(T target) {
            target.videoBack = null;
            target.cleanAll = null;
            target.tabs = null;
            target.viewPager = null;
        }
    }
}
