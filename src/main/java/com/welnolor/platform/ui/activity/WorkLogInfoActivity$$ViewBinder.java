/*
 * Connects a WorkLogInfoActivity to the sixteen views its fields refer to, and later disconnects
 * them. bind looks up each view id in the given source through the Finder, casts the view to the
 * field's declared type and stores it on the target. It then returns an InnerUnbinder that holds
 * the target. Calling unbind on that object nulls the same sixteen fields and forgets the target,
 * so bind and unbind form a pair, and unbind may run only once per bind.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

/**
 * Generic over subclasses of the activity, so the same binding code serves any subtype that
 * inherits these fields.
 */
public class WorkLogInfoActivity$$ViewBinder<T extends WorkLogInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup. Each findRequiredView call fails with the
        // quoted field description if its id is absent from the source, so a missing view stops
        // binding partway and the unbinder is never returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // View binding for target.salesLogBack;
        target.salesLogBack = finder.castView(finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'"), R.id.sales_log_back, "field 'salesLogBack'");

        // View binding for target.salesLogSearch;
        target.salesLogSearch = finder.castView(finder.findRequiredView(source, R.id.sales_log_search, "field 'salesLogSearch'"), R.id.sales_log_search, "field 'salesLogSearch'");

        // View binding for target.salesLogContacts;
        target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");

        // View binding for target.salesLogStartAt;
        target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");

        // View binding for target.salesLogTag;
        target.salesLogTag = finder.castView(finder.findRequiredView(source, R.id.sales_log_tag, "field 'salesLogTag'"), R.id.sales_log_tag, "field 'salesLogTag'");

        // View binding for target.salesLogDescription;
        target.salesLogDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'"), R.id.sales_log_description, "field 'salesLogDescription'");

        // View binding for target.salesLogCreatBy;
        target.salesLogCreatBy = finder.castView(finder.findRequiredView(source, R.id.sales_log_creat_by, "field 'salesLogCreatBy'"), R.id.sales_log_creat_by, "field 'salesLogCreatBy'");

        // View binding for target.salesLogEnd;
        target.salesLogEnd = finder.castView(finder.findRequiredView(source, R.id.sales_log_end, "field 'salesLogEnd'"), R.id.sales_log_end, "field 'salesLogEnd'");

        // View binding for target.salesLogUpdataAt;
        target.salesLogUpdataAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_updata_at, "field 'salesLogUpdataAt'"), R.id.sales_log_updata_at, "field 'salesLogUpdataAt'");

        // View binding for target.salesLogOperation;
        target.salesLogOperation = finder.castView(finder.findRequiredView(source, R.id.sales_log_operation, "field 'salesLogOperation'"), R.id.sales_log_operation, "field 'salesLogOperation'");

        // View binding for target.salesLogSignIn;
        target.salesLogSignIn = finder.castView(finder.findRequiredView(source, R.id.sales_log_sign_in, "field 'salesLogSignIn'"), R.id.sales_log_sign_in, "field 'salesLogSignIn'");

        // View binding for target.uploadPhoto;
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");

        // View binding for target.salesLogEscort;
        target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");

        // View binding for target.salesLogTimeAt;
        target.salesLogTimeAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_time_at, "field 'salesLogTimeAt'"), R.id.sales_log_time_at, "field 'salesLogTimeAt'");

        // View binding for target.salesLogScenarios;
        target.salesLogScenarios = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenarios, "field 'salesLogScenarios'"), R.id.sales_log_scenarios, "field 'salesLogScenarios'");

        // View binding for target.salesLogProject;
        target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");

        // The caller keeps this object and calls unbind when the views go away; the target's
        // fields stay set until then.
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own InnerUnbinder, for example one whose
     * clearBindings also nulls extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WorkLogInfoActivity> implements Unbinder {
        /**
         * Non-null between bind and unbind. unbind sets it to null, which is also how a repeated
         * unbind is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind on the same object reaches this throw because the first one left
            // target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearBindings(target);
            // Cleared after the fields are nulled so the unbinder no longer keeps the activity
            // reachable.
            this.target = null;
        }

        /**
         * Must null exactly the fields that bind assigns; a view added to bind without a matching
         * line here would stay referenced after unbind.
         */
        protected void clearBindings(T target) {
            target.salesLogBack = null;
            target.salesLogSearch = null;
            target.salesLogContacts = null;
            target.salesLogStartAt = null;
            target.salesLogTag = null;
            target.salesLogDescription = null;
            target.salesLogCreatBy = null;
            target.salesLogEnd = null;
            target.salesLogUpdataAt = null;
            target.salesLogOperation = null;
            target.salesLogSignIn = null;
            target.uploadPhoto = null;
            target.salesLogEscort = null;
            target.salesLogTimeAt = null;
            target.salesLogScenarios = null;
            target.salesLogProject = null;
        }
    }
}
