/*
 * Binds and unbinds the views of CaseLeaveMessageActivity with ButterKnife's Finder, on top of the
 * bindings made by BaseLeaveMessageActivity$$ViewBinder. Every entry point inherited from the
 * parent binders (bind, bindViews and both bindActivity overrides) casts its target to T and
 * funnels into bindActivity(Finder, T, Object). That method first runs the parent's bindViews,
 * then looks up each view id of the case layout and stores it in the matching activity field. The
 * unbinder comes from createUnbinder as a CaseLeaveMessageHolder, whose unbindViews clears the
 * parent's fields and then every field set here, so the two lists must name the same fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;

/**
 * T is bounded by CaseLeaveMessageActivity, so each bridging override below only accepts a target
 * of that type at run time. The cast to CaseLeaveMessageActivity throws ClassCastException for any
 * other activity, while the cast to T itself is unchecked because of erasure.
 */
public class CaseLeaveMessageActivity$$ViewBinder<T extends CaseLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {
  /**
   * Reached when the parent binder binds through bindViews. The casts make Java pick the
   * bindActivity overload that takes T, so this class's field binding runs and not only the
   * parent's.
   */
  @Override
  public Unbinder bindViews(Finder finder, final BaseLeaveMessageActivity target, Object source) {
    return bindActivity(finder, (T)(CaseLeaveMessageActivity) target, source);
  }

  /**
   * Any createUnbinder call typed against the parent binder lands here and is redirected to the T
   * overload, so the holder handed out is a CaseLeaveMessageHolder that also knows this class's
   * fields.
   */
  @Override
  protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
    return createUnbinder((T)(CaseLeaveMessageActivity) target);
  }

  /**
   * Overrides the grandparent's bindActivity for RefreshWithLoadingActivity. Without it, a caller
   * holding that type would bind only the base fields and skip every case view below.
   */
  @Override
  public Unbinder bindActivity(Finder finder, final RefreshWithLoadingActivity target, Object source) {
    return bindActivity(finder, (T)(CaseLeaveMessageActivity) target, source);
  }

  /**
   * Same redirection as the createUnbinder override above, one level further up, so the
   * grandparent's unbinder factory also yields a CaseLeaveMessageHolder.
   */
  @Override
  protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
    return createUnbinder((T)(CaseLeaveMessageActivity) target);
  }

  /**
   * The untyped entry point. A target that is not a CaseLeaveMessageActivity fails the cast here,
   * before any view is looked up.
   */
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (T)(CaseLeaveMessageActivity) target, source);
  }

  /**
   * Binds in a fixed order: the parent's views first, then each view of the case detail layout.
   * findRequiredView looks up the id in source and throws, with the given description naming the
   * field, when the id is missing. castView then checks the view against the field's declared
   * type. An exception on any line stops binding there and leaves the later fields unset.
   */
  public Unbinder bindActivity(Finder finder, final T target, Object source) {
    // Calls super.bindViews rather than this.bindViews, because this class's bindViews forwards
    // straight back into this method and would recurse without end. The result is cast to
    // CaseLeaveMessageHolder, so it has to be the unbinder built by createUnbinder below; any
    // other unbinder type throws ClassCastException.
    CaseLeaveMessageHolder holder = (CaseLeaveMessageHolder)super.bindViews(finder, target, source);
    target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field \'caseTitle\'"), R.id.case_title, "field \'caseTitle\'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field \'myHead\'"), R.id.my_head, "field \'myHead\'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field \'createdBy\'"), R.id.created_by, "field \'createdBy\'");
    target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field \'salesLogMessage\'"), R.id.sales_log_message, "field \'salesLogMessage\'");
    target.caseProject = finder.castView(finder.findRequiredView(source, R.id.case_project, "field \'caseProject\'"), R.id.case_project, "field \'caseProject\'");
    target.caseType = finder.castView(finder.findRequiredView(source, R.id.case_type, "field \'caseType\'"), R.id.case_type, "field \'caseType\'");
    target.caseTypeText = finder.castView(finder.findRequiredView(source, R.id.case_type_text, "field \'caseTypeText\'"), R.id.case_type_text, "field \'caseTypeText\'");
    target.caseStatus = finder.castView(finder.findRequiredView(source, R.id.case_status, "field \'caseStatus\'"), R.id.case_status, "field \'caseStatus\'");
    target.caseStatusText = finder.castView(finder.findRequiredView(source, R.id.case_status_text, "field \'caseStatusText\'"), R.id.case_status_text, "field \'caseStatusText\'");
    target.caseContacts = finder.castView(finder.findRequiredView(source, R.id.case_contacts, "field \'caseContacts\'"), R.id.case_contacts, "field \'caseContacts\'");
    target.caseContactsPhone = finder.castView(finder.findRequiredView(source, R.id.case_contacts_phone, "field \'caseContactsPhone\'"), R.id.case_contacts_phone, "field \'caseContactsPhone\'");
    target.caseContactsMail = finder.castView(finder.findRequiredView(source, R.id.case_contacts_mail, "field \'caseContactsMail\'"), R.id.case_contacts_mail, "field \'caseContactsMail\'");
    target.caseContastsDepartment = finder.castView(finder.findRequiredView(source, R.id.case_contasts_department, "field \'caseContastsDepartment\'"), R.id.case_contasts_department, "field \'caseContastsDepartment\'");
    target.caseContastsPosition = finder.castView(finder.findRequiredView(source, R.id.case_contasts_position, "field \'caseContastsPosition\'"), R.id.case_contasts_position, "field \'caseContastsPosition\'");
    target.caseContactsKeyRole = finder.castView(finder.findRequiredView(source, R.id.case_contacts_key_role, "field \'caseContactsKeyRole\'"), R.id.case_contacts_key_role, "field \'caseContactsKeyRole\'");
    target.caseContactsAttitude = finder.castView(finder.findRequiredView(source, R.id.case_contacts_attitude, "field \'caseContactsAttitude\'"), R.id.case_contacts_attitude, "field \'caseContactsAttitude\'");
    target.caseService = finder.castView(finder.findRequiredView(source, R.id.case_service, "field \'caseService\'"), R.id.case_service, "field \'caseService\'");
    target.caseServiceLl = finder.castView(finder.findRequiredView(source, R.id.case_service_ll, "field \'caseServiceLl\'"), R.id.case_service_ll, "field \'caseServiceLl\'");
    target.caseCreatedBy = finder.castView(finder.findRequiredView(source, R.id.case_created_by, "field \'caseCreatedBy\'"), R.id.case_created_by, "field \'caseCreatedBy\'");
    target.caseSalesRep = finder.castView(finder.findRequiredView(source, R.id.case_sales_rep, "field \'caseSalesRep\'"), R.id.case_sales_rep, "field \'caseSalesRep\'");
    target.caseTotalPoint = finder.castView(finder.findRequiredView(source, R.id.case_total_point, "field \'caseTotalPoint\'"), R.id.case_total_point, "field \'caseTotalPoint\'");
    target.caseScore = finder.castView(finder.findRequiredView(source, R.id.case_score, "field \'caseScore\'"), R.id.case_score, "field \'caseScore\'");
    target.caseSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.case_satisfaction_score, "field \'caseSatisfactionScore\'"), R.id.case_satisfaction_score, "field \'caseSatisfactionScore\'");
    target.caseSkillScore = finder.castView(finder.findRequiredView(source, R.id.case_skill_score, "field \'caseSkillScore\'"), R.id.case_skill_score, "field \'caseSkillScore\'");
    // viewLl, like line1 to line4, is declared as a plain View, so no castView step is needed and
    // the found view is stored as it is.
    target.viewLl = finder.findRequiredView(source, R.id.view_ll, "field \'viewLl\'");
    target.caseCallbackQuestion = finder.castView(finder.findRequiredView(source, R.id.case_callback_question, "field \'caseCallbackQuestion\'"), R.id.case_callback_question, "field \'caseCallbackQuestion\'");
    target.caseCallback = finder.castView(finder.findRequiredView(source, R.id.case_callback, "field \'caseCallback\'"), R.id.case_callback, "field \'caseCallback\'");
    target.caseClosedAt = finder.castView(finder.findRequiredView(source, R.id.case_closed_at, "field \'caseClosedAt\'"), R.id.case_closed_at, "field \'caseClosedAt\'");
    target.caseCreateAt = finder.castView(finder.findRequiredView(source, R.id.case_create_at, "field \'caseCreateAt\'"), R.id.case_create_at, "field \'caseCreateAt\'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field \'itemLeaveMessage\'"), R.id.item_leave_message, "field \'itemLeaveMessage\'");
    target.caseLl = finder.castView(finder.findRequiredView(source, R.id.case_ll, "field \'caseLl\'"), R.id.case_ll, "field \'caseLl\'");
    target.caseUncompleteTickets = finder.castView(finder.findRequiredView(source, R.id.case_uncomplete_tickets, "field \'caseUncompleteTickets\'"), R.id.case_uncomplete_tickets, "field \'caseUncompleteTickets\'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field \'draft\'"), R.id.draft, "field \'draft\'");
    target.caseNo = finder.castView(finder.findRequiredView(source, R.id.case_no, "field \'caseNo\'"), R.id.case_no, "field \'caseNo\'");
    target.caseStatusIv = finder.castView(finder.findRequiredView(source, R.id.case_status_iv, "field \'caseStatusIv\'"), R.id.case_status_iv, "field \'caseStatusIv\'");
    target.caseContactsRl = finder.castView(finder.findRequiredView(source, R.id.case_contacts_rl, "field \'caseContactsRl\'"), R.id.case_contacts_rl, "field \'caseContactsRl\'");
    target.caseServiceCount = finder.castView(finder.findRequiredView(source, R.id.case_service_count, "field \'caseServiceCount\'"), R.id.case_service_count, "field \'caseServiceCount\'");
    target.caseDescription = finder.castView(finder.findRequiredView(source, R.id.case_description, "field \'caseDescription\'"), R.id.case_description, "field \'caseDescription\'");
    // Each of the four numbered rows binds an image, a text, the row layout and then a divider
    // line, in the same order for rows 1 to 4.
    target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field \'caseLlImage1\'"), R.id.case_ll_image_1, "field \'caseLlImage1\'");
    target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field \'caseLlText1\'"), R.id.case_ll_text_1, "field \'caseLlText1\'");
    target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field \'caseLl1\'"), R.id.case_ll_1, "field \'caseLl1\'");
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field \'line1\'");
    target.caseLlImage2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_2, "field \'caseLlImage2\'"), R.id.case_ll_image_2, "field \'caseLlImage2\'");
    target.caseLlText2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_2, "field \'caseLlText2\'"), R.id.case_ll_text_2, "field \'caseLlText2\'");
    target.caseLl2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_2, "field \'caseLl2\'"), R.id.case_ll_2, "field \'caseLl2\'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field \'line2\'");
    target.caseLlImage3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_3, "field \'caseLlImage3\'"), R.id.case_ll_image_3, "field \'caseLlImage3\'");
    target.caseLlText3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_3, "field \'caseLlText3\'"), R.id.case_ll_text_3, "field \'caseLlText3\'");
    target.caseLl3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_3, "field \'caseLl3\'"), R.id.case_ll_3, "field \'caseLl3\'");
    target.line3 = finder.findRequiredView(source, R.id.line_3, "field \'line3\'");
    target.caseLlImage4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_4, "field \'caseLlImage4\'"), R.id.case_ll_image_4, "field \'caseLlImage4\'");
    target.caseLlText4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_4, "field \'caseLlText4\'"), R.id.case_ll_text_4, "field \'caseLlText4\'");
    target.caseLl4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_4, "field \'caseLl4\'"), R.id.case_ll_4, "field \'caseLl4\'");
    target.line4 = finder.findRequiredView(source, R.id.line_4, "field \'line4\'");
    target.caseItemRl = finder.castView(finder.findRequiredView(source, R.id.case_item_rl, "field \'caseItemRl\'"), R.id.case_item_rl, "field \'caseItemRl\'");
    target.leaveMessageFrgment = finder.castView(finder.findRequiredView(source, R.id.leave_message_frgment, "field \'leaveMessageFrgment\'"), R.id.leave_message_frgment, "field \'leaveMessageFrgment\'");
    target.caseSpentTime = finder.castView(finder.findRequiredView(source, R.id.case_spent_time, "field \'caseSpentTime\'"), R.id.case_spent_time, "field \'caseSpentTime\'");
    target.caseCallbackDescription = finder.castView(finder.findRequiredView(source, R.id.case_callback_description, "field \'caseCallbackDescription\'"), R.id.case_callback_description, "field \'caseCallbackDescription\'");
    target.caseAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.case_alarm_before, "field \'caseAlarmBefore\'"), R.id.case_alarm_before, "field \'caseAlarmBefore\'");
    // Returns the holder from the parent binding, so a later unbind clears both the base fields
    // and the ones set above.
    return holder;
  }

  /**
   * Narrows the parent factories to a holder typed on T. Every createUnbinder override above
   * forwards here through a virtual call, so this is the single place that decides which holder is
   * built.
   */
  protected CaseLeaveMessageHolder<T> createUnbinder(T target) {
    return new CaseLeaveMessageHolder<T>(target);
  }

  /**
   * Static, so it holds no reference to the enclosing binder. The target is handed to the parent
   * ActivityUnbinder constructor.
   */
  protected static class CaseLeaveMessageHolder<T extends CaseLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
    protected CaseLeaveMessageHolder(T target) {
      super(target);
    }

    /**
     * Clears the parent's fields first through super, then sets every field bound in bindActivity
     * to null, so the activity no longer holds its views after unbinding. A field added to
     * bindActivity needs a matching line here, or it keeps its view.
     */
    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);
      target.caseTitle = null;
      target.myHead = null;
      target.createdBy = null;
      target.salesLogMessage = null;
      target.caseProject = null;
      target.caseType = null;
      target.caseTypeText = null;
      target.caseStatus = null;
      target.caseStatusText = null;
      target.caseContacts = null;
      target.caseContactsPhone = null;
      target.caseContactsMail = null;
      target.caseContastsDepartment = null;
      target.caseContastsPosition = null;
      target.caseContactsKeyRole = null;
      target.caseContactsAttitude = null;
      target.caseService = null;
      target.caseServiceLl = null;
      target.caseCreatedBy = null;
      target.caseSalesRep = null;
      target.caseTotalPoint = null;
      target.caseScore = null;
      target.caseSatisfactionScore = null;
      target.caseSkillScore = null;
      target.viewLl = null;
      target.caseCallbackQuestion = null;
      target.caseCallback = null;
      target.caseClosedAt = null;
      target.caseCreateAt = null;
      target.itemLeaveMessage = null;
      target.caseLl = null;
      target.caseUncompleteTickets = null;
      target.draft = null;
      target.caseNo = null;
      target.caseStatusIv = null;
      target.caseContactsRl = null;
      target.caseServiceCount = null;
      target.caseDescription = null;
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
      target.caseLlImage4 = null;
      target.caseLlText4 = null;
      target.caseLl4 = null;
      target.line4 = null;
      target.caseItemRl = null;
      target.leaveMessageFrgment = null;
      target.caseSpentTime = null;
      target.caseCallbackDescription = null;
      target.caseAlarmBefore = null;
    }
  }
}
