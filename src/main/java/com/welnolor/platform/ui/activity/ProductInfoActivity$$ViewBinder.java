/*
 * Fills ProductInfoActivity's twelve view fields from a view source and returns an Unbinder that
 * clears the same fields again. bind only casts the untyped target and delegates to bindViews.
 * bindViews creates the unbinder first, then looks up each field's required view by id and casts
 * it to the field's declared type. The returned unbinder may be used once, and its release list
 * must match the assignment list so that no field keeps a view after teardown.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast to T erases to ProductInfoActivity, so a target of any other class fails
    // here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // findRequiredView fails when an id is absent from source, so a layout missing any of these
    // ids aborts binding and no unbinder reaches the caller.
    ViewUnbinder<T> viewUnbinder = createUnbinder(target);
    // Each assignment finds the view by id and casts it to the field's type; the quoted field name
    // only labels the error message when either step fails.
    target.productBack = finder.castView(finder.findRequiredView(source, R.id.product_back, "field 'productBack'"), R.id.product_back, "field 'productBack'");
    target.productSearch = finder.castView(finder.findRequiredView(source, R.id.product_search, "field 'productSearch'"), R.id.product_search, "field 'productSearch'");
    target.productComponent = finder.castView(finder.findRequiredView(source, R.id.product_component, "field 'productComponent'"), R.id.product_component, "field 'productComponent'");
    target.productBrand = finder.castView(finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'"), R.id.product_brand, "field 'productBrand'");
    target.productSerie = finder.castView(finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'"), R.id.product_serie, "field 'productSerie'");
    target.productMisc = finder.castView(finder.findRequiredView(source, R.id.product_misc, "field 'productMisc'"), R.id.product_misc, "field 'productMisc'");
    target.productType = finder.castView(finder.findRequiredView(source, R.id.product_type, "field 'productType'"), R.id.product_type, "field 'productType'");
    target.productPn = finder.castView(finder.findRequiredView(source, R.id.product_pn, "field 'productPn'"), R.id.product_pn, "field 'productPn'");
    target.productSn = finder.castView(finder.findRequiredView(source, R.id.product_sn, "field 'productSn'"), R.id.product_sn, "field 'productSn'");
    target.productEquipements = finder.castView(finder.findRequiredView(source, R.id.product_equipements, "field 'productEquipements'"), R.id.product_equipements, "field 'productEquipements'");
    target.productOperation = finder.castView(finder.findRequiredView(source, R.id.product_operation, "field 'productOperation'"), R.id.product_operation, "field 'productOperation'");
    target.productSupplier = finder.castView(finder.findRequiredView(source, R.id.product_supplier, "field 'productSupplier'"), R.id.product_supplier, "field 'productSupplier'");
    return viewUnbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass can return an unbinder that also releases its own
   * extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends ProductInfoActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already released, so a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bindViews one for one; a field added there needs a matching null
     * here.
     */
    protected void releaseViews(T target) {
      target.productBack = null;
      target.productSearch = null;
      target.productComponent = null;
      target.productBrand = null;
      target.productSerie = null;
      target.productMisc = null;
      target.productType = null;
      target.productPn = null;
      target.productSn = null;
      target.productEquipements = null;
      target.productOperation = null;
      target.productSupplier = null;
    }
  }
}
