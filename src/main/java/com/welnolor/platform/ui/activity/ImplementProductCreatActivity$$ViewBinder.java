/*
 * Wires the activity's views to its fields and its save button to onViewClicked, and returns an
 * Unbinder that undoes this. bindViews looks up each id in source through the Finder, casts the
 * view to the field's declared widget type and stores it on the target. The save view is kept on
 * the unbinder so its listener can be removed later. The unbinder holds the target until unbind is
 * called once, then nulls every bound field.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;

public class ImplementProductCreatActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.ImplementProductCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each findRequiredView call throws, naming the quoted field or method, if its id is absent from
   * source, so a layout missing any of these eleven ids stops binding at that view while the
   * fields already bound stay set.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created first so the save view can be stored on it as soon as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.product_back, "field 'productBack'");
    target.productBack = finder.<ImageText>castView(view, R.id.product_back, "field 'productBack'");
    view = finder.findRequiredView(source, R.id.product_type, "field 'productType'");
    target.productType = finder.<TextTextImage>castView(view, R.id.product_type, "field 'productType'");
    view = finder.findRequiredView(source, R.id.product_component, "field 'productComponent'");
    target.productComponent = finder.<TextTextImage>castView(view, R.id.product_component, "field 'productComponent'");
    view = finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'");
    target.productBrand = finder.<TextTextImage>castView(view, R.id.product_brand, "field 'productBrand'");
    view = finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'");
    target.productSerie = finder.<TextTextImage>castView(view, R.id.product_serie, "field 'productSerie'");
    view = finder.findRequiredView(source, R.id.product_misc, "field 'productMisc'");
    target.productMisc = finder.<TextTextImage>castView(view, R.id.product_misc, "field 'productMisc'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.<TextTextImage>castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_pn, "field 'productPn'");
    target.productPn = finder.<TitleEditImage>castView(view, R.id.product_pn, "field 'productPn'");
    view = finder.findRequiredView(source, R.id.product_sn, "field 'productSn'");
    target.productSn = finder.<TitleEditImage>castView(view, R.id.product_sn, "field 'productSn'");
    view = finder.findRequiredView(source, R.id.product_equipements, "field 'productEquipements'");
    target.productEquipements = finder.<TitleEditImage>castView(view, R.id.product_equipements, "field 'productEquipements'");
    view = finder.findRequiredView(source, R.id.product_save, "method 'onViewClicked'");
    unbinder.saveButton = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has handled, so quick
    // repeated taps do not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own ActivityUnbinder that releases further
   * views.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the save view until unbind; a null target marks the bindings as
   * already released.
   */
  protected static class ActivityUnbinder<T extends com.welnolor.platform.ui.activity.ImplementProductCreatActivity> implements Unbinder {
    private T target;

    View saveButton;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of releasing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.productBack = null;
      target.productType = null;
      target.productComponent = null;
      target.productBrand = null;
      target.productSerie = null;
      target.productMisc = null;
      target.productName = null;
      target.productPn = null;
      target.productSn = null;
      target.productEquipements = null;

      // Clearing the listener detaches the anonymous listener, which captures the target, from the
      // save view.
      saveButton.setOnClickListener(null);
    }
  }
}
