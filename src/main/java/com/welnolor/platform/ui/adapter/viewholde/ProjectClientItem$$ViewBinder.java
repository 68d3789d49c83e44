/*
 * Fills each view field of a ProjectClientItem by looking up its layout id in a source through a
 * Finder, and returns an Unbinder that later clears those same fields. bind creates the unbinder
 * first, then runs eighteen lookup-and-cast pairs in a fixed order, each with a description string
 * naming the field. InnerUnbinder holds the target until its unbind is called once, and then drops
 * it.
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
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * T is bounded by ProjectClientItem so the binder can also bind a subclass of the row, and the
 * fields are assigned directly because they are package-private and this class sits in the same
 * package.
 */
public class ProjectClientItem$$ViewBinder<T extends ProjectClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and captures the target, which is the object whose
    // fields it nulls later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local View is reused for every lookup, since each found view is stored in its field
    // right after the cast.
    View view;
    // A required lookup, as Butterknife defines it, fails with the given description instead of
    // leaving the field null when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    // castView returns the type of the field it is assigned to, so the same call yields an
    // ImageView for star and a TextView for progectTitle.
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.progect_title, "field 'progectTitle'");
    target.progectTitle = finder.castView(view, R.id.progect_title, "field 'progectTitle'");
    view = finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'");
    target.projectStatus = finder.castView(view, R.id.project_status, "field 'projectStatus'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'");
    target.projectBudget = finder.castView(view, R.id.project_budget, "field 'projectBudget'");
    view = finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectProfitPct = finder.castView(view, R.id.project_profit_pct, "field 'projectProfitPct'");
    view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
    target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
    view = finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'");
    target.projectArchitects = finder.castView(view, R.id.project_architects, "field 'projectArchitects'");
    view = finder.findRequiredView(source, R.id.project_description, "field 'projectDescription'");
    target.projectDescription = finder.castView(view, R.id.project_description, "field 'projectDescription'");
    view = finder.findRequiredView(source, R.id.progect_updata_at, "field 'progectUpdataAt'");
    target.progectUpdataAt = finder.castView(view, R.id.progect_updata_at, "field 'progectUpdataAt'");
    // progectItem is the row's RelativeLayout, which ProjectClientItem uses as the click target
    // for the whole item.
    view = finder.findRequiredView(source, R.id.progect_item, "field 'progectItem'");
    target.progectItem = finder.castView(view, R.id.progect_item, "field 'progectItem'");
    view = finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectOpportunityFrom = finder.castView(view, R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    view = finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectPurchaseType = finder.castView(view, R.id.project_purchase_type, "field 'projectPurchaseType'");
    // itemLeaveMessage is cast to the custom LeaveMessageView that the row later asks to update
    // its counts.
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectSalesForecast = finder.castView(view, R.id.project_sales_forecast, "field 'projectSalesForecast'");
    view = finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'");
    target.projectComment = finder.castView(view, R.id.project_comment, "field 'projectComment'");
    view = finder.findRequiredView(source, R.id.project_progress_iv, "field 'projectProgressIv'");
    target.projectProgressIv = finder.castView(view, R.id.project_progress_iv, "field 'projectProgressIv'");
    view = finder.findRequiredView(source, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
    target.projectSalesForecastIv = finder.castView(view, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
    // The returned unbinder is the caller's only handle for clearing these fields later.
    return unbinder;
  }

  /**
   * Protected hook, so a binder for a subclass can return its own unbinder that clears extra
   * fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target so the fields can be cleared once the view is no longer used.
   */
  protected static class InnerUnbinder<T extends ProjectClientItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the target be released while this unbinder is still held.
      target = null;
    }

    /**
     * Nulls the same eighteen fields that bind assigns; a subclass that overrides this to clear
     * more fields should still call it.
     */
    protected void unbind(T target) {
      target.star = null;
      target.progectTitle = null;
      target.projectStatus = null;
      target.createdBy = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectProgress = null;
      target.projectArchitects = null;
      target.projectDescription = null;
      target.progectUpdataAt = null;
      target.progectItem = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.itemLeaveMessage = null;
      target.projectSalesForecast = null;
      target.projectComment = null;
      target.projectProgressIv = null;
      target.projectSalesForecastIv = null;
    }
  }
}
