/*
 * Connects a ServiceEditActivity to its layout. bind finds each of nine views by resource id in
 * source, casts it to the type of the matching field and assigns it, then hooks the save view's
 * click to the activity's onViewClicked. The ActivityUnbinder it returns keeps the target and the
 * save view, so a single unbind can null those nine fields and detach the click listener.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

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

public class ServiceEditActivity$$ViewBinder<T extends ServiceEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the save view can be stored on it below; subclasses may return
    // their own through createUnbinder.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails for an id absent from source, and the quoted description names the
    // field in that error; castView then casts to the field's declared type, here ImageText.
    view = finder.findRequiredView(source, R.id.service_back, "field 'serviceBack'");
    target.serviceBack = finder.castView(view, R.id.service_back, "field 'serviceBack'");
    view = finder.findRequiredView(source, R.id.service_title, "field 'serviceTitle'");
    target.serviceTitle = finder.castView(view, R.id.service_title, "field 'serviceTitle'");
    view = finder.findRequiredView(source, R.id.service_serial_no, "field 'serviceSerialNo'");
    target.serviceSerialNo = finder.castView(view, R.id.service_serial_no, "field 'serviceSerialNo'");
    view = finder.findRequiredView(source, R.id.service_brand, "field 'serviceBrand'");
    target.serviceBrand = finder.castView(view, R.id.service_brand, "field 'serviceBrand'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceType'");
    target.serviceType = finder.castView(view, R.id.service_type, "field 'serviceType'");
    view = finder.findRequiredView(source, R.id.service_description, "field 'serviceDescription'");
    target.serviceDescription = finder.castView(view, R.id.service_description, "field 'serviceDescription'");
    view = finder.findRequiredView(source, R.id.service_point, "field 'servicePoint'");
    target.servicePoint = finder.castView(view, R.id.service_point, "field 'servicePoint'");
    view = finder.findRequiredView(source, R.id.service_points_off_time, "field 'servicePointsOffTime'");
    target.servicePointsOffTime = finder.castView(view, R.id.service_points_off_time, "field 'servicePointsOffTime'");
    view = finder.findRequiredView(source, R.id.service_points_holiday, "field 'servicePointsHoliday'");
    target.servicePointsHoliday = finder.castView(view, R.id.service_points_holiday, "field 'servicePointsHoliday'");
    // The activity has no field for the save view, so it is kept only on the unbinder, where
    // unbindViews later reaches it.
    unbinder.saveView = finder.findRequiredView(source, R.id.service_save, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap starts one save,
    // not two.
    unbinder.saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final parameter captured by the listener, so each accepted tap runs the
        // activity's save path.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /** Create the unbinder for the target. Override to implement custom behavior. */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds what bind set up so it can be undone; target becomes null after the first unbind.
   */
  protected static class ActivityUnbinder<T extends ServiceEditActivity> implements Unbinder {
    View saveView;

    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.serviceBack = null;
      target.serviceTitle = null;
      target.serviceSerialNo = null;
      target.serviceBrand = null;
      target.serviceType = null;
      target.serviceDescription = null;
      target.servicePoint = null;
      target.servicePointsOffTime = null;
      target.servicePointsHoliday = null;

      // Dropping the listener releases the anonymous class that captured target.
      saveView.setOnClickListener(null);
    }
  }
}
