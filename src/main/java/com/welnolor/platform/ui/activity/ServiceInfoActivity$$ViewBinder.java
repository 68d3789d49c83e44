/*
 * Binds the thirteen views of a ServiceInfoActivity to its fields and returns an Unbinder that
 * later clears them. bind hands off to bindViews, which first creates the unbinder and then looks
 * up each view by resource id through the Finder, casting it to the field's type. The quoted field
 * description passed with each id is used in the Finder's messages about that view. The unbinder
 * holds the target until unbind sets every bound field back to null and drops its reference, so a
 * second unbind throws IllegalStateException.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class ServiceInfoActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.ServiceInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each field is fetched with findRequiredView, so every one of the thirteen ids must exist in
   * the view tree behind source. castView converts the found View to the field's declared type,
   * such as ImageText, FrameLayout, TitleEditImage or TextTextImage.
   */
  public Unbinder bindViews(Finder finder, T target,
      Object source) {
    // The unbinder is created before any lookup, and createUnbinder is protected, so a subclass
    // can supply its own InnerUnbinder subtype here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.serviceBack = finder.castView(finder.findRequiredView(source, R.id.service_back, "field 'serviceBack'"), R.id.service_back, "field 'serviceBack'");
    target.serviceOperation = finder.castView(finder.findRequiredView(source, R.id.service_operation, "field 'serviceOperation'"), R.id.service_operation, "field 'serviceOperation'");
    target.serviceTitle = finder.castView(finder.findRequiredView(source, R.id.service_title, "field 'serviceTitle'"), R.id.service_title, "field 'serviceTitle'");
    target.serviceSerialNo = finder.castView(finder.findRequiredView(source, R.id.service_serial_no, "field 'serviceSerialNo'"), R.id.service_serial_no, "field 'serviceSerialNo'");
    target.serviceBrand = finder.castView(finder.findRequiredView(source, R.id.service_brand, "field 'serviceBrand'"), R.id.service_brand, "field 'serviceBrand'");
    target.serviceType = finder.castView(finder.findRequiredView(source, R.id.service_type, "field 'serviceType'"), R.id.service_type, "field 'serviceType'");
    target.serviceDescription = finder.castView(finder.findRequiredView(source, R.id.service_description, "field 'serviceDescription'"), R.id.service_description, "field 'serviceDescription'");
    target.servicePoint = finder.castView(finder.findRequiredView(source, R.id.service_point, "field 'servicePoint'"), R.id.service_point, "field 'servicePoint'");
    target.servicePointsOffTime = finder.castView(finder.findRequiredView(source, R.id.service_points_off_time, "field 'servicePointsOffTime'"), R.id.service_points_off_time, "field 'servicePointsOffTime'");
    target.servicePointsHoliday = finder.castView(finder.findRequiredView(source, R.id.service_points_holiday, "field 'servicePointsHoliday'"), R.id.service_points_holiday, "field 'servicePointsHoliday'");
    target.preSalesCreatBy = finder.castView(finder.findRequiredView(source, R.id.pre_sales_creat_by, "field 'preSalesCreatBy'"), R.id.pre_sales_creat_by, "field 'preSalesCreatBy'");
    target.preSalesCreatAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_creat_at, "field 'preSalesCreatAt'"), R.id.pre_sales_creat_at, "field 'preSalesCreatAt'");
    target.preSalesUpdataAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'"), R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
    return unbinder;
  }

  /**
   * This is the single place where the unbinder instance is made, so an override changes what
   * bindViews returns without touching the lookups.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target only until unbind runs; the null check on target is what tells whether
   * unbind has already been called.
   */
  protected static class InnerUnbinder<T extends com.welnolor.platform.ui.activity.ServiceInfoActivity> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing happens before the reference is dropped, so clearViews always receives a non-null
     * target, and the later null makes any repeated unbind fail.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Resets exactly the same thirteen fields that bindViews assigns, so a field added to one
     * method must also be added to the other.
     */
    protected void clearViews(T target) {

      target.serviceBack = null;

      target.serviceOperation = null;

      target.serviceTitle = null;

      target.serviceSerialNo = null;

      target.serviceBrand = null;

      target.serviceType = null;

      target.serviceDescription = null;

      target.servicePoint = null;

      target.servicePointsOffTime = null;

      target.servicePointsHoliday = null;

      target.preSalesCreatBy = null;

      target.preSalesCreatAt = null;

      target.preSalesUpdataAt = null;

    }

  }
}
