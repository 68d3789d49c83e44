/*
 * Extends the shared refresh-list binder for the upcoming-lives screen. Binding first runs the
 * parent's bindActivity for the list views, then binds the back header and the reserves button.
 * The overrides route the parent's untyped entry points to the typed bindViews and createUnbinder.
 * The unbinder clears the parent's fields before this screen's two fields.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ImageText;

public class PlatformLiveNoStartListActivity$$ViewBinder<T extends PlatformLiveNoStartListActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
    @Override
    public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
        // The unchecked cast to T assumes the target is always a PlatformLiveNoStartListActivity
        // or a subclass.
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
        return createUnbinder((T) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The returned unbinder is cast to NoStartUnbinder. That cast holds only when the parent
        // builds its unbinder through createUnbinder, which this class routes to NoStartUnbinder.
        NoStartUnbinder<T> unbinder = (NoStartUnbinder<T>) super.bindActivity(finder, target, source);

        View view;
        // Both lookups are required, so the layout must contain follow_back and my_reserves.
        view = finder.findRequiredView(source, R.id.follow_back, "field 'followBack'");
        target.followBack = finder.castView(view, R.id.follow_back, "field 'followBack'");
        view = finder.findRequiredView(source, R.id.my_reserves, "field 'myReserves'");
        target.myReserves = finder.castView(view, R.id.my_reserves, "field 'myReserves'");
        return unbinder;
    }

    protected NoStartUnbinder<T> createUnbinder(T target) {
        return new NoStartUnbinder<>(target);
    }

    protected static class NoStartUnbinder<T extends PlatformLiveNoStartListActivity> extends BaseViewUnbinder<T> {
        protected NoStartUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent's fields are released first, then the two fields this class bound.
            super.unbind(target);

            target.followBack = null;
            target.myReserves = null;
        }
    }
}
