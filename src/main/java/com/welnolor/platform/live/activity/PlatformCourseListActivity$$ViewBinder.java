/*
 * Extends the base list-screen binder for the course list. The base bindActivity binds the shared
 * list views and builds the unbinder through createUnbinder, which this class overrides so the
 * base creates a CourseListViewUnbinder. bindViews then binds the back header into followBack and
 * sends debounced clicks on the search view to onViewClicked. On unbind, the base cleanup runs
 * first, then followBack is cleared and the search listener removed.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformCourseListActivity$$ViewBinder<T extends PlatformCourseListActivity>
		extends RefreshListWithLoadingActivity$$ViewBinder {
	@Override
	public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
		// Sends the base entry point into bindViews; bindViews in turn calls super.bindActivity,
		// which avoids recursing back here.
		return bindViews(finder, (T)target, source);
	}

	@Override
	protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
		// The cast makes the call pick the PlatformCourseListActivity overload below instead of
		// calling this method again.
		return createUnbinder((T)target);
	}

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindViews(finder, (T)target, source);
	}

	public Unbinder bindViews(Finder finder, final T target, Object source) {
		// This cast holds only because the base builds its unbinder through the createUnbinder
		// override above.
		CourseListViewUnbinder<T> unbinder = (CourseListViewUnbinder) super.bindActivity(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.follow_back, "field 'followBack'");
		target.followBack = finder.castView(view, R.id.follow_back, "field 'followBack'");

		view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
		unbinder.searchView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});

		return unbinder;
	}

	protected CourseListViewUnbinder<T> createUnbinder(T target) {
		return new CourseListViewUnbinder<>(target);
	}

	protected static class CourseListViewUnbinder<T extends PlatformCourseListActivity>
			extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {

		View searchView;


		protected CourseListViewUnbinder(T target) {
			super(target);
		}

		/**
		 * The base cleanup runs first, then the fields and listener bound only by this subclass
		 * are cleared.
		 */
		@Override protected void unbind(T target) {
			super.unbind(target);

			target.followBack = null;

			searchView.setOnClickListener(null);
		}
	}
}
