/*
 * Binds the reimbursement-create screen's views and save button to the activity, and returns an
 * unbinder that undoes both. bind hands off to bindViews. bindViews looks up each required view by
 * id, casts it and assigns it to the matching activity field. It then attaches a debounced click
 * listener to the save button. The returned ActivityUnbinder keeps the target and the save view so
 * that unbind can null the fields and detach the listener, and it can only do this once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.ReinmbursementPhotoView;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadMorePhotoView;

/**
 * Type parameter T lets subclasses of the activity reuse this binder; all field access goes
 * through the package-visible fields of ReinmbursementCreateActivity.
 */
public class ReinmbursementCreateActivity$$ViewBinder<T extends ReinmbursementCreateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Overridable factory so a subclass binder can supply its own unbinder; bindViews calls it
     * before any view is bound so the save view can be stored on it.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Simple class that provide the basic implementation of the Unbinder.
     *
     * @param <T> Activity subclass being unbound.
     */
    protected static class ActivityUnbinder<T extends ReinmbursementCreateActivity> implements Unbinder {
        /**
         * Set to null by unbind; a null target is what marks the bindings as already cleared.
         */
        private T target;

        /**
         * Holds the save button found in bindViews so releaseViews can remove the click listener
         * that bindViews attached.
         */
        View saveView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails fast instead of dereferencing a target that was already
            // released.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }

        /**
         * Clears every field that bindViews assigned, so the activity no longer refers to the
         * views after unbinding; fields added to bindViews need a matching line here.
         */
        protected void releaseViews(T target) {
            target.reinmbursementBack = null;
            target.reinmbursementClient = null;
            target.reinmbursementType = null;
            target.reinmbursementCostType = null;
            target.reinmbursementOccurrenceAt = null;
            target.reinmbursementAmount = null;
            target.reinmbursementProject = null;
            target.reinmbursementVerifyRels = null;
            target.reinmbursementSettleAccountsBy = null;
            target.reinmbursementCarbonCopyRels = null;
            target.reinmbursementDescription = null;
            target.uploadPhoto = null;

            // Detaching the listener drops the anonymous listener's reference to the target
            // activity.
            saveView.setOnClickListener(null);
        }
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The unbinder must exist before the save button is bound, because the save view is stored
        // on it.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each field takes two calls: findRequiredView fails with the given description when the
        // id is absent from the layout, and castView converts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.reinmbursement_back, "field 'reinmbursementBack'");
        target.reinmbursementBack = finder.castView(view, R.id.reinmbursement_back, "field 'reinmbursementBack'");
        view = finder.findRequiredView(source, R.id.reinmbursement_client, "field 'reinmbursementClient'");
        target.reinmbursementClient = finder.castView(view, R.id.reinmbursement_client, "field 'reinmbursementClient'");
        view = finder.findRequiredView(source, R.id.reinmbursement_type, "field 'reinmbursementType'");
        target.reinmbursementType = finder.castView(view, R.id.reinmbursement_type, "field 'reinmbursementType'");
        view = finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
        target.reinmbursementCostType = finder.castView(view, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
        view = finder.findRequiredView(source, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
        target.reinmbursementOccurrenceAt = finder.castView(view, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
        view = finder.findRequiredView(source, R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
        target.reinmbursementAmount = finder.castView(view, R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
        view = finder.findRequiredView(source, R.id.reinmbursement_project, "field 'reinmbursementProject'");
        target.reinmbursementProject = finder.castView(view, R.id.reinmbursement_project, "field 'reinmbursementProject'");
        view = finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
        target.reinmbursementVerifyRels = finder.castView(view, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
        view = finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
        target.reinmbursementSettleAccountsBy = finder.castView(view, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
        view = finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
        target.reinmbursementCarbonCopyRels = finder.castView(view, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
        view = finder.findRequiredView(source, R.id.reinmbursement_description, "field 'reinmbursementDescription'");
        target.reinmbursementDescription = finder.castView(view, R.id.reinmbursement_description, "field 'reinmbursementDescription'");
        view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
        target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
        // The description names the method 'onViewClicked' because this view gets no field, only a
        // click listener.
        view = finder.findRequiredView(source, R.id.reinmbursement_save, "method 'onViewClicked'");
        unbinder.saveView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // click has been processed, so a double tap starts one save instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }
}
