/*
 * Binds the back control, title text, tab layout and view pager of a ServicePlanActivity to its
 * fields, then returns an Unbinder that clears them. bindViews creates the unbinder, then fetches
 * each view as required by resource id and casts it to the field's type. The unbinder keeps the
 * target until unbind, which nulls all four fields and drops the reference, so calling it twice
 * throws IllegalStateException.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;

public class ServicePlanActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.ServicePlanActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * All four ids must be present under source, because each lookup goes through findRequiredView
   * before being cast to ImageText, TextView, XTabLayout or ViewPager.
   */
  public Unbinder bindViews(Finder finder, T target,
      Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.servicePlanBack = finder.castView(finder.findRequiredView(source, R.id.service_plan_back, "field 'servicePlanBack'"), R.id.service_plan_back, "field 'servicePlanBack'");
    target.servicePlanTitle = finder.castView(finder.findRequiredView(source, R.id.service_plan_title, "field 'servicePlanTitle'"), R.id.service_plan_title, "field 'servicePlanTitle'");
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between binding and unbind; a null target marks bindings that have
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends com.welnolor.platform.ui.activity.ServicePlanActivity> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the four fields set in bindViews, so the two lists must be kept in step.
     */
    protected void clearViews(T target) {

      target.servicePlanBack = null;

      target.servicePlanTitle = null;

      target.tabs = null;

      target.pager = null;

    }

  }
}
