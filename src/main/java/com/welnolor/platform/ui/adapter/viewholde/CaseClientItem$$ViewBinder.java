/*
 * Looks up every widget of a CaseClientItem row by resource id and stores it in the matching field
 * of that item, then returns an Unbinder that can null those fields again. bind is the entry
 * point, and each lookup goes through findRequiredView, so the searched source must contain every
 * id listed here. castView then narrows the found View to the field's type. The returned
 * ViewBinderUnbinder keeps the target until its unbind is called once; a second call throws. The
 * fields are package-private on CaseClientItem, so this binder has to live in the same package.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Binder for CaseClientItem and its subclasses; T lets a subclass reuse these lookups while
 * keeping its own type for the target.
 */
public class CaseClientItem$$ViewBinder<T extends CaseClientItem> implements ViewBinder<T> {
  /**
   * Fills the target's view fields from source, which is whatever object the Finder searches, such
   * as an inflated row view. Each field is found by id and then cast; the quoted text names the
   * field in the exception message if the id is absent.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds only the target. If a lookup throws, the
    // method exits early, no unbinder is returned, and the fields assigned so far stay set.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each lookup overwrites it before the following cast.
    View view;
    // Each pair of lines follows the same pattern: findRequiredView fails when the id is missing
    // from source, and castView narrows the plain View to the field's declared widget type.
    view = finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'");
    target.caseTitle = finder.castView(view, R.id.case_title, "field 'caseTitle'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'");
    target.salesLogMessage = finder.castView(view, R.id.sales_log_message, "field 'salesLogMessage'");
    view = finder.findRequiredView(source, R.id.case_project, "field 'caseProject'");
    target.caseProject = finder.castView(view, R.id.case_project, "field 'caseProject'");
    view = finder.findRequiredView(source, R.id.case_type, "field 'caseType'");
    target.caseType = finder.castView(view, R.id.case_type, "field 'caseType'");
    view = finder.findRequiredView(source, R.id.case_status, "field 'caseStatus'");
    target.caseStatus = finder.castView(view, R.id.case_status, "field 'caseStatus'");
    view = finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'");
    target.caseContacts = finder.castView(view, R.id.case_contacts, "field 'caseContacts'");
    view = finder.findRequiredView(source, R.id.case_contasts_department, "field 'caseContastsDepartment'");
    target.caseContastsDepartment = finder.castView(view, R.id.case_contasts_department, "field 'caseContastsDepartment'");
    view = finder.findRequiredView(source, R.id.case_contasts_position, "field 'caseContastsPosition'");
    target.caseContastsPosition = finder.castView(view, R.id.case_contasts_position, "field 'caseContastsPosition'");
    view = finder.findRequiredView(source, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    target.caseContactsKeyRole = finder.castView(view, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    view = finder.findRequiredView(source, R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    target.caseContactsAttitude = finder.castView(view, R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    view = finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'");
    target.caseCreatedBy = finder.castView(view, R.id.case_created_by, "field 'caseCreatedBy'");
    view = finder.findRequiredView(source, R.id.case_total_point, "field 'caseTotalPoint'");
    target.caseTotalPoint = finder.castView(view, R.id.case_total_point, "field 'caseTotalPoint'");
    view = finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'");
    target.caseClosedAt = finder.castView(view, R.id.case_closed_at, "field 'caseClosedAt'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.case_item_rl, "field 'caseItemRl'");
    target.caseItemRl = finder.castView(view, R.id.case_item_rl, "field 'caseItemRl'");
    view = finder.findRequiredView(source, R.id.case_type_text, "field 'caseTypeText'");
    target.caseTypeText = finder.castView(view, R.id.case_type_text, "field 'caseTypeText'");
    view = finder.findRequiredView(source, R.id.case_status_text, "field 'caseStatusText'");
    target.caseStatusText = finder.castView(view, R.id.case_status_text, "field 'caseStatusText'");
    view = finder.findRequiredView(source, R.id.case_score, "field 'caseScore'");
    target.caseScore = finder.castView(view, R.id.case_score, "field 'caseScore'");
    view = finder.findRequiredView(source, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    target.caseSatisfactionScore = finder.castView(view, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'");
    target.caseSkillScore = finder.castView(view, R.id.case_skill_score, "field 'caseSkillScore'");
    // viewLl is declared as a plain View, so the found view is stored directly with no castView
    // step.
    target.viewLl = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    view = finder.findRequiredView(source, R.id.case_callback_question, "field 'caseCallbackQuestion'");
    target.caseCallbackQuestion = finder.castView(view, R.id.case_callback_question, "field 'caseCallbackQuestion'");
    view = finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'");
    target.caseCallback = finder.castView(view, R.id.case_callback, "field 'caseCallback'");
    view = finder.findRequiredView(source, R.id.case_contacts_phone, "field 'caseContactsPhone'");
    target.caseContactsPhone = finder.castView(view, R.id.case_contacts_phone, "field 'caseContactsPhone'");
    view = finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'");
    target.caseContactsMail = finder.castView(view, R.id.case_contacts_mail, "field 'caseContactsMail'");
    view = finder.findRequiredView(source, R.id.case_no, "field 'caseNo'");
    target.caseNo = finder.castView(view, R.id.case_no, "field 'caseNo'");
    view = finder.findRequiredView(source, R.id.case_status_iv, "field 'caseStatusIv'");
    target.caseStatusIv = finder.castView(view, R.id.case_status_iv, "field 'caseStatusIv'");
    view = finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseSpentTime = finder.castView(view, R.id.case_spent_time, "field 'caseSpentTime'");
    view = finder.findRequiredView(source, R.id.case_create_at, "field 'caseCreateAt'");
    target.caseCreateAt = finder.castView(view, R.id.case_create_at, "field 'caseCreateAt'");
    view = finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'");
    target.caseContactsRl = finder.castView(view, R.id.case_contacts_rl, "field 'caseContactsRl'");
    view = finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'");
    target.caseDescription = finder.castView(view, R.id.case_description, "field 'caseDescription'");
    view = finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    target.caseAlarmBefore = finder.castView(view, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    // The caller keeps this unbinder so it can later drop the references taken above.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own extra fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Unbinder tied to one target; it clears the fields assigned in bind and refuses to run twice.
   */
  protected static class ViewBinderUnbinder<T extends CaseClientItem> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; after that, null marks the bindings as
     * cleared.
     */
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and the nulling of target always run; subclasses extend the clearing
     * through unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference arms the guard above, so any later call to unbind fails.
      target = null;
    }

    /**
     * Nulls each field that bind assigned, in the same order, so the item stops holding the row's
     * widgets. A subclass overriding this should call super to keep these fields cleared.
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
      target.caseCreatedBy = null;
      target.caseTotalPoint = null;
      target.caseClosedAt = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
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
      target.caseNo = null;
      target.caseStatusIv = null;
      target.caseSpentTime = null;
      target.caseCreateAt = null;
      target.caseContactsRl = null;
      target.caseDescription = null;
      target.caseAlarmBefore = null;
    }
  }
}
