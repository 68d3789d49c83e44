/*
 * Binds four fields of PlatformDownloadChooseItem to views in source through ButterKnife's Finder:
 * the choose icon, the duration text, the title text and the clickable row layout. It returns an
 * Unbinder that sets them back to null. Lookups run in the order written, and the first missing or
 * mistyped id aborts binding with the quoted field description.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformDownloadChooseItem$$ViewBinder<T extends PlatformDownloadChooseItem>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return bindViews(finder, target, source);
  }
  
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The unbinder captures the target before the lookups and is returned only once all four
    // fields are set.
    Unbinder unbinder = createUnbinder(target);
    target.downloadChooseIv = finder.castView(finder.findRequiredView(source, R.id.download_choose_iv, "field 'downloadChooseIv'"), R.id.download_choose_iv, "field 'downloadChooseIv'");
    
    target.downloadDurtion = finder.castView(finder.findRequiredView(source, R.id.download_durtion, "field 'downloadDurtion'"), R.id.download_durtion, "field 'downloadDurtion'");
    
    target.downloadTitle = finder.castView(finder.findRequiredView(source, R.id.download_title, "field 'downloadTitle'"), R.id.download_title, "field 'downloadTitle'");
    
    target.downloadLl = finder.castView(finder.findRequiredView(source, R.id.download_ll, "field 'downloadLl'"), R.id.download_ll, "field 'downloadLl'");
    
    return unbinder;
  }
  
  protected BindingUnbinder<T> createUnbinder(T target)
  {
    return new BindingUnbinder(target);
  }
  
  protected static class BindingUnbinder<T extends PlatformDownloadChooseItem> implements Unbinder {
    private T target;
    
    protected BindingUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // Calling unbind twice throws, because the target reference is cleared after the first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }
    
    protected void clearFields(T target)
    {
      target.downloadChooseIv = null;
      target.downloadDurtion = null;
      target.downloadTitle = null;
      target.downloadLl = null;
    }
  }
}
