/*
 * Binds the views of a PlatformCourseFragment layout to the fragment's fields, and clears them
 * again on unbind. The two base-typed bridges and bind all cast the target and route to the typed
 * overloads. The typed bindViews first lets the superclass bind its own views and return its
 * unbinder. It then looks up each of ten required views by id and casts each one to its field's
 * type. The FragmentUnbinder nulls those same ten fields after the superclass has cleared its own.
 */
package com.welnolor.platform.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder.ContainRecvWithLoadingRefreshBaseFragmentUnbinder;

public class PlatformCourseFragment$$ViewBinder<T extends PlatformCourseFragment> extends ContainRecvWithLoadingRefreshBaseFragment$$ViewBinder
{

    /**
     * Casts the base-typed target so a call through the superclass signature still binds this
     * class's fields as well as the inherited ones.
     */
    @Override
    public butterknife.Unbinder bindViews(Finder finder, ContainRecvWithLoadingRefreshBaseFragment target, Object containerView)
    {
        return bindViews(finder, (T) target, containerView);
    }

    /**
     * Casts the target and delegates to the typed overload, so the unbinder built here is a
     * FragmentUnbinder that also clears this class's fields.
     */
    @Override
    protected ContainRecvWithLoadingRefreshBaseFragmentUnbinder createUnbinder(ContainRecvWithLoadingRefreshBaseFragment target)
    {
        return createUnbinder((T) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source)
    {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source)
    {
        // Superclass views are bound first, and its unbinder is reused as the return value, so a
        // single unbind call clears both levels.
        FragmentUnbinder<T> unbinder = (FragmentUnbinder<T>) super.bindViews(finder, target, source);
        // findRequiredView fails with the quoted field description when the id is missing from the
        // inflated layout; view4 is a plain View, so no cast step is needed.
        target.view4 = finder.findRequiredView(source, R.id.view4, "field 'view4'");
        // castView checks the found view against the field's declared type, using the same id and
        // description in its error message.
        target.histry = finder.castView(finder.findRequiredView(source, R.id.histry, "field 'histry'"), R.id.histry, "field 'histry'");
        target.platformSearch = finder.castView(finder.findRequiredView(source, R.id.platform_search, "field 'platformSearch'"), R.id.platform_search, "field 'platformSearch'");
        target.imageView24 = finder.castView(finder.findRequiredView(source, R.id.imageView24, "field 'imageView24'"), R.id.imageView24, "field 'imageView24'");
        target.textView18 = finder.castView(finder.findRequiredView(source, R.id.textView18, "field 'textView18'"), R.id.textView18, "field 'textView18'");
        target.bannerNormal = finder.castView(finder.findRequiredView(source, R.id.banner_normal, "field 'bannerNormal'"), R.id.banner_normal, "field 'bannerNormal'");
        target.curriculemType = finder.castView(finder.findRequiredView(source, R.id.curriculem_type, "field 'curriculemType'"), R.id.curriculem_type, "field 'curriculemType'");
        target.imgPlatformLoading = finder.castView(finder.findRequiredView(source, R.id.img_platform_loading, "field 'imgPlatformLoading'"), R.id.img_platform_loading, "field 'imgPlatformLoading'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target)
    {
        return new FragmentUnbinder<T>(target);
    }

    /**
     * Extends the base unbinder so that both the inherited fields and this fragment's ten fields
     * are released.
     */
    protected static class FragmentUnbinder<T extends PlatformCourseFragment> extends ContainRecvWithLoadingRefreshBaseFragmentUnbinder<T>
    {
        protected FragmentUnbinder(T target)
        {
            super(target);
        }

        @Override
        protected void unbindViews(T target)
        {
            // The base fields are cleared first, then this class's fields, so the fragment keeps
            // no reference to any view after unbinding.
            super.unbindViews(target);
            target.view4 = null;
            target.histry = null;
            target.platformSearch = null;
            target.imageView24 = null;
            target.textView18 = null;
            target.bannerNormal = null;
            target.curriculemType = null;
            target.imgPlatformLoading = null;
            target.scrollView = null;
            target.recyclerView = null;
        }
    }
}
