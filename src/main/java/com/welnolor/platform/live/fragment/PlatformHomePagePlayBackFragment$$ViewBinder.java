/*
 * Binds the playback fragment's title text and tab list on top of the views its base binder
 * already binds, and clears both fields again on unbind. The overrides that take base types cast
 * their argument to T and forward to the typed bindViews and createUnbinder, so every entry point
 * ends in the same binding steps.
 */
package com.welnolor.platform.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingBaseFragment$$ViewBinder;

public class PlatformHomePagePlayBackFragment$$ViewBinder<T extends PlatformHomePagePlayBackFragment> extends ContainRecvWithLoadingBaseFragment$$ViewBinder {
    @Override
    public Unbinder bindViews(Finder finder, ContainRecvWithLoadingBaseFragment fragment, Object source) {
        return this.bindViews(finder, (T) (PlatformHomePagePlayBackFragment) fragment, source);
    }

    @Override
    protected ContainRecvWithLoadingBaseFragment$$ViewBinder.ContainRecvWithLoadingBaseFragmentUnbinder createUnbinder(ContainRecvWithLoadingBaseFragment target) {
        return this.createUnbinder((T) (PlatformHomePagePlayBackFragment) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindViews(finder, (T) (PlatformHomePagePlayBackFragment) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The cast holds only when the base bindViews gets its unbinder through createUnbinder,
        // which here returns a FragmentUnbinder; the base views are bound before title and tab.
        PlatformHomePagePlayBackFragment$$ViewBinder.FragmentUnbinder unbinder = (PlatformHomePagePlayBackFragment$$ViewBinder.FragmentUnbinder)super.bindViews(finder, target, source);
        // findRequiredView fails if the layout lacks this id, and the quoted field name goes into
        // that failure's message.
        View view = finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = finder.castView(view, R.id.title, "field \'title\'");
        view = finder.findRequiredView(source, R.id.tab, "field \'tab\'");
        target.tab = finder.castView(view, R.id.tab, "field \'tab\'");
        return unbinder;
    }

    protected PlatformHomePagePlayBackFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new PlatformHomePagePlayBackFragment$$ViewBinder.FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends PlatformHomePagePlayBackFragment> extends ContainRecvWithLoadingBaseFragment$$ViewBinder.ContainRecvWithLoadingBaseFragmentUnbinder<T> {
        protected FragmentUnbinder(T target){
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Releases the base fields first, then nulls title and tab so the fragment keeps no
            // views after unbind.
            super.unbindViews(target);
            target.title = null;
            target.tab = null;
        }
    }
}
