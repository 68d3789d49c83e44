/*
 * Binds the fans screen's back control on top of the bindings made by the base refresh-list
 * binder. Each bind entry point casts the target and goes through bindViews. bindViews first lets
 * the superclass bind its views and get a holder through createUnbinder, then finds followBack and
 * assigns it. On unbind the base views are released first, then followBack is cleared.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class PlatformMyFansActivity$$ViewBinder<T extends PlatformMyFansActivity> extends RefreshListWithLoadingActivity$$ViewBinder   {
  @Override
  public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity activity, Object source) {
    return bindViews(finder, (T)activity, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity activity) {
    return createHolder((T)activity);
  }
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T)target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast holds only if the base binding gets its holder from createUnbinder, which this
    // class overrides to build a FansBindingHolder.
    FansBindingHolder<T> holder = (FansBindingHolder<T>)super.bindActivity(finder, target, source);
    // findRequiredView fails when the layout has no follow_back view, and the quoted text names
    // the field in that error.
    View view = finder.findRequiredView(source, R.id.follow_back, "field 'followBack'");
    target.followBack = finder.castView(view, R.id.follow_back, "field 'followBack'");
    return holder;
  }

  protected FansBindingHolder<T> createHolder(T target) {
    return new FansBindingHolder<T>(target);
  }

  protected static class FansBindingHolder<T extends PlatformMyFansActivity>
      extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T>
     {
    protected FansBindingHolder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
    target.followBack = null;
    }

  }
}
