/*
 * Binds the view fields of ImplementItem to views in a row layout and returns an Unbinder that
 * clears them again. bind looks up each field's view by resource id, casts it to the field's
 * declared type and assigns it straight onto the target. createUnbinder supplies the ItemUnbinder
 * that keeps a reference to that target. Calling unbind on it nulls every bound field and then
 * drops the target. A second unbind call is rejected.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * The type parameter lets the same binder fill any ImplementItem subclass, because every
 * assignment goes through fields declared on ImplementItem.
 */
public class ImplementItem$$ViewBinder<T extends ImplementItem> implements ViewBinder<T> {
  /**
   * The unbinder is created first so the returned object already holds the target. Each
   * findRequiredView call fails if the id is missing from the source, and the quoted "field '...'"
   * text names the field in that failure. castView then checks that the found view fits the
   * field's type, so a layout that uses a different widget class for one of these ids fails at
   * bind time, not later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ImplementItem$$ViewBinder.ItemUnbinder<T> unbinder = createUnbinder(target);
    target.implementNoDeviceInfo = finder.castView(finder.findRequiredView(source, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'"), R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
    target.implementClientName = finder.castView(finder.findRequiredView(source, R.id.implement_client_name, "field 'implementClientName'"), R.id.implement_client_name, "field 'implementClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.implementDate = finder.castView(finder.findRequiredView(source, R.id.implement_date, "field 'implementDate'"), R.id.implement_date, "field 'implementDate'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
    target.implementTypeText = finder.castView(finder.findRequiredView(source, R.id.implement_type_text, "field 'implementTypeText'"), R.id.implement_type_text, "field 'implementTypeText'");
    target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
    target.implementMethodText = finder.castView(finder.findRequiredView(source, R.id.implement_method_text, "field 'implementMethodText'"), R.id.implement_method_text, "field 'implementMethodText'");
    target.implementArrivedAt = finder.castView(finder.findRequiredView(source, R.id.implement_arrived_at, "field 'implementArrivedAt'"), R.id.implement_arrived_at, "field 'implementArrivedAt'");
    target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
    target.implementSalesrep = finder.castView(finder.findRequiredView(source, R.id.implement_salesrep, "field 'implementSalesrep'"), R.id.implement_salesrep, "field 'implementSalesrep'");
    target.implementProjecTags = finder.castView(finder.findRequiredView(source, R.id.implement_projec_tags, "field 'implementProjecTags'"), R.id.implement_projec_tags, "field 'implementProjecTags'");
    target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
    target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
    target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
    target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
    target.implementHoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent, "field 'implementHoursSpent'"), R.id.implement_hours_spent, "field 'implementHoursSpent'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.implementItemRl = finder.castView(finder.findRequiredView(source, R.id.implement_item_rl, "field 'implementItemRl'"), R.id.implement_item_rl, "field 'implementItemRl'");
    target.implementCreatedby = finder.castView(finder.findRequiredView(source, R.id.implement_createdby, "field 'implementCreatedby'"), R.id.implement_createdby, "field 'implementCreatedby'");
    target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
    target.implementServiceText = finder.castView(finder.findRequiredView(source, R.id.implement_service_text, "field 'implementServiceText'"), R.id.implement_service_text, "field 'implementServiceText'");
    target.implementServiceRl = finder.castView(finder.findRequiredView(source, R.id.implement_service_rl, "field 'implementServiceRl'"), R.id.implement_service_rl, "field 'implementServiceRl'");
    target.implementServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.implement_service_text_iv, "field 'implementServiceTextIv'"), R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
    target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'"), R.id.case_ll_image_1, "field 'caseLlImage1'");
    target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'"), R.id.case_ll_text_1, "field 'caseLlText1'");
    target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'"), R.id.case_ll_1, "field 'caseLl1'");
    // line1 is declared as a plain View, so the found view is assigned without a castView step.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.implementContact = finder.castView(finder.findRequiredView(source, R.id.implement_contact, "field 'implementContact'"), R.id.implement_contact, "field 'implementContact'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an ItemUnbinder subclass whose releaseFields also
   * clears their own extra fields.
   */
  protected ImplementItem$$ViewBinder.ItemUnbinder<T> createUnbinder(T target) {
    return new ImplementItem$$ViewBinder.ItemUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind. A non-null target is the only sign that the bindings are
   * still live.
   */
  protected static class ItemUnbinder<T extends ImplementItem> implements Unbinder {
    /**
     * Doubles as the "already unbound" flag: it is non-null from construction until the first
     * unbind.
     */
    private T target;

    protected ItemUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the null guard and the clearing of the target cannot be skipped. Extra
     * cleanup belongs in an override of releaseFields.
     */
    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      // Cleared only after releaseFields has run, so an override of releaseFields still gets the
      // live target.
      this.target = null;
    }

    /**
     * Must cover the same fields that bind assigns. A field that is bound but not nulled here
     * keeps its view reachable from the item after unbind.
     */
    protected void releaseFields(T target) {
      target.implementNoDeviceInfo = null;
      target.implementClientName = null;
      target.myHead = null;
      target.implementDate = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.implementType = null;
      target.implementTypeText = null;
      target.implementMethod = null;
      target.implementMethodText = null;
      target.implementArrivedAt = null;
      target.implementHasFollowingWork = null;
      target.implementSalesrep = null;
      target.implementProjecTags = null;
      target.tagGroup = null;
      target.sivAddress = null;
      target.sivInstance = null;
      target.sivData = null;
      target.implementHoursSpent = null;
      target.implementDescription = null;
      target.itemLeaveMessage = null;
      target.draft = null;
      target.implementItemRl = null;
      target.implementCreatedby = null;
      target.implementService = null;
      target.implementServiceText = null;
      target.implementServiceRl = null;
      target.implementServiceTextIv = null;
      target.caseLlImage1 = null;
      target.caseLlText1 = null;
      target.caseLl1 = null;
      target.line1 = null;
      target.scheduleLl = null;
      target.implementContact = null;
    }
  }
}
