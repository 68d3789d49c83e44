/*
 * Binds PlatformCourseTabRecyclerviewItem's three @BindView fields (liveTitleTitle, liveTab and
 * noContent) by looking each id up in source and casting the view to the field's type. It returns
 * an Unbinder that nulls the same three fields. A missing id or a wrong view type stops binding,
 * and the error carries the quoted field description.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformCourseTabRecyclerviewItem$$ViewBinder<T extends PlatformCourseTabRecyclerviewItem>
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
    target.liveTitleTitle = finder.castView(finder.findRequiredView(source, R.id.live_title_title, "field 'liveTitleTitle'"), R.id.live_title_title, "field 'liveTitleTitle'");
    
    target.liveTab = finder.castView(finder.findRequiredView(source, R.id.live_tab, "field 'liveTab'"), R.id.live_tab, "field 'liveTab'");
    
    target.noContent = finder.castView(finder.findRequiredView(source, R.id.no_content, "field 'noContent'"), R.id.no_content, "field 'noContent'");
    
    return unbinder;
  }
  
  /**
   * A new unbinder is created for each bind call, and each one holds only its own target.
   */
  protected BindingUnbinder<T> createUnbinder(T target)
  {
    return new BindingUnbinder(target);
  }
  
  protected static class BindingUnbinder<T extends PlatformCourseTabRecyclerviewItem> implements Unbinder {
    private T target;
    
    protected BindingUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // Unbind is one-shot: the target is nulled after clearing, so a second call throws instead
      // of silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }
    
    protected void clearFields(T target)
    {
      target.liveTitleTitle = null;
      target.liveTab = null;
      target.noContent = null;
    }
  }
}
