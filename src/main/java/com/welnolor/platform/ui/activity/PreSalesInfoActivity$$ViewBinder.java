/*
 * Binds the pre-sales detail screen's views to the fields of a PreSalesInfoActivity and later
 * releases them. bind looks up each view by its resource id in the given source, casts it to the
 * field's declared type and assigns it to the target, then returns an InnerUnbinder that holds
 * that target. Calling unbind on that object nulls the same fields through doUnbindViews and then
 * drops the target, so one bind pairs with at most one unbind.
 */
package com.welnolor.platform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;

public class PreSalesInfoActivity$$ViewBinder<T extends PreSalesInfoActivity> implements ViewBinder<T> {
    /**
     * Uses the Finder's required lookup for every field, so a view absent from the layout or of
     * the wrong type stops binding at that field rather than leaving it null. The unbinder is
     * created before any lookup and returned after all nineteen assignments succeed.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The quoted "field '...'" text is passed twice, to the lookup and to the cast, so that a
        // failure message names the field that could not be found or cast.
        target.preSalesBack = finder.castView(finder.findRequiredView(source, R.id.pre_sales_back, "field 'preSalesBack'"),
                R.id.pre_sales_back, "field 'preSalesBack'");
        target.preSalesSearch = finder.castView(finder.findRequiredView(source, R.id.pre_sales_search, "field 'preSalesSearch'"),
                R.id.pre_sales_search, "field 'preSalesSearch'");
        target.preSalesRep = finder.castView(finder.findRequiredView(source, R.id.pre_sales_rep, "field 'preSalesRep'"),
                R.id.pre_sales_rep, "field 'preSalesRep'");
        target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts,
                "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts,
                "field 'preSalseAttendedContacts'");
        target.preSalesStartAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_start_at,
                "field 'preSalesStartAt'"), R.id.pre_sales_start_at, "field 'preSalesStartAt'");
        target.preSalesEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_end_at, "field 'preSalesEndAt'"),
                R.id.pre_sales_end_at, "field 'preSalesEndAt'");
        target.preSalesProjectType = finder.castView(finder.findRequiredView(source, R.id.pre_sales_project_type,
                "field 'preSalesProjectType'"), R.id.pre_sales_project_type, "field 'preSalesProjectType'");
        target.preSalsePotentialRequirements = finder.castView(finder.findRequiredView(source,
                R.id.pre_salse_potential_requirements, "field 'preSalsePotentialRequirements'"),
                R.id.pre_salse_potential_requirements, "field 'preSalsePotentialRequirements'");
        target.preSalseClientConcerns = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_concerns,
                "field 'preSalseClientConcerns'"), R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'");
        target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm,
                "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
        target.preSalesHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_sales_has_following_work,
                "field 'preSalesHasFollowingWork'"), R.id.pre_sales_has_following_work,
                "field 'preSalesHasFollowingWork'");
        target.preSalesFollowingWorkContent = finder.castView(finder.findRequiredView(source,
                R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'"),
                R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
        target.preSalesDescription = finder.castView(finder.findRequiredView(source, R.id.pre_sales_description,
                "field 'preSalesDescription'"), R.id.pre_sales_description, "field 'preSalesDescription'");
        target.preSalesCreatBy = finder.castView(finder.findRequiredView(source, R.id.pre_sales_creat_by,
                "field 'preSalesCreatBy'"), R.id.pre_sales_creat_by, "field 'preSalesCreatBy'");
        target.preSalesUpdataAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_updata_at,
                "field 'preSalesUpdataAt'"), R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
        target.preSalesOperation = finder.castView(finder.findRequiredView(source, R.id.pre_sales_operation,
                "field 'preSalesOperation'"), R.id.pre_sales_operation, "field 'preSalesOperation'");
        target.preSalesSignIn = finder.castView(finder.findRequiredView(source, R.id.pre_sales_sign_in, "field 'preSalesSignIn'"),
                R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"),
                R.id.upload_photo, "field 'uploadPhoto'");
        target.preSalesService = finder.castView(finder.findRequiredView(source, R.id.pre_sales_service,
                "field 'preSalesService'"), R.id.pre_sales_service, "field 'preSalesService'");
        return unbinder;
    }

    /**
     * A protected hook that subclasses can override to return an unbinder that clears extra
     * fields, while bind still sets up this class's fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity so the same instance can be released later, keeping the binding and
     * its release tied to one target.
     */
    protected static class InnerUnbinder<T extends PreSalesInfoActivity> implements Unbinder {
        /**
         * Set once by the constructor and cleared by unbind; null means the bindings are already
         * released.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the one-shot check cannot be bypassed: a second call finds target null and
         * throws instead of clearing the fields again. The fields are nulled before the reference
         * is dropped, because doUnbindViews needs the target.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            doUnbindViews(target);
            target = null;
        }

        /**
         * Clears exactly the nineteen fields that bind assigns, leaving the activity holding no
         * views once it is unbound.
         */
        protected void doUnbindViews(T target) {
            target.preSalesBack = null;
            target.preSalesSearch = null;
            target.preSalesRep = null;
            target.preSalseAttendedContacts = null;
            target.preSalesStartAt = null;
            target.preSalesEndAt = null;
            target.preSalesProjectType = null;
            target.preSalsePotentialRequirements = null;
            target.preSalseClientConcerns = null;
            target.preSalesAssessm = null;
            target.preSalesHasFollowingWork = null;
            target.preSalesFollowingWorkContent = null;
            target.preSalesDescription = null;
            target.preSalesCreatBy = null;
            target.preSalesUpdataAt = null;
            target.preSalesOperation = null;
            target.preSalesSignIn = null;
            target.uploadPhoto = null;
            target.preSalesService = null;
        }
    }
}
