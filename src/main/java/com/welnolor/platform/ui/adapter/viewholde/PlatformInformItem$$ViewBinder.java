/*
 * Binds PlatformInformItem's three fields (the reason title, the clickable background layout and
 * the selection icon) to views found in source. It returns an Unbinder that nulls them again. Each
 * id is required and cast to the field's declared type, and binding fails with the quoted
 * description if the view is absent or of another type.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformInformItem$$ViewBinder<T extends PlatformInformItem>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return bindViews(finder, target, source);
  }
  
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    Unbinder unbinder = createUnbinder(target);
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    
    target.productBackground = finder.castView(finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    
    target.informChoose = finder.castView(finder.findRequiredView(source, R.id.inform_choose, "field 'informChoose'"), R.id.inform_choose, "field 'informChoose'");
    
    return unbinder;
  }
  
  protected BindingUnbinder<T> createUnbinder(T target)
  {
    return new BindingUnbinder(target);
  }
  
  protected static class BindingUnbinder<T extends PlatformInformItem> implements Unbinder {
    private T target;
    
    protected BindingUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A null target marks a binding that has already been cleared, so unbind can run only once
      // per bind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }
    
    protected void clearFields(T target)
    {
      target.title = null;
      target.productBackground = null;
      target.informChoose = null;
    }
  }
}
