/*
 * Connects the fourteen @BindView fields of PlatformCourseItem to views found in source, using
 * ButterKnife's Finder, and returns an Unbinder that later sets the same fields back to null. bind
 * hands off to bindViews. bindViews creates the unbinder first, then looks up each id and casts
 * the view to the field's declared type. The unbinder holds the target until unbind runs once. The
 * field list in bindViews and the one in clearFields must stay in step with the fields declared on
 * PlatformCourseItem.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PlatformCourseItem$$ViewBinder<T extends PlatformCourseItem>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return bindViews(finder, target, source);
  }
  
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from source. It then goes through castView, which fails with the same
   * description when the view is not the field's type. A layout missing any of these ids stops
   * binding at that field.
   */
  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The unbinder is made before any lookup but is returned only after every field has been
    // assigned.
    Unbinder unbinder = createUnbinder(target);
    target.curriculunIv = finder.castView(finder.findRequiredView(source, R.id.curriculun_iv, "field 'curriculunIv'"), R.id.curriculun_iv, "field 'curriculunIv'");
    
    target.curriculunTitle = finder.castView(finder.findRequiredView(source, R.id.curriculun_title, "field 'curriculunTitle'"), R.id.curriculun_title, "field 'curriculunTitle'");
    
    target.curriculunBugCount = finder.castView(finder.findRequiredView(source, R.id.curriculun_bug_count, "field 'curriculunBugCount'"), R.id.curriculun_bug_count, "field 'curriculunBugCount'");
    
    target.curriculunPrice = finder.castView(finder.findRequiredView(source, R.id.curriculun_price, "field 'curriculunPrice'"), R.id.curriculun_price, "field 'curriculunPrice'");
    
    target.curriculunSales = finder.castView(finder.findRequiredView(source, R.id.curriculun_sales, "field 'curriculunSales'"), R.id.curriculun_sales, "field 'curriculunSales'");
    
    target.curriculunCl = finder.castView(finder.findRequiredView(source, R.id.curriculun_cl, "field 'curriculunCl'"), R.id.curriculun_cl, "field 'curriculunCl'");
    
    // This field is declared as a plain View, so it needs no cast step.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    
    target.hotMore = finder.castView(finder.findRequiredView(source, R.id.hot_more, "field 'hotMore'"), R.id.hot_more, "field 'hotMore'");
    
    target.courseCl = finder.castView(finder.findRequiredView(source, R.id.course_cl, "field 'courseCl'"), R.id.course_cl, "field 'courseCl'");
    
    target.categoryTitle = finder.castView(finder.findRequiredView(source, R.id.category_title, "field 'categoryTitle'"), R.id.category_title, "field 'categoryTitle'");
    
    target.curriculunVideoBrand = finder.castView(finder.findRequiredView(source, R.id.curriculun_video_brand, "field 'curriculunVideoBrand'"), R.id.curriculun_video_brand, "field 'curriculunVideoBrand'");
    
    target.curriculunLiveRealCategory = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'"), R.id.curriculun_live_real_category, "field 'curriculunLiveRealCategory'");
    
    target.curriculunLiveRealTag = finder.castView(finder.findRequiredView(source, R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'"), R.id.curriculun_live_real_tag, "field 'curriculunLiveRealTag'");
    
    target.curriculemBuy = finder.castView(finder.findRequiredView(source, R.id.curriculem_buy, "field 'curriculemBuy'"), R.id.curriculem_buy, "field 'curriculemBuy'");
    
    return unbinder;
  }
  
  /**
   * Protected, so a subclass binder can supply an unbinder of its own that clears further fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target)
  {
    return new BindingUnbinder(target);
  }
  
  /**
   * Keeps the bound target until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class BindingUnbinder<T extends PlatformCourseItem> implements Unbinder {
    private T target;
    
    protected BindingUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A second unbind call throws here rather than clearing a target it no longer holds.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      // Dropping the reference after clearing lets the item be collected and makes any repeat call
      // fail at the check above.
      this.target = null;
    }
    
    protected void clearFields(T target)
    {
      target.curriculunIv = null;
      target.curriculunTitle = null;
      target.curriculunBugCount = null;
      target.curriculunPrice = null;
      target.curriculunSales = null;
      target.curriculunCl = null;
      target.view = null;
      target.hotMore = null;
      target.courseCl = null;
      target.categoryTitle = null;
      target.curriculunVideoBrand = null;
      target.curriculunLiveRealCategory = null;
      target.curriculunLiveRealTag = null;
      target.curriculemBuy = null;
    }
  }
}
