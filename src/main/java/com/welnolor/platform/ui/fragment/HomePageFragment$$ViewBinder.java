/*
 * Looks up each view of the home page layout by id, stores it in the matching field of a
 * HomePageFragment, and clears those fields again on unbind. Binding runs the base binder first,
 * which fills the inherited fields, and then looks up the nine views of this page. The unbinder
 * returned by the base binding is reused, and FragmentUnbinder adds the nulling of this page's
 * fields after the base ones. The overrides typed on the base fragment or on Object only cast to T
 * and forward, so every entry point reaches the same typed methods.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingViewPagerBaseFragment;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder;

/**
 * T is bounded by HomePageFragment so that the typed methods can write the page's package-level
 * view fields directly.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> extends ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder {

  /**
   * Reached when the binder is used through the base type. After erasure the cast is checked
   * against HomePageFragment, so any other target throws ClassCastException.
   */
  @Override
  public Unbinder bindViews(Finder finder, ContainRecvWithLoadingViewPagerBaseFragment target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * A call that passes the base type still lands on the typed overload, so this page always gets a
   * FragmentUnbinder.
   */
  @Override
  protected ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder.ContainRecvWithLoadingViewPagerBaseFragmentUnbinder createUnbinder(ContainRecvWithLoadingViewPagerBaseFragment target) {
    return createUnbinder((T) target);
  }

  /**
   * Entry point that takes the target as Object and forwards it to the typed bindViews.
   */
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The base binding runs first and fills the inherited fields. Its result is cast to this
    // page's unbinder type.
    FragmentUnbinder<T> unbinder = (FragmentUnbinder<T>) super.bindViews(finder, target, source);
    View view;
    // Each view is fetched as required: if the layout has no view with the id, the Finder fails
    // with a message naming the quoted field. castView then converts it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.home_page_fragment1, "field 'homePageFragment1'");
    target.homePageFragment1 = finder.castView(view, R.id.home_page_fragment1, "field 'homePageFragment1'");
    view = finder.findRequiredView(source, R.id.home_page_title, "field 'homePageTitle'");
    target.homePageTitle = finder.castView(view, R.id.home_page_title, "field 'homePageTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.home_page_fragment2, "field 'homePageFragment2'");
    target.homePageFragment2 = finder.castView(view, R.id.home_page_fragment2, "field 'homePageFragment2'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.home_page_fragment3, "field 'homePageFragment3'");
    target.homePageFragment3 = finder.castView(view, R.id.home_page_fragment3, "field 'homePageFragment3'");
    view = finder.findRequiredView(source, R.id.home_page_fragment4, "field 'homePageFragment4'");
    target.homePageFragment4 = finder.castView(view, R.id.home_page_fragment4, "field 'homePageFragment4'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // The unbinder from the base binding is returned, so one unbind call clears both the base
    // fields and this page's fields.
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Extends the base unbinder's cleanup with this page's nine fields.
   */
  protected static class FragmentUnbinder<T extends HomePageFragment> extends ContainRecvWithLoadingViewPagerBaseFragmentUnbinder<T> {
    protected FragmentUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base fields are cleared first, then the nine views bound above, so the fragment keeps no
      // view references after unbind.
      super.unbindViews(target);
      target.homePageFragment1 = null;
      target.homePageTitle = null;
      target.toolbar = null;
      target.homePageFragment2 = null;
      target.appbar = null;
      target.nestedScrollView = null;
      target.homePageFragment3 = null;
      target.homePageFragment4 = null;
      target.ivAdd = null;
    }
  }
}
