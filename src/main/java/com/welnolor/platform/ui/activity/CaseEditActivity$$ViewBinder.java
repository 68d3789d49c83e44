/*
 * Connects the case-edit screen's view fields to its layout for ButterKnife. bind finds each of
 * fourteen required views by id in the given source, casts it to the field's type, stores it on
 * the target and returns an unbinder. On its first unbind, the unbinder sets the same fourteen
 * fields back to null; a second unbind throws instead of running again.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * The bound on T lets bind assign the activity's package-visible view fields directly, with no
 * reflection.
 */
public class CaseEditActivity$$ViewBinder<T extends com.welnolor.platform.ui.activity.CaseEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and comes from an overridable factory, so a
        // subclass can return an unbinder that also clears its own extra fields.
        ActivityUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // findRequiredView fails with an exception carrying the quoted description when the id is
        // absent from source, so a layout lacking any of these ids stops binding at that field.
        view = finder.findRequiredView(source, R.id.case_back, "field 'caseBack'");
        // castView converts the found view to the declared field type, here ImageText, and reports
        // a view of another type using the same description.
        target.caseBack = finder.castView(view, R.id.case_back, "field 'caseBack'");
        view = finder.findRequiredView(source, R.id.case_save, "field 'caseSave'");
        target.caseSave = finder.castView(view, R.id.case_save, "field 'caseSave'");
        view = finder.findRequiredView(source, R.id.case_search, "field 'caseSearch'");
        target.caseSearch = finder.castView(view, R.id.case_search, "field 'caseSearch'");
        view = finder.findRequiredView(source, R.id.case_project_name, "field 'caseProjectName'");
        target.caseProjectName = finder.castView(view, R.id.case_project_name, "field 'caseProjectName'");
        view = finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'");
        target.caseContacts = finder.castView(view, R.id.case_contacts, "field 'caseContacts'");
        view = finder.findRequiredView(source, R.id.case_type, "field 'caseType'");
        target.caseType = finder.castView(view, R.id.case_type, "field 'caseType'");
        view = finder.findRequiredView(source, R.id.case_service, "field 'caseService'");
        target.caseService = finder.castView(view, R.id.case_service, "field 'caseService'");
        view = finder.findRequiredView(source, R.id.case_start_at, "field 'caseStartAt'");
        target.caseStartAt = finder.castView(view, R.id.case_start_at, "field 'caseStartAt'");
        view = finder.findRequiredView(source, R.id.case_engineer, "field 'caseEngineer'");
        target.caseEngineer = finder.castView(view, R.id.case_engineer, "field 'caseEngineer'");
        view = finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'");
        target.caseServiceLl = finder.castView(view, R.id.case_service_ll, "field 'caseServiceLl'");
        view = finder.findRequiredView(source, R.id.case_service_image, "field 'caseServiceImage'");
        target.caseServiceImage = finder.castView(view, R.id.case_service_image, "field 'caseServiceImage'");
        view = finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'");
        target.caseDescription = finder.castView(view, R.id.case_description, "field 'caseDescription'");
        view = finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'");
        target.caseSpentTime = finder.castView(view, R.id.case_spent_time, "field 'caseSpentTime'");
        view = finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'");
        target.caseAlarmBefore = finder.castView(view, R.id.case_alarm_before, "field 'caseAlarmBefore'");
        // Returned so the caller can release the views later; bind itself keeps no reference to
        // it.
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Holds the target only until unbind, so one binding can be released exactly once.
     */
    static protected class ActivityUnbinder<T extends com.welnolor.platform.ui.activity.CaseEditActivity> implements Unbinder {

        private T target;

        protected ActivityUnbinder(T target) { this.target = target;
        }

        /**
         * Final so the once-only check and the clearing of target always run; subclasses change
         * what is cleared through unbind(T) instead.
         */
        @Override public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            // Dropping the reference marks the bindings as cleared, which is what makes a repeated
            // call throw.
            this.target = null;
        }

        /**
         * Nulls each field that bind assigned, in the same order, so the activity no longer refers
         * to its views after unbinding.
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
