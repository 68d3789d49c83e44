/*
 * Binds the contact screen's phone text, email text and close button to the activity. bindViews
 * looks up each required view in source, stores the two text views in the target's fields, and
 * keeps all three views on an unbinder. Each view gets a debouncing click listener that forwards
 * to target.onViewClicked with the clicked view. The returned unbinder later removes those
 * listeners and nulls the fields. A second unbind call throws IllegalStateException.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformContanctMeActivity$$ViewBinder<T extends PlatformContanctMeActivity>
		implements ViewBinder {
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		// The unchecked cast to T checks against PlatformContanctMeActivity, so a target of any
		// other type fails here with ClassCastException.
		return bindViews(finder, (T) target, source);
	}

	public Unbinder bindViews(Finder finder, final T target, Object source) {
		ContanctMeViewUnbinder<T> unbinder = createUnbinder(target);

		View view;
		// findRequiredView fails when the id is missing from source, and the description text
		// names what was being bound in that error.
		view = finder.findRequiredView(source, R.id.contanct_phone, "field 'contanctPhone' and method 'onViewClicked'");
		target.contanctPhone = finder.castView(view, R.id.contanct_phone, "field 'contanctPhone'");
		// Kept on the unbinder so that clearViews can detach the listener later.
		unbinder.phoneView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		view = finder.findRequiredView(source, R.id.contanct_email, "field 'contanctEmail' and method 'onViewClicked'");
		target.contanctEmail = finder.castView(view, R.id.contanct_email, "field 'contanctEmail'");
		unbinder.emailView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		// The close button gets only a click binding; no activity field holds it.
		view = finder.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
		unbinder.closeView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		return unbinder;
	}

	/**
	 * Subclasses can override this to supply their own unbinder with extra cleanup.
	 */
	protected ContanctMeViewUnbinder<T> createUnbinder(T target) {
		return new ContanctMeViewUnbinder<>(target);
	}

	protected static class ContanctMeViewUnbinder<T extends PlatformContanctMeActivity> implements Unbinder {
		private T target;

		View phoneView;
		View emailView;
		View closeView;

		protected ContanctMeViewUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// Nulling target after the first unbind makes this check reject a repeated call.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearViews(target);
			this.target = null;
		}

		/**
		 * All three views must have been recorded by bindViews, or the first null view throws
		 * here.
		 */
		protected void clearViews(T target) {
			phoneView.setOnClickListener(null);
			target.contanctPhone = null;

			emailView.setOnClickListener(null);
			target.contanctEmail = null;

			closeView.setOnClickListener(null);
		}
	}
}
