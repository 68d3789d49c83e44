/*
 * Binds the views of ServiceCreatActivity by id and later undoes that binding. bind looks up each
 * required view in source, casts it into the matching target field and routes clicks on the save
 * view to onViewClicked. It returns a ViewUnbinder that remembers the save view. Calling unbind on
 * that object once nulls every field and detaches the click listener; a second call throws.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class ServiceCreatActivity$$ViewBinder<T extends ServiceCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the save view can be stored on it as soon
    // as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each findRequiredView/castView pair throws, with a message naming the quoted field, if the
    // id is missing from source or the view has another type, so a layout mismatch fails here at
    // bind time.
    target.serviceBack = finder.castView(finder.findRequiredView(source, R.id.service_back,
        "field 'serviceBack'"), R.id.service_back, "field 'serviceBack'");
    View view = finder.findRequiredView(source, R.id.service_save,
        "field 'serviceSave' and method 'onViewClicked'");
    target.serviceSave = finder.castView(view, R.id.service_save, "field 'serviceSave'");
    // Kept so that releaseViews can clear the listener on this same view after target.serviceSave
    // has already been nulled.
    unbinder.saveView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap triggers only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.serviceTitle = finder.castView(finder.findRequiredView(source,
        R.id.service_title, "field 'serviceTitle'"), R.id.service_title, "field 'serviceTitle'");
    target.serviceSerialNo = finder.castView(finder.findRequiredView(source,
        R.id.service_serial_no, "field 'serviceSerialNo'"), R.id.service_serial_no, "field 'serviceSerialNo'");
    target.serviceBrand = finder.castView(finder.findRequiredView(source,
        R.id.service_brand, "field 'serviceBrand'"), R.id.service_brand, "field 'serviceBrand'");
    target.serviceType = finder.castView(finder.findRequiredView(source,
        R.id.service_type, "field 'serviceType'"), R.id.service_type, "field 'serviceType'");
    target.serviceDescription = finder.castView(finder.findRequiredView(source,
        R.id.service_description, "field 'serviceDescription'"), R.id.service_description,
        "field 'serviceDescription'");
    target.servicePoint = finder.castView(finder.findRequiredView(source,
        R.id.service_point, "field 'servicePoint'"), R.id.service_point, "field 'servicePoint'");
    target.servicePointsOffTime = finder.castView(finder.findRequiredView(source,
        R.id.service_points_off_time, "field 'servicePointsOffTime'"), R.id.service_points_off_time,
        "field 'servicePointsOffTime'");
    target.servicePointsHoliday = finder.castView(finder.findRequiredView(source,
        R.id.service_points_holiday, "field 'servicePointsHoliday'"), R.id.service_points_holiday,
        "field 'servicePointsHoliday'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own ViewUnbinder subclass that releases
   * extra views.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ServiceCreatActivity> implements Unbinder {
    private T target;

    /**
     * Set only by bind. releaseViews reads it without a null check, so an unbinder that bind did
     * not fill fails on unbind.
     */
    View saveView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after release, so a second unbind stops
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.serviceBack = null;
      // Removing the listener drops the anonymous class that captured target, so the view no
      // longer keeps the activity reachable.
      saveView.setOnClickListener(null);
      target.serviceSave = null;
      target.serviceTitle = null;
      target.serviceSerialNo = null;
      target.serviceBrand = null;
      target.serviceType = null;
      target.serviceDescription = null;
      target.servicePoint = null;
      target.servicePointsOffTime = null;
      target.servicePointsHoliday = null;
    }
  }
}
