/*
 * Binds the sales-order detail views of SalesOrderLeaveMessageActivity into its fields after the
 * base leave-message binder has bound its own, and clears them again on unbind. bindViews runs the
 * superclass first, then looks up each required view by id and casts it to the field's type. The
 * returned FieldReleaser does the reverse in unbindViews: the base releases its views first, then
 * the thirteen fields set here are nulled.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;

public class SalesOrderLeaveMessageActivity$$ViewBinder<T extends SalesOrderLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The base binder must run first so the inherited views are in place. The cast only succeeds
    // if the unbinder it returns is a FieldReleaser, which is the type createUnbinder below
    // builds.
    FieldReleaser ret = (FieldReleaser)super.bindViews(finder, target, source);
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, and castView fails with the same text if the view is not the field's declared type.
    // Every line below follows this pattern.
    target.salesOrderDevice = finder.castView(finder.findRequiredView(source, R.id.sales_order_device, "field 'salesOrderDevice'"), R.id.sales_order_device, "field 'salesOrderDevice'");
    target.salesOrderClientName = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'"), R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.salesOrderCreatedBy = finder.castView(finder.findRequiredView(source, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'"), R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
    target.salesOrderDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'"), R.id.sales_order_date, "field 'salesOrderDate'");
    target.salesOrderSalesDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_sales_date, "field 'salesOrderSalesDate'"), R.id.sales_order_sales_date, "field 'salesOrderSalesDate'");
    target.salesOrderSalesrep = finder.castView(finder.findRequiredView(source, R.id.sales_order_salesrep, "field 'salesOrderSalesrep'"), R.id.sales_order_salesrep, "field 'salesOrderSalesrep'");
    target.salesOrderDescription = finder.castView(finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'"), R.id.sales_order_description, "field 'salesOrderDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.salesOrderItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_order_item_rl, "field 'salesOrderItemRl'"), R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.salesOrderProject = finder.castView(finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'"), R.id.sales_order_project, "field 'salesOrderProject'");
    target.salesOrderExpireDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'"), R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    // Returned so the activity can later unbind and have both the base fields and the sales-order
    // fields released.
    return ret;
  }

  /**
   * Overridden so the unbinder made for this target also clears the fields this subclass binds,
   * not only the base ones.
   */
  @Override
  protected FieldReleaser<T> createUnbinder(T target) {
    return new FieldReleaser(target);
  }

  /**
   * On unbind, nulls each view reference that bindViews stored in the activity, so the activity no
   * longer points at those views.
   */
  protected static class FieldReleaser<T extends SalesOrderLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
    protected FieldReleaser(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base fields are cleared first, then the subclass list follows. A field bound in bindViews
      // but left out of this list would keep its view after unbind.
      super.unbindViews(target);
      target.salesOrderDevice = null;
      target.salesOrderClientName = null;
      target.myHead = null;
      target.salesOrderCreatedBy = null;
      target.salesOrderDate = null;
      target.salesOrderSalesDate = null;
      target.salesOrderSalesrep = null;
      target.salesOrderDescription = null;
      target.itemLeaveMessage = null;
      target.salesOrderItemRl = null;
      target.scheduleLl = null;
      target.salesOrderProject = null;
      target.salesOrderExpireDate = null;
    }
  }
}
