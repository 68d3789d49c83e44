/*
 * Binds each view field of a PreSalesItem to the view with the matching id inside a source object,
 * and returns an Unbinder that later clears those fields. bind first creates the unbinder through
 * newUnbinder. It then resolves every id with Finder.findRequiredView and converts the view to the
 * field's declared type with castView. The quoted field description is passed along for the error
 * ButterKnife raises when a view is missing or has the wrong type. The returned ViewUnbinder holds
 * the same target, and unbind may be called only once: it nulls the fields that bind assigned and
 * then drops the target.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * Implements ButterKnife's ViewBinder for PreSalesItem or any subclass of it, writing directly
 * into the target's package-private view fields.
 */
public class PreSalesItem$$ViewBinder<T extends PreSalesItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and captures the same target instance that the
    // assignments below fill in.
    ViewUnbinder<T> unbinder = newUnbinder(target);
    // Every assignment here follows one pattern: findRequiredView resolves the id within source,
    // and castView converts the view to the field's type (here ClientNameView). The "field ..."
    // text names the field in the failure message if either step fails.
    target.preSalseClientName = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_name,
        "field 'preSalseClientName'"), R.id.pre_salse_client_name, "field 'preSalseClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head,
        "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by,
        "field 'createdBy'");
    target.preSalseBargainDate = finder.castView(finder.findRequiredView(source, R.id.pre_salse_bargain_date,
        "field 'preSalseBargainDate'"), R.id.pre_salse_bargain_date, "field 'preSalseBargainDate'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text,
        "field 'weekText'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"),
        R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.preSalseHourSpent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_hour_spent,
        "field 'preSalseHourSpent'"), R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'");
    target.preSalseRep = finder.castView(finder.findRequiredView(source, R.id.pre_salse_rep, "field 'preSalseRep'"),
        R.id.pre_salse_rep, "field 'preSalseRep'");
    // Ids and field names must match the layout exactly, including the existing spelling, because
    // each lookup is by R.id and each description is by field name.
    target.preSalseFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work_content,
        "field 'preSalseFollowingWorkContent'"), R.id.pre_salse_following_work_content,
        "field 'preSalseFollowingWorkContent'");
    target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address,
        "field 'sivAddress'");
    target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"),
        R.id.siv_instance, "field 'sivInstance'");
    target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data,
        "field 'sivData'");
    target.preSalseTags = finder.castView(finder.findRequiredView(source, R.id.pre_salse_tags, "field 'preSalseTags'"),
        R.id.pre_salse_tags, "field 'preSalseTags'");
    target.preSalseDescriptionText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description_text,
        "field 'preSalseDescriptionText'"), R.id.pre_salse_description_text, "field 'preSalseDescriptionText'");
    target.preSalseDescription = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description,
        "field 'preSalseDescription'"), R.id.pre_salse_description, "field 'preSalseDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message,
        "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.preSalseItemRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_item_rl, "field 'preSalseItemRl'"),
        R.id.pre_salse_item_rl, "field 'preSalseItemRl'");
    target.preSalseFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work,
        "field 'preSalseFollowingWork'"), R.id.pre_salse_following_work, "field 'preSalseFollowingWork'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.preSalseEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_salse_end_at, "field 'preSalseEndAt'"),
        R.id.pre_salse_end_at, "field 'preSalseEndAt'");
    target.preSalsePotentialRequirements = finder.castView(finder.findRequiredView(source, R.id.pre_salse_potential_requirements,
        "field 'preSalsePotentialRequirements'"), R.id.pre_salse_potential_requirements,
        "field 'preSalsePotentialRequirements'");
    target.preSalsePotentialRequirementsText = finder.castView(finder.findRequiredView(source,
        R.id.pre_salse_potential_requirements_text, "field 'preSalsePotentialRequirementsText'"),
        R.id.pre_salse_potential_requirements_text, "field 'preSalsePotentialRequirementsText'");
    target.preSalseService = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service,
        "field 'preSalseService'"), R.id.pre_salse_service, "field 'preSalseService'");
    target.preSalseServiceText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text,
        "field 'preSalseServiceText'"), R.id.pre_salse_service_text, "field 'preSalseServiceText'");
    target.preSalseServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text_iv,
        "field 'preSalseServiceTextIv'"), R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'");
    target.preSalseServiceRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_rl,
        "field 'preSalseServiceRl'"), R.id.pre_salse_service_rl, "field 'preSalseServiceRl'");
    target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'"),
        R.id.case_ll_image_1, "field 'caseLlImage1'");
    target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'"),
        R.id.case_ll_text_1, "field 'caseLlText1'");
    target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'"), R.id.case_ll_1,
        "field 'caseLl1'");
    // line1 is declared as plain View, so the found view is assigned without a castView step.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll,
        "field 'scheduleLl'");
    target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts,
        "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts,
        "field 'preSalseAttendedContacts'");
    target.preSalseClientConcerns = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_concerns,
        "field 'preSalseClientConcerns'"), R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'");
    target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm,
        "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    // The caller keeps this unbinder and calls unbind when the item's views are no longer in use.
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own ViewUnbinder that extends
   * releaseViews for extra fields.
   */
  protected ViewUnbinder<T> newUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the bound item so that unbind can clear its view fields. A null target marks bindings
   * that are already cleared.
   */
  protected static class ViewUnbinder<T extends PreSalesItem> implements Unbinder {
    /**
     * This field is set once in the constructor and set to null by unbind. It is the only state
     * the unbinder keeps.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target null and throws IllegalStateException instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are released before the reference is dropped, because releaseViews needs the
      // target to reach them.
      releaseViews(target);
      this.target = null;
    }

    /**
     * This method must list the same fields that bind assigns; a field added to bind but left out
     * here keeps pointing at its view after unbinding.
     */
    protected void releaseViews(T target) {
      target.preSalseClientName = null;
      target.myHead = null;
      target.createdBy = null;
      target.preSalseBargainDate = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.preSalseHourSpent = null;
      target.preSalseRep = null;
      target.preSalseFollowingWorkContent = null;
      target.sivAddress = null;
      target.sivInstance = null;
      target.sivData = null;
      target.preSalseTags = null;
      target.preSalseDescriptionText = null;
      target.preSalseDescription = null;
      target.itemLeaveMessage = null;
      target.preSalseItemRl = null;
      target.preSalseFollowingWork = null;
      target.draft = null;
      target.preSalseEndAt = null;
      target.preSalsePotentialRequirements = null;
      target.preSalsePotentialRequirementsText = null;
      target.preSalseService = null;
      target.preSalseServiceText = null;
      target.preSalseServiceTextIv = null;
      target.preSalseServiceRl = null;
      target.caseLlImage1 = null;
      target.caseLlText1 = null;
      target.caseLl1 = null;
      // line1 is cleared like the cast fields even though bind assigned it without castView.
      target.line1 = null;
      target.scheduleLl = null;
      target.preSalseAttendedContacts = null;
      target.preSalseClientConcerns = null;
      target.preSalesAssessm = null;
    }
  }
}
