/*
 * Wires the fourteen view fields of CaseCreatActivity to their layout ids and clears them again.
 * bind looks up each id in the given source, casts the view to the field's declared type and
 * assigns it, then returns an ActivityUnbinder that holds the target. Calling unbind on that
 * holder nulls the same fields and drops the target, so it can succeed only once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class CaseCreatActivity$$ViewBinder<T extends CaseCreatActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. findRequiredView throws when an id is absent from
   * the source, and the message names the field, so a missing view stops binding part-way with the
   * earlier fields already assigned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.caseBack = finder.castView(finder.findRequiredView(source, R.id.case_back, "field 'caseBack'"), R.id.case_back, "field 'caseBack'");
    target.caseSave = finder.castView(finder.findRequiredView(source, R.id.case_save, "field 'caseSave'"), R.id.case_save, "field 'caseSave'");
    target.caseSearch = finder.castView(finder.findRequiredView(source, R.id.case_search, "field 'caseSearch'"), R.id.case_search, "field 'caseSearch'");
    target.caseProjectName = finder.castView(finder.findRequiredView(source, R.id.case_project_name, "field 'caseProjectName'"), R.id.case_project_name, "field 'caseProjectName'");
    target.caseContacts = finder.castView(finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'"), R.id.case_contacts, "field 'caseContacts'");
    target.caseType = finder.castView(finder.findRequiredView(source, R.id.case_type, "field 'caseType'"), R.id.case_type, "field 'caseType'");
    target.caseService = finder.castView(finder.findRequiredView(source, R.id.case_service, "field 'caseService'"), R.id.case_service, "field 'caseService'");
    target.caseStartAt = finder.castView(finder.findRequiredView(source, R.id.case_start_at, "field 'caseStartAt'"), R.id.case_start_at, "field 'caseStartAt'");
    target.caseEngineer = finder.castView(finder.findRequiredView(source, R.id.case_engineer, "field 'caseEngineer'"), R.id.case_engineer, "field 'caseEngineer'");
    target.caseServiceLl = finder.castView(finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'"), R.id.case_service_ll, "field 'caseServiceLl'");
    target.caseServiceImage = finder.castView(finder.findRequiredView(source, R.id.case_service_image, "field 'caseServiceImage'"), R.id.case_service_image, "field 'caseServiceImage'");
    target.caseDescription = finder.castView(finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'"), R.id.case_description, "field 'caseDescription'");
    target.caseSpentTime = finder.castView(finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'"), R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'"), R.id.case_alarm_before, "field 'caseAlarmBefore'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder that also clears extra
   * fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends CaseCreatActivity> implements Unbinder {
    /**
     * The target reference also serves as the already-unbound flag: it is null only after unbind
     * has run.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check can't be bypassed; a second call finds target null and throws.
     * The fields are cleared before target is dropped because unbind(T) still needs the reference.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field assigned in bind but left out here
     * keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.caseBack = null;
      target.caseSave = null;
      target.caseSearch = null;
      target.caseProjectName = null;
      target.caseContacts = null;
      target.caseType = null;
      target.caseService = null;
      target.caseStartAt = null;
      target.caseEngineer = null;
      target.caseServiceLl = null;
      target.caseServiceImage = null;
      target.caseDescription = null;
      target.caseSpentTime = null;
      target.caseAlarmBefore = null;
    }
  }
}
