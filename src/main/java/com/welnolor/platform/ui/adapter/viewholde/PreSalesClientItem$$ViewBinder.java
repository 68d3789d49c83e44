/*
 * Binds each annotated view field of a PreSalesClientItem to the view with the matching resource
 * id under the source, and returns an unbinder that clears those fields later. bind casts the
 * target and delegates to bindViews. bindViews builds the unbinder first, then finds and casts
 * thirteen views one after another. PreSalesItemUnbinder keeps the target until its single
 * permitted unbind call; any further call throws IllegalStateException.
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

public class PreSalesClientItem$$ViewBinder<T extends PreSalesClientItem> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast is checked against PreSalesClientItem, so any other target class throws
    // ClassCastException before a lookup happens.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created ahead of the lookups; if one throws, fields already assigned stay set and the
    // unbinder is never returned.
    PreSalesItemUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, so the layout must hold all thirteen ids; the
    // field text is only used in the failure message.
    view = finder.findRequiredView(source, R.id.pre_sales_title, "field 'preSalesTitle'");
    // castView converts each found view to its field's declared type, such as TitleTextView or
    // LeaveMessageView further down.
    target.preSalesTitle = finder.castView(view, R.id.pre_sales_title, "field 'preSalesTitle'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
    target.preSalesUpdataAt = finder.castView(view, R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
    view = finder.findRequiredView(source, R.id.week_text, "field 'weekText'");
    target.weekText = finder.castView(view, R.id.week_text, "field 'weekText'");
    view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.uploadedPhoto = finder.castView(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
    view = finder.findRequiredView(source, R.id.pre_sales_time, "field 'preSalesTime'");
    target.preSalesTime = finder.castView(view, R.id.pre_sales_time, "field 'preSalesTime'");
    view = finder.findRequiredView(source, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    target.preSalesFollowingWorkContent = finder.castView(view, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    view = finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'");
    target.sivAddress = finder.castView(view, R.id.siv_address, "field 'sivAddress'");
    view = finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'");
    target.sivInstance = finder.castView(view, R.id.siv_instance, "field 'sivInstance'");
    view = finder.findRequiredView(source, R.id.siv_data, "field 'sivData'");
    target.sivData = finder.castView(view, R.id.siv_data, "field 'sivData'");
    view = finder.findRequiredView(source, R.id.pre_sales_complete_description, "field 'preSalesCompleteDescription'");
    target.preSalesCompleteDescription = finder.castView(view, R.id.pre_sales_complete_description, "field 'preSalesCompleteDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.pre_sales_item, "field 'preSalesItem'");
    target.preSalesItem = finder.castView(view, R.id.pre_sales_item, "field 'preSalesItem'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder subclass whose releaseViews also clears
   * extra fields.
   */
  protected PreSalesItemUnbinder<T> createUnbinder(T target) {
    return new PreSalesItemUnbinder<>(target);
  }

  protected static class PreSalesItemUnbinder<T extends PreSalesClientItem> implements Unbinder {
    private T target;

    protected PreSalesItemUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final and guarded by the null check, so unbinding twice throws instead of doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the reference leaves the unbinder holding nothing and arms the repeated-call
      // check above.
      this.target = null;
    }

    /**
     * Nulls exactly the thirteen fields bindViews set, in the same order.
     */
    protected void releaseViews(T target) {
      target.preSalesTitle = null;
      target.createdBy = null;
      target.preSalesUpdataAt = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.preSalesTime = null;
      target.preSalesFollowingWorkContent = null;
      target.sivAddress = null;
      target.sivInstance = null;
      target.sivData = null;
      target.preSalesCompleteDescription = null;
      target.itemLeaveMessage = null;
      target.preSalesItem = null;
    }
  }
}
