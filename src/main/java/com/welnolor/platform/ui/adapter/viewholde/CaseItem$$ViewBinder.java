/*
 * Connects the views of one inflated case list item to the fields of a CaseItem and later
 * disconnects them. bind looks up each required view under source by its resource ID, casts it to
 * the field's declared type and stores it on target. It then returns an InnerUnbinder, made
 * through createUnbinder, that keeps target. Calling unbind on that object nulls each field bind
 * assigned and drops target, so the intended order is bind first, then a single unbind.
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
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * Writes CaseItem fields directly rather than through setters, so every bound field in CaseItem
 * must stay non-private and reachable from this package.
 */
public class CaseItem$$ViewBinder<T extends CaseItem> implements ViewBinder<T> {

  /**
   * Creates the unbinder before any lookup and then fills the fields one by one; if a lookup
   * throws, the method exits without returning the unbinder and the fields assigned so far stay
   * set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when source has no view with the ID, and castView throws when the
    // found view is not of the field's type; the quoted field name is used in those exception
    // messages. Each line below follows the same lookup-then-cast pattern.
    target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title, "field 'caseTitle'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
    target.caseProject = finder.castView(finder.findRequiredView(source, R.id.case_project, "field 'caseProject'"), R.id.case_project, "field 'caseProject'");
    target.caseType = finder.castView(finder.findRequiredView(source, R.id.case_type, "field 'caseType'"), R.id.case_type, "field 'caseType'");
    target.caseStatus = finder.castView(finder.findRequiredView(source, R.id.case_status, "field 'caseStatus'"), R.id.case_status, "field 'caseStatus'");
    target.caseContacts = finder.castView(finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'"), R.id.case_contacts, "field 'caseContacts'");
    target.caseContastsDepartment = finder.castView(finder.findRequiredView(source, R.id.case_contasts_department, "field 'caseContastsDepartment'"), R.id.case_contasts_department, "field 'caseContastsDepartment'");
    target.caseContastsPosition = finder.castView(finder.findRequiredView(source, R.id.case_contasts_position, "field 'caseContastsPosition'"), R.id.case_contasts_position, "field 'caseContastsPosition'");
    target.caseContactsKeyRole = finder.castView(finder.findRequiredView(source, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'"), R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    target.caseContactsAttitude = finder.castView(finder.findRequiredView(source, R.id.case_contacts_attitude, "field 'caseContactsAttitude'"), R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    target.caseService = finder.castView(finder.findRequiredView(source, R.id.case_service, "field 'caseService'"), R.id.case_service, "field 'caseService'");
    target.caseCreatedBy = finder.castView(finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'"), R.id.case_created_by, "field 'caseCreatedBy'");
    target.caseSalesRep = finder.castView(finder.findRequiredView(source, R.id.case_sales_rep, "field 'caseSalesRep'"), R.id.case_sales_rep, "field 'caseSalesRep'");
    target.caseTotalPoint = finder.castView(finder.findRequiredView(source, R.id.case_total_point, "field 'caseTotalPoint'"), R.id.case_total_point, "field 'caseTotalPoint'");
    target.caseClosedAt = finder.castView(finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'"), R.id.case_closed_at, "field 'caseClosedAt'");
    // itemLeaveMessage must be a LeaveMessageView in the layout; a different class under this ID
    // fails at this castView while the app runs, not at compile time.
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.caseLl = finder.castView(finder.findRequiredView(source, R.id.case_ll, "field 'caseLl'"), R.id.case_ll, "field 'caseLl'");
    target.caseItemRl = finder.castView(finder.findRequiredView(source, R.id.case_item_rl, "field 'caseItemRl'"), R.id.case_item_rl, "field 'caseItemRl'");
    target.caseTypeText = finder.castView(finder.findRequiredView(source, R.id.case_type_text, "field 'caseTypeText'"), R.id.case_type_text, "field 'caseTypeText'");
    target.caseStatusText = finder.castView(finder.findRequiredView(source, R.id.case_status_text, "field 'caseStatusText'"), R.id.case_status_text, "field 'caseStatusText'");
    target.caseScore = finder.castView(finder.findRequiredView(source, R.id.case_score, "field 'caseScore'"), R.id.case_score, "field 'caseScore'");
    target.caseSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'"), R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    target.caseSkillScore = finder.castView(finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'"), R.id.case_skill_score, "field 'caseSkillScore'");
    // viewLl is declared as plain View, so the found view is stored without castView; line1 to
    // line4 are bound the same way.
    target.viewLl = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.caseCallbackQuestion = finder.castView(finder.findRequiredView(source, R.id.case_callback_question, "field 'caseCallbackQuestion'"), R.id.case_callback_question, "field 'caseCallbackQuestion'");
    target.caseCallback = finder.castView(finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'"), R.id.case_callback, "field 'caseCallback'");
    target.caseContactsPhone = finder.castView(finder.findRequiredView(source, R.id.case_contacts_phone, "field 'caseContactsPhone'"), R.id.case_contacts_phone, "field 'caseContactsPhone'");
    target.caseContactsMail = finder.castView(finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'"), R.id.case_contacts_mail, "field 'caseContactsMail'");
    // CaseItem adds ServiceCountTextView children to this view, so the layout must hold a
    // LinearLayout under case_service_ll.
    target.caseServiceLl = finder.castView(finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'"), R.id.case_service_ll, "field 'caseServiceLl'");
    target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'"), R.id.case_ll_image_1, "field 'caseLlImage1'");
    target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'"), R.id.case_ll_text_1, "field 'caseLlText1'");
    target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'"), R.id.case_ll_1, "field 'caseLl1'");
    // The separator views line1 to line4 are bound uncast, like viewLl, because CaseItem only
    // toggles their visibility.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.caseLlImage2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_2, "field 'caseLlImage2'"), R.id.case_ll_image_2, "field 'caseLlImage2'");
    target.caseLlText2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_2, "field 'caseLlText2'"), R.id.case_ll_text_2, "field 'caseLlText2'");
    target.caseLl2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_2, "field 'caseLl2'"), R.id.case_ll_2, "field 'caseLl2'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.caseLlImage3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_3, "field 'caseLlImage3'"), R.id.case_ll_image_3, "field 'caseLlImage3'");
    target.caseLlText3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_3, "field 'caseLlText3'"), R.id.case_ll_text_3, "field 'caseLlText3'");
    target.caseLl3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_3, "field 'caseLl3'"), R.id.case_ll_3, "field 'caseLl3'");
    target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.caseContactsRl = finder.castView(finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'"), R.id.case_contacts_rl, "field 'caseContactsRl'");
    target.caseServiceCount = finder.castView(finder.findRequiredView(source, R.id.case_service_count, "field 'caseServiceCount'"), R.id.case_service_count, "field 'caseServiceCount'");
    target.caseUncompleteTickets = finder.castView(finder.findRequiredView(source, R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'"), R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'");
    // draft is cast to ImageView; CaseItem only shows or hides it.
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.caseLlImage4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_4, "field 'caseLlImage4'"), R.id.case_ll_image_4, "field 'caseLlImage4'");
    target.caseLlText4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_4, "field 'caseLlText4'"), R.id.case_ll_text_4, "field 'caseLlText4'");
    target.caseLl4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_4, "field 'caseLl4'"), R.id.case_ll_4, "field 'caseLl4'");
    target.line4 = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.caseNo = finder.castView(finder.findRequiredView(source, R.id.case_no, "field 'caseNo'"), R.id.case_no, "field 'caseNo'");
    target.caseDescription = finder.castView(finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'"), R.id.case_description, "field 'caseDescription'");
    target.caseCreateAt = finder.castView(finder.findRequiredView(source, R.id.case_create_at, "field 'caseCreateAt'"), R.id.case_create_at, "field 'caseCreateAt'");
    target.caseStatusIv = finder.castView(finder.findRequiredView(source, R.id.case_status_iv, "field 'caseStatusIv'"), R.id.case_status_iv, "field 'caseStatusIv'");
    target.caseSpentTime = finder.castView(finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'"), R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseCallbackDescription = finder.castView(finder.findRequiredView(source, R.id.case_callback_description, "field 'caseCallbackDescription'"), R.id.case_callback_description, "field 'caseCallbackDescription'");
    // The last binding; a new @BindView field in CaseItem needs a matching line in this method and
    // a matching null in InnerUnbinder.unbind, or the field stays unset or is never released.
    target.caseAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'"), R.id.case_alarm_before, "field 'caseAlarmBefore'");
    // The caller keeps this unbinder, and it holds target until unbind is called.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, for example one
   * that clears extra fields of its own after calling super.unbind(target).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target so unbind can clear its fields; being static, it holds no reference to
   * the binder that created it.
   */
  protected static class InnerUnbinder<T extends CaseItem> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so that the null check and the reset of target always wrap the field
     * clearing; subclasses change unbind(T) instead of this method.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while target is still held; the reference is dropped only after
      // that.
      unbind(target);
      // After this, the unbinder no longer refers to the item, even if the caller keeps holding
      // the unbinder.
      target = null;
    }

    /**
     * Nulls each field that bind assigned, in the same order; CaseItem code that touches a bound
     * view after this point would get a NullPointerException.
     */
    protected void unbind(T target) {
      target.caseTitle = null;
      target.myHead = null;
      target.createdBy = null;
      target.salesLogMessage = null;
      target.caseProject = null;
      target.caseType = null;
      target.caseStatus = null;
      target.caseContacts = null;
      target.caseContastsDepartment = null;
      target.caseContastsPosition = null;
      target.caseContactsKeyRole = null;
      target.caseContactsAttitude = null;
      target.caseService = null;
      target.caseCreatedBy = null;
      target.caseSalesRep = null;
      target.caseTotalPoint = null;
      target.caseClosedAt = null;
      target.itemLeaveMessage = null;
      target.caseLl = null;
      target.caseItemRl = null;
      target.caseTypeText = null;
      target.caseStatusText = null;
      target.caseScore = null;
      target.caseSatisfactionScore = null;
      target.caseSkillScore = null;
      target.viewLl = null;
      target.caseCallbackQuestion = null;
      target.caseCallback = null;
      target.caseContactsPhone = null;
      target.caseContactsMail = null;
      target.caseServiceLl = null;
      target.caseLlImage1 = null;
      target.caseLlText1 = null;
      target.caseLl1 = null;
      target.line1 = null;
      target.caseLlImage2 = null;
      target.caseLlText2 = null;
      target.caseLl2 = null;
      target.line2 = null;
      target.caseLlImage3 = null;
      target.caseLlText3 = null;
      target.caseLl3 = null;
      target.line3 = null;
      target.caseContactsRl = null;
      target.caseServiceCount = null;
      target.caseUncompleteTickets = null;
      target.draft = null;
      target.caseLlImage4 = null;
      target.caseLlText4 = null;
      target.caseLl4 = null;
      target.line4 = null;
      target.caseNo = null;
      target.caseDescription = null;
      target.caseCreateAt = null;
      target.caseStatusIv = null;
      target.caseSpentTime = null;
      target.caseCallbackDescription = null;
      // The last field cleared, matching the last assignment in bind.
      target.caseAlarmBefore = null;
    }
  }
}
