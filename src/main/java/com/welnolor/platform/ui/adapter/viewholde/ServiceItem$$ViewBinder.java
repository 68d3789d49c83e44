/*
 * Connects ServiceItem's view fields to the views of its row and later releases them. bind passes
 * straight to bindViews. bindViews first makes an unbinder holding the target, then looks up each
 * view by id, casts it to the field's type and stores it on the target. The returned unbinder is
 * the only handle for undoing this. Its unbind nulls the same nine fields and then drops the
 * target, so it works once per bind.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

public class ServiceItem$$ViewBinder<T extends ServiceItem>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return bindViews(finder, target, source);
  }
  
  /**
   * Each lookup uses findRequiredView, which fails instead of returning null when the id is absent
   * from source. castView fails when the view is not of the field's type. The field name string is
   * what such a failure reports. If a lookup fails partway, fields assigned before it stay set.
   */
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    ServiceItemViewUnbinder<T> unbinder = createUnbinder(target);
    target.implementServiceSerialNo = finder.castView(finder.findRequiredView(source, R.id.implement_service_serial_no, "field 'implementServiceSerialNo'"), R.id.implement_service_serial_no, "field 'implementServiceSerialNo'");
    target.implementBrand = finder.castView(finder.findRequiredView(source, R.id.implement_brand, "field 'implementBrand'"), R.id.implement_brand, "field 'implementBrand'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
    target.implementName = finder.castView(finder.findRequiredView(source, R.id.implement_name, "field 'implementName'"), R.id.implement_name, "field 'implementName'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.implementServiceItemRl = finder.castView(finder.findRequiredView(source, R.id.implement_service_item_rl, "field 'implementServiceItemRl'"), R.id.implement_service_item_rl, "field 'implementServiceItemRl'");
    target.implementServicePoint = finder.castView(finder.findRequiredView(source, R.id.implement_service_point, "field 'implementServicePoint'"), R.id.implement_service_point, "field 'implementServicePoint'");
    target.implementBrandTag = finder.castView(finder.findRequiredView(source, R.id.implement_brand_tag, "field 'implementBrandTag'"), R.id.implement_brand_tag, "field 'implementBrandTag'");
    target.implementTypeTag = finder.castView(finder.findRequiredView(source, R.id.implement_type_tag, "field 'implementTypeTag'"), R.id.implement_type_tag, "field 'implementTypeTag'");
    return unbinder;
  }
  
  /**
   * Kept as a separate protected step so a subclass binder can return its own unbinder subclass,
   * such as one whose releaseViews also clears extra fields.
   */
  protected ServiceItemViewUnbinder<T> createUnbinder(T target)
  {
    return new ServiceItemViewUnbinder<>(target);
  }
  
  protected static class ServiceItemViewUnbinder<T extends ServiceItem>
    implements Unbinder
  {
    private T target;
    
    protected ServiceItemViewUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // target doubles as the still-bound flag: after the first unbind it is null, so a second
      // call throws rather than clearing the fields twice.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(this.target);
      this.target = null;
    }
    
    protected void releaseViews(T target)
    {
      target.implementServiceSerialNo = null;
      target.implementBrand = null;
      target.implementType = null;
      target.implementName = null;
      target.implementDescription = null;
      target.implementServiceItemRl = null;
      target.implementServicePoint = null;
      target.implementBrandTag = null;
      target.implementTypeTag = null;
    }
  }
}
