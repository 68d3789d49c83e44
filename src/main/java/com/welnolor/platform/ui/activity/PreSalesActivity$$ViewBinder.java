/*
 * Binds the pre-sales screen's three header views onto the activity after the base binder has done
 * its own binding, and routes clicks on the new-project image to the activity's onViewClicked.
 * Every entry point (bindActivity, bind) goes into bindViews. bindViews casts the unbinder
 * returned by the base bindActivity to this class's ActivityUnbinder, and the createUnbinder
 * override supplies that subclass, which is why the cast holds. Unbinding clears the base bindings
 * first, then detaches the click listener and nulls the fields set here.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;

public class PreSalesActivity$$ViewBinder<T extends PreSalesActivity> extends RefreshListWithLoadingActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(Finder finder, RefreshListWithLoadingActivity target, Object source) {
    return bindViews(finder, (T) (PreSalesActivity) target, source);
  }

  @Override
  protected RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder createUnbinder(RefreshListWithLoadingActivity target) {
    return createUnbinder((T) (PreSalesActivity) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) (PreSalesActivity) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The base binding is expected to build its unbinder through createUnbinder, which is
    // overridden here to return ActivityUnbinder; without that override this cast would fail.
    PreSalesActivity$$ViewBinder.ActivityUnbinder unbinder = (PreSalesActivity$$ViewBinder.ActivityUnbinder) super.bindActivity(finder, target, source);
    View view;
    target.projectBack = finder.castView(finder.findRequiredView(source, R.id.project_back, "field 'projectBack'"), R.id.project_back, "field 'projectBack'");
    view = finder.findRequiredView(source, R.id.project_new, "field 'projectNew' and method 'onViewClicked'");
    target.projectNew = finder.castView(view, R.id.project_new, "field 'projectNew'");
    // The view is kept on the unbinder so that unbind can remove the click listener from this same
    // view.
    unbinder.projectNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onViewClicked(p0);
    }
    });
    target.projectFunctionbar = finder.castView(finder.findRequiredView(source, R.id.project_functionbar, "field 'projectFunctionbar'"), R.id.project_functionbar, "field 'projectFunctionbar'");
    return unbinder;
  }

  protected PreSalesActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new PreSalesActivity$$ViewBinder.ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PreSalesActivity> extends RefreshListWithLoadingActivity$$ViewBinder.BaseViewUnbinder<T> {
    View projectNewView;

    protected ActivityUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.projectBack = null;
      // projectNewView is only assigned in bindViews, so unbind relies on a bind having run first.
      projectNewView.setOnClickListener(null);
      target.projectNew = null;
      target.projectFunctionbar = null;
    }
  }
}
