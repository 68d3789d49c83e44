/*
 * Connects a PreSalesEditActivity to the views of its inflated layout and later lets go of them.
 * bindViews looks up each required view by id through the butterknife Finder, checks and casts it
 * to the field's type, and stores it on the target. The unbinder it returns holds the target, and
 * its unbind sets the same sixteen fields back to null. Binding can only succeed once the layout
 * holding these ids is in place, and each unbinder can be unbound once.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SignInView_New;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;

public class PreSalesEditActivity$$ViewBinder<T extends PreSalesEditActivity> implements ViewBinder<T> {

    /**
     * Delegates to bindViews and hands back its unbinder unchanged, so both entry points bind the
     * same way.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup; createUnbinder is the hook for supplying a
        // different ActivityUnbinder, whose clearFields must cover the fields set here.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the field when the layout has no view with
        // this id, and castView fails the same way when the view is not of the field's type; the
        // cast that follows only narrows the static type.
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_sign_in, "field 'preSalesSignIn'"), R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
        target.preSalesSignIn = (SignInView_New) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_back, "field 'preSalesBack'"), R.id.pre_sales_back, "field 'preSalesBack'");
        target.preSalesBack = (ImageText) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_save, "field 'preSalesSave'"), R.id.pre_sales_save, "field 'preSalesSave'");
        target.preSalesSave = (TextView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_search, "field 'preSalesSearch'"), R.id.pre_sales_search, "field 'preSalesSearch'");
        target.preSalesSearch = (TextSearchImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts,
            "field 'preSalseAttendedContacts'");
        target.preSalseAttendedContacts = (TextTextImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_start_at, "field 'preSalesStartAt'"), R.id.pre_sales_start_at, "field 'preSalesStartAt'");
        target.preSalesStartAt = (TextTextImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_time, "field 'preSalesTime'"), R.id.pre_sales_time, "field 'preSalesTime'");
        target.preSalesTime = (TextTextImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_type, "field 'preSalesType'"), R.id.pre_sales_type, "field 'preSalesType'");
        // Each field's declared class must match the view class in the layout, e.g. pre_sales_type
        // must be a NoScrollRecyclerView while pre_sales_potential_Requirements only needs to be a
        // RecyclerView.
        target.preSalesType = (NoScrollRecyclerView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_potential_Requirements, "field 'preSalesPotentialRequirements'"), R.id.pre_sales_potential_Requirements,
            "field 'preSalesPotentialRequirements'");
        target.preSalesPotentialRequirements = (RecyclerView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'"), R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'");
        target.preSalseClientConcerns = (TitleEditImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
        target.preSalesAssessm = (TitleEditImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'"), R.id.pre_sales_has_following_work,
            "field 'preSalesHasFollowingWork'");
        target.preSalesHasFollowingWork = (TextTextImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'"), R.id.pre_sales_following_work_content,
            "field 'preSalesFollowingWorkContent'");
        target.preSalesFollowingWorkContent = (TitleEditImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_description, "field 'preSalesDescription'"), R.id.pre_sales_description, "field 'preSalesDescription'");
        target.preSalesDescription = (TitleEditImage) view;
        view = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        target.uploadPhoto = (UploadPhotoView) view;
        view = finder.castView(finder.findRequiredView(source, R.id.pre_sales_service, "field 'preSalesService'"), R.id.pre_sales_service, "field 'preSalesService'");
        target.preSalesService = (TextTextImage) view;
        // Reached only when every lookup succeeded, so the caller never gets an unbinder for a
        // half-bound activity.
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends PreSalesEditActivity> implements Unbinder {

        /**
         * Non-null while the bindings are live; unbind sets it to null, which is how a repeated
         * unbind is caught.
         */
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared first because clearFields needs the target; dropping the
            // reference afterwards makes the next unbind throw.
            clearFields(target);
            this.target = null;
        }

        /**
         * Undoes bindViews field by field, releasing the views the activity holds; a subclass that
         * binds more fields must clear them here too.
         */
        protected void clearFields(T target) {
            target.preSalesSignIn = null;
            target.preSalesBack = null;
            target.preSalesSave = null;
            target.preSalesSearch = null;
            target.preSalseAttendedContacts = null;
            target.preSalesStartAt = null;
            target.preSalesTime = null;
            target.preSalesType = null;
            target.preSalesPotentialRequirements = null;
            target.preSalseClientConcerns = null;
            target.preSalesAssessm = null;
            target.preSalesHasFollowingWork = null;
            target.preSalesFollowingWorkContent = null;
            target.preSalesDescription = null;
            target.uploadPhoto = null;
            target.preSalesService = null;
        }
    }
}
