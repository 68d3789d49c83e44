/*
 * Binds the five view fields of PlatformCourseContentItem to views found by id through
 * ButterKnife's Finder, and returns an unbinder that nulls them again. bindViews creates the
 * unbinder first. chooseIv is declared as a plain View, so it is assigned directly from
 * findRequiredView, while the other four fields go through castView to get their typed views.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformCourseContentItem$$ViewBinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformCourseContentItem> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        CourseContentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.chooseIv = finder.findRequiredView(source, R.id.choose_iv, "field 'chooseIv'");
        view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
        target.duration = finder.castView(view, R.id.duration, "field 'duration'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.items, "field 'items'");
        target.items = finder.castView(view, R.id.items, "field 'items'");
        view = finder.findRequiredView(source, R.id.background_platform_live, "field 'backgroundPlatformLive'");
        target.backgroundPlatformLive = finder.castView(view, R.id.background_platform_live, "field 'backgroundPlatformLive'");

        return unbinder;
    }

    protected CourseContentUnbinder<T> createUnbinder(T target) {
        return new CourseContentUnbinder<>(target);
    }


    protected static class CourseContentUnbinder<T extends com.welnolor.platform.ui.adapter.viewholde.PlatformCourseContentItem> implements Unbinder {
        private  T target;

        protected CourseContentUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once only: the first call clears the fields and the target, and a second call
         * throws IllegalStateException.
         */
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            this.target = null;
        }

        /**
         * Nulls the same five fields that bindViews set, so the item holds no view references
         * after unbind.
         */
        protected  void releaseViews(T target) {

            target.chooseIv = null;
            target.duration = null;
            target.title = null;
            target.items = null;
            target.backgroundPlatformLive = null;

        }
    }
}
