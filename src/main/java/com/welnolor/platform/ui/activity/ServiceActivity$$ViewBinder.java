/*
 * Butterknife view binder for ServiceActivity. The parent list-activity binder binds its own views
 * and creates the unbinder holder first. This binder then looks up the back control, the function
 * bar and the new button by id and assigns them to the activity's fields. The new button gets a
 * click listener that calls onViewClicked, and the holder keeps that view so unbinding can detach
 * the listener before clearing the fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(final Finder finder, RefreshListWithLoadingActivity target,
      Object source) {
    // Every binding entry point ends in bindViews, and the unchecked cast assumes the target is a
    // ServiceActivity.
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(
      RefreshListWithLoadingActivity target) {
    // Supplies a ViewBinderHolder where the base unbinder type is expected. bindViews casts the
    // parent's bindActivity result back to this holder type.
    return createHolder((T) target);
  }

  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The parent's views are bound first, and the cast fails if the parent returns an unbinder
    // that is not a ViewBinderHolder.
    ViewBinderHolder<T> holder = (ViewBinderHolder<T>) super.bindActivity(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.implement_service_back, "field 'implementServiceBack'");
    target.implementServiceBack = finder.castView(view, R.id.implement_service_back, "field 'implementServiceBack'"
    );
    view = finder.findRequiredView(source, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'");
    target.implementServiceFunctionbar = finder.castView(view, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'"
    );
    view = finder.findRequiredView(source, R.id.implement_service_new, "field 'implementServiceNew' and method 'onViewClicked'");
    target.implementServiceNew = finder.castView(view, R.id.implement_service_new, "field 'implementServiceNew'"
    );
    // Kept so unbind can remove the click listener from this view.
    holder.newButton= view;
    // Butterknife's DebouncingOnClickListener filters out rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    return holder;
  }

  protected ViewBinderHolder<T> createHolder(T target) {
    return new ViewBinderHolder<T>(target);
  }

  protected static class ViewBinderHolder<T extends ServiceActivity> extends BaseViewUnbinder<T> {
    View newButton;

    protected ViewBinderHolder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's cleanup runs before this activity's own fields are cleared.
      super.unbind(target);

      target.implementServiceBack = null;
      target.implementServiceFunctionbar = null;
      newButton.setOnClickListener(null);
      target.implementServiceNew = null;


    }
  }
}
