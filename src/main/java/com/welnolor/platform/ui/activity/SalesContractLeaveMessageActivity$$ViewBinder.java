/*
 * Binds the sales-contract activity's view fields to views in its layout and releases them again.
 * The parent binder first binds the inherited fields. Then each own field gets its view by
 * resource id through the Finder and is cast to the field's type. Every bind entry point casts the
 * target to T and ends in the typed bindActivity, and both createUnbinder overrides go through
 * createViewReleaser. Its ViewReleaser nulls the inherited fields first, through super, and then
 * the fields listed here, mirroring the binding order.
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
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * T is bounded by SalesContractLeaveMessageActivity, so each cast to T here fails with
 * ClassCastException if the binder is handed any other activity type.
 */
public class SalesContractLeaveMessageActivity$$ViewBinder<T extends SalesContractLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {
  @Override public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
    // Casting to T makes overload resolution pick the typed bindActivity below rather than the
    // RefreshWithLoadingActivity override, which would otherwise call itself.
    return bindActivity(finder, (T) target, source);
  }

  @Override public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target,
      Object source) {
    // Without the cast to T this call would resolve to this same method and recurse without end.
    return bindActivity(finder, (T) target, source);
  }

  @Override protected ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
    // Both createUnbinder overrides return a ViewReleaser, so the unbinder built for the parent
    // types also clears this class's fields.
    return createViewReleaser((T) target);
  }

  @Override protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
    return createViewReleaser((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // Entry point used with an untyped target; it fails with ClassCastException before binding if
    // the target is not a SalesContractLeaveMessageActivity.
    return bindActivity(finder, (T) target, source);
  }

  public Unbinder bindActivity(Finder finder, final T target, Object source) {
    // Inherited fields are bound first, and their unbinder is reused and returned. The cast to
    // ViewReleaser holds only if the parent's bindViews builds its unbinder through the
    // createUnbinder overrides here.
    ViewReleaser unbinder = (ViewReleaser) super.bindViews(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type. In both cases the quoted field name appears in the message,
    // so every id below must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
    target.salesContractNoScan = finder.castView(view, R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_client_name, "field 'salesContractClientName'");
    target.salesContractClientName = finder.castView(view, R.id.sales_contract_client_name, "field 'salesContractClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    target.salesContractCreatBy = finder.castView(view, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    view = finder.findRequiredView(source, R.id.sales_contract_date, "field 'salesContractDate'");
    target.salesContractDate = finder.castView(view, R.id.sales_contract_date, "field 'salesContractDate'");
    view = finder.findRequiredView(source, R.id.week_text, "field 'weekText'");
    target.weekText = finder.castView(view, R.id.week_text, "field 'weekText'");
    view = finder.findRequiredView(source, R.id.sales_contract_type, "field 'salesContractType'");
    target.salesContractType = finder.castView(view, R.id.sales_contract_type, "field 'salesContractType'");
    view = finder.findRequiredView(source, R.id.sales_contract_amount, "field 'salesContractAmount'");
    target.salesContractAmount = finder.castView(view, R.id.sales_contract_amount, "field 'salesContractAmount'");
    view = finder.findRequiredView(source, R.id.sales_contract_scan, "field 'salesContractScan'");
    target.salesContractScan = finder.castView(view, R.id.sales_contract_scan, "field 'salesContractScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
    target.salesContractReceiptScan = finder.castView(view, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    target.salesContractSignedAt = finder.castView(view, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
    target.salesContractSalesrep = finder.castView(view, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
    view = finder.findRequiredView(source, R.id.sales_contract_description, "field 'salesContractDescription'");
    target.salesContractDescription = finder.castView(view, R.id.sales_contract_description, "field 'salesContractDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    // The leave-message area is bound like any other required view, so layouts without
    // item_leave_message cannot use this activity.
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
    target.salesContractItemRl = finder.castView(view, R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
    view = finder.findRequiredView(source, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    target.salesContractRemindAhead = finder.castView(view, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    view = finder.findRequiredView(source, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    target.salesContractEndAt = finder.castView(view, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'");
    target.salesContractSla = finder.castView(view, R.id.sales_contract_sla, "field 'salesContractSla'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'");
    target.salesContractProject = finder.castView(view, R.id.sales_contract_project, "field 'salesContractProject'");
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    view = finder.findRequiredView(source, R.id.contract_payment_remind, "field 'contractPaymentRemind'");
    target.contractPaymentRemind = finder.castView(view, R.id.contract_payment_remind, "field 'contractPaymentRemind'");
    // The returned object is the one the parent created, so a single unbind call releases both
    // inherited and own fields.
    return unbinder;
  }

  /**
   * Single place that builds the releaser for this activity type; a subclass binder can override
   * it to return its own releaser subclass.
   */
  protected ViewReleaser<T> createViewReleaser(T target) {
    return new ViewReleaser(target);
  }

  /**
   * Holds the bound activity and clears its view references when unbinding, so the activity stops
   * pointing at views after release.
   */
  protected static class ViewReleaser<T extends SalesContractLeaveMessageActivity> extends ActivityUnbinder<T>{
    protected ViewReleaser(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      // Parent fields are cleared before this class's fields, the same order in which bindActivity
      // bound them.
      super.unbindViews(target);
      target.salesContractNoScan = null;
      target.salesContractClientName = null;
      target.myHead = null;
      target.salesContractCreatBy = null;
      target.salesContractDate = null;
      target.weekText = null;
      target.salesContractType = null;
      target.salesContractAmount = null;
      target.salesContractScan = null;
      target.salesContractReceiptScan = null;
      target.salesContractSignedAt = null;
      target.salesContractSalesrep = null;
      target.salesContractDescription = null;
      target.itemLeaveMessage = null;
      target.salesContractItemRl = null;
      target.salesContractRemindAhead = null;
      target.salesContractEndAt = null;
      target.salesContractSla = null;
      target.scheduleLl = null;
      target.salesContractProject = null;
      target.salesContractSerialNo = null;
      // The list of nulled fields must match the fields bound in bindActivity; a field bound there
      // but not cleared here keeps its view after unbinding.
      target.contractPaymentRemind = null;
    }
  }
}
