/*
 * Binds the views of a CaseInfoFragment layout to the fragment's fields and later clears them
 * again. bind narrows the untyped target and hands off to bindViews. bindViews first creates the
 * unbinder, then looks up each id in the source through the Butter Knife Finder, casts the view to
 * the field's type and assigns it. The returned CaseInfoFragmentUnbinder keeps the same fragment,
 * and unbind sets every one of those fields back to null. The two method bodies must therefore
 * name the same fields.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;

public class CaseInfoFragment$$ViewBinder<T extends CaseInfoFragment> implements ViewBinder {
  /**
   * This is the entry point through Butter Knife's ViewBinder interface. The unchecked cast to T
   * erases to a cast to CaseInfoFragment, so a target of any other class fails here with
   * ClassCastException.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids stops binding
   * with an exception that quotes the description string, such as "field 'caseTitle'". castView
   * then converts the found view to the declared field type and reports a mismatch with the same
   * description. For example, case_title must be a ClientNameView.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned and only keeps the target. If a later
    // lookup throws, the fields assigned so far stay set and no unbinder reaches the caller.
    CaseInfoFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.caseOperation = finder.castView(finder.findRequiredView(source, R.id.case_operation, "field 'caseOperation'"),
        R.id.case_operation, "field 'caseOperation'");
    target.caseSkillScore = finder.castView(finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'"),
        R.id.case_skill_score, "field 'caseSkillScore'");
    target.caseSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.case_satisfaction_score,
        "field 'caseSatisfactionScore'"), R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    // viewLl is declared as a plain View, so it is assigned straight from findRequiredView with no
    // cast step. The same holds for view further down.
    target.viewLl = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.caseCallbackQuestion = finder.castView(finder.findRequiredView(source, R.id.case_callback_question,
        "field 'caseCallbackQuestion'"), R.id.case_callback_question, "field 'caseCallbackQuestion'");
    target.caseCallback = finder.castView(finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'"),
        R.id.case_callback, "field 'caseCallback'");
    target.caseClosedAt = finder.castView(finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'"),
        R.id.case_closed_at, "field 'caseClosedAt'");
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll,
        "field 'myScroll'");
    target.caseSpentTime = finder.castView(finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'"),
        R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"),
        R.id.case_title, "field 'caseTitle'");
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head,
        "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by,
        "field 'createdBy'");
    target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"),
        R.id.sales_log_message, "field 'salesLogMessage'");
    target.caseProject = finder.castView(finder.findRequiredView(source, R.id.case_project, "field 'caseProject'"),
        R.id.case_project, "field 'caseProject'");
    target.caseType = finder.castView(finder.findRequiredView(source, R.id.case_type, "field 'caseType'"), R.id.case_type,
        "field 'caseType'");
    target.caseStatus = finder.castView(finder.findRequiredView(source, R.id.case_status, "field 'caseStatus'"),
        R.id.case_status, "field 'caseStatus'");
    target.caseContacts = finder.castView(finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'"),
        R.id.case_contacts, "field 'caseContacts'");
    target.caseContastsDepartment = finder.castView(finder.findRequiredView(source, R.id.case_contasts_department,
        "field 'caseContastsDepartment'"), R.id.case_contasts_department, "field 'caseContastsDepartment'");
    target.caseContastsPosition = finder.castView(finder.findRequiredView(source, R.id.case_contasts_position,
        "field 'caseContastsPosition'"), R.id.case_contasts_position, "field 'caseContastsPosition'");
    target.caseContactsKeyRole = finder.castView(finder.findRequiredView(source, R.id.case_contacts_key_role,
        "field 'caseContactsKeyRole'"), R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    target.caseContactsAttitude = finder.castView(finder.findRequiredView(source, R.id.case_contacts_attitude,
        "field 'caseContactsAttitude'"), R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    target.caseCreatedBy = finder.castView(finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'"),
        R.id.case_created_by, "field 'caseCreatedBy'");
    target.caseScore = finder.castView(finder.findRequiredView(source, R.id.case_score, "field 'caseScore'"), R.id.case_score,
        "field 'caseScore'");
    target.caseCreatAt = finder.castView(finder.findRequiredView(source, R.id.case_creat_at, "field 'caseCreatAt'"),
        R.id.case_creat_at, "field 'caseCreatAt'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"),
        R.id.recycler_view, "field 'recyclerView'");
    target.caseContactsRl = finder.castView(finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'"),
        R.id.case_contacts_rl, "field 'caseContactsRl'");
    target.caseContactsPhone = finder.castView(finder.findRequiredView(source, R.id.case_contacts_phone,
        "field 'caseContactsPhone'"), R.id.case_contacts_phone, "field 'caseContactsPhone'");
    target.caseContactsMail = finder.castView(finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'"),
        R.id.case_contacts_mail, "field 'caseContactsMail'");
    target.caseNo = finder.castView(finder.findRequiredView(source, R.id.case_no, "field 'caseNo'"), R.id.case_no,
        "field 'caseNo'");
    target.caseCallbackDescription = finder.castView(finder.findRequiredView(source, R.id.case_callback_description,
        "field 'caseCallbackDescription'"), R.id.case_callback_description, "field 'caseCallbackDescription'");
    target.caseAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.case_alarm_before,
        "field 'caseAlarmBefore'"), R.id.case_alarm_before, "field 'caseAlarmBefore'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own unbinder subtype. bindViews
   * obtains its unbinder only through this method.
   */
  protected CaseInfoFragmentUnbinder<T> createUnbinder(T target) {
    return new CaseInfoFragmentUnbinder<>(target);
  }

  /**
   * Keeps the bound fragment until unbind runs. A null target marks an unbinder whose bindings are
   * already cleared.
   */
  protected static class CaseInfoFragmentUnbinder<T extends CaseInfoFragment> implements Unbinder {
    private T target;

    protected CaseInfoFragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final, so subclasses can change only clearBindings. A second call finds target null
     * and throws IllegalStateException instead of clearing twice. target is nulled only after
     * clearBindings, so the unbinder stops referencing the fragment once its fields are cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Mirrors the field list in bindViews. A field added to one list must be added to the other,
     * or the fragment keeps that view reference after unbind.
     */
    protected void clearBindings(T target) {
      target.caseOperation = null;
      target.caseSkillScore = null;
      target.caseSatisfactionScore = null;
      target.viewLl = null;
      target.caseCallbackQuestion = null;
      target.caseCallback = null;
      target.caseClosedAt = null;
      target.myScroll = null;
      target.caseSpentTime = null;
      target.caseTitle = null;
      target.view = null;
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
      target.caseScore = null;
      target.caseCreatAt = null;
      target.recyclerView = null;
      target.caseContactsRl = null;
      target.caseContactsPhone = null;
      target.caseContactsMail = null;
      target.caseNo = null;
      target.caseCallbackDescription = null;
      target.caseAlarmBefore = null;
    }
  }
}
