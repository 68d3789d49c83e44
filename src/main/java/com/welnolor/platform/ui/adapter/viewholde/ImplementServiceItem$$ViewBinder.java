/*
 * Binds the eight view fields of an ImplementServiceItem through ButterKnife and returns an
 * unbinder that clears them again. Each field is found by id in the source and cast to its
 * declared type, with a field description used in the error raised for an absent or mistyped view.
 * The unbinder holds the target until its first unbind, nulls all eight fields, then drops the
 * reference so a second call throws.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class ImplementServiceItem$$ViewBinder<T extends ImplementServiceItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups; createUnbinder is protected so subclasses can supply a richer
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null, so each listed id must be present in the
    // inflated layout.
    target.implementServiceChoose = finder.castView(finder.findRequiredView(source, R.id.implement_service_choose, "field 'implementServiceChoose'"), R.id.implement_service_choose, "field 'implementServiceChoose'");
    target.implementServiceSerialNo = finder.castView(finder.findRequiredView(source, R.id.implement_service_serial_no, "field 'implementServiceSerialNo'"), R.id.implement_service_serial_no, "field 'implementServiceSerialNo'");
    target.implementBrand = finder.castView(finder.findRequiredView(source, R.id.implement_brand, "field 'implementBrand'"), R.id.implement_brand, "field 'implementBrand'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
    target.implementName = finder.castView(finder.findRequiredView(source, R.id.implement_name, "field 'implementName'"), R.id.implement_name, "field 'implementName'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.implementServiceItemRl = finder.castView(finder.findRequiredView(source, R.id.implement_service_item_rl, "field 'implementServiceItemRl'"), R.id.implement_service_item_rl, "field 'implementServiceItemRl'");
    target.implementServicePoint = finder.castView(finder.findRequiredView(source, R.id.implement_service_point, "field 'implementServicePoint'"), R.id.implement_service_point, "field 'implementServicePoint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ImplementServiceItem> implements Unbinder {
    /**
     * Non-null only until the first unbind, which lets a repeated call be detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing the same bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bind assigned.
     */
    protected void unbind(T target) {
      target.implementServiceChoose = null;
      target.implementServiceSerialNo = null;
      target.implementBrand = null;
      target.implementType = null;
      target.implementName = null;
      target.implementDescription = null;
      target.implementServiceItemRl = null;
      target.implementServicePoint = null;
    }
  }
}
