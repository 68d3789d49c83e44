/*
 * Binds the fragment's RecyclerView field from its layout and returns an unbinder that clears it
 * again. bind creates the unbinder first, then finds the required view by id and casts it into
 * target.recyclerView. unbind nulls that field and drops its target reference, so calling unbind a
 * second time throws.
 */
package com.welnolor.platform.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class HomePageNoticeFragment$$ViewBinder<T extends HomePageNoticeFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        HomePageNoticeFragment$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }

    protected HomePageNoticeFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new HomePageNoticeFragment$$ViewBinder.FragmentUnbinder<T>(target);
    }

    protected static class FragmentUnbinder<T extends HomePageNoticeFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target reference doubles as the "already cleared" flag, because it is set to
            // null only after the first successful unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.recyclerView = null;
        }
    }
}
