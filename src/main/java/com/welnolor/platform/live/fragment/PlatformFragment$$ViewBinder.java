/*
 * Binds PlatformFragment's annotated view fields to views found in a layout source, and clears
 * them again on unbind. bindViews first lets the base binder bind the inherited fields and build
 * the unbinder. It then looks up each of this fragment's views by resource id. Unbinding also lets
 * the base clear its fields first, then nulls these. The untyped overrides at the end cast their
 * target to T and pass it to the typed methods.
 */
package com.welnolor.platform.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder;

public class PlatformFragment$$ViewBinder<T extends PlatformFragment>
        extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder {
    /**
     * Unbinder whose unbindViews nulls each field that bindViews sets, so the fragment holds none
     * of these view references after unbinding.
     */
    protected static class FieldUnbinder<T extends PlatformFragment>
            extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder.ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T> {
        protected FieldUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // The inherited fields are cleared before this fragment's own fields.
            super.unbindViews(target);
            target.view4 = null;
            target.platformSearch = null;
            target.imageView24 = null;
            target.imgPlatformLoading = null;
            target.textView18 = null;
            target.liveTab = null;
            target.refreshView = null;
            target.cityTitle = null;
            target.city = null;
            target.liveTitleLayout = null;
            target.noContent = null;
            target.abl = null;
            target.noItem = null;
        }
    }

    /**
     * Typed factory behind the createUnbinder override below.
     */
    protected FieldUnbinder<T> createFieldUnbinder(T target) {
        return new FieldUnbinder<T>(target);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The cast holds only when the base binder built its unbinder through createUnbinder,
        // which this class overrides to return a FieldUnbinder. Binding the base fields first
        // means the inherited views are set before these are looked up.
        FieldUnbinder<T> unbinder = (FieldUnbinder<T>) super.bindViews(finder, target, source);
        // findRequiredView throws with the given description when the id is not in source. view4
        // is declared as a plain View, so it needs no castView step.
        target.view4 = finder.findRequiredView(source, R.id.view4, "field 'view4'");
        // castView checks the found view against the field's declared type and reports the same
        // description when the types do not match.
        target.platformSearch = finder.castView(finder.findRequiredView(source, R.id.platform_search, "field 'platformSearch'"), R.id.platform_search, "field 'platformSearch'");
        target.imageView24 = finder.castView(finder.findRequiredView(source, R.id.imageView24, "field 'imageView24'"), R.id.imageView24, "field 'imageView24'");
        target.imgPlatformLoading = finder.castView(finder.findRequiredView(source, R.id.img_platform_loading, "field 'imgPlatformLoading'"), R.id.img_platform_loading, "field 'imgPlatformLoading'");
        target.textView18 = finder.castView(finder.findRequiredView(source, R.id.textView18, "field 'textView18'"), R.id.textView18, "field 'textView18'");
        target.liveTab = finder.castView(finder.findRequiredView(source, R.id.live_tab, "field 'liveTab'"), R.id.live_tab, "field 'liveTab'");
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        target.cityTitle = finder.castView(finder.findRequiredView(source, R.id.city_title, "field 'cityTitle'"), R.id.city_title, "field 'cityTitle'");
        target.city = finder.castView(finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        target.liveTitleLayout = finder.castView(finder.findRequiredView(source, R.id.live_title_layout, "field 'liveTitleLayout'"), R.id.live_title_layout, "field 'liveTitleLayout'");
        target.noContent = finder.castView(finder.findRequiredView(source, R.id.no_content, "field 'noContent'"), R.id.no_content, "field 'noContent'");
        target.abl = finder.castView(finder.findRequiredView(source, R.id.abl, "field 'abl'"), R.id.abl, "field 'abl'");
        target.noItem = finder.castView(finder.findRequiredView(source, R.id.no_item, "field 'noItem'"), R.id.no_item, "field 'noItem'");
        return unbinder;
    }

    @Override
    public Unbinder bindViews(Finder finder, ContainRecvWithLoadingRefreshBaseFragment target, Object source) {
        // Bridge for the base signature. A target that is not a PlatformFragment fails at this
        // cast.
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder.ContainRecvWithLoadingRefreshBaseFragmentUnbinder createUnbinder(ContainRecvWithLoadingRefreshBaseFragment target) {
        // Returns a FieldUnbinder so that unbinding also clears this fragment's fields.
        return createFieldUnbinder((T) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Entry point for an untyped target; it goes through the same typed binding as the other
        // overloads.
        return bindViews(finder, (T) target, source);
    }
}
