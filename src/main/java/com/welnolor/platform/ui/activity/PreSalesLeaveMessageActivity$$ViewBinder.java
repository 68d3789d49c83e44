/*
 * Binds the pre-sales leave-message screen's view fields from its layout and clears them again on
 * unbind, on top of the base leave-message binder. The typed bindViews first runs the superclass
 * binding, which returns the unbinder, and then looks up each of this screen's views by id and
 * casts it to the field's type. The bind, bindActivity and base-typed bindViews entry points all
 * cast the target down to PreSalesLeaveMessageActivity and route into that typed bindViews. The
 * createUnbinder overloads funnel the same way into one that builds an UnbinderHolder, whose
 * unbindViews clears the base fields before this screen's fields.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * T is bounded to PreSalesLeaveMessageActivity so the typed methods can write the screen's own
 * fields directly. The superclass is extended raw, so its overridden methods take base types, and
 * each override below casts down before delegating.
 */
public class PreSalesLeaveMessageActivity$$ViewBinder<T extends PreSalesLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids fails here instead
     * of leaving a null field. castView converts the found view to the field's declared type, and
     * the quoted field name is the description passed to both calls.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The superclass binds the base fields and returns the unbinder. The cast to
        // UnbinderHolder only succeeds if that object was created as one, otherwise a
        // ClassCastException is thrown before any field below is assigned.
        UnbinderHolder<T> unbinderHolder = (UnbinderHolder<T>) super.bindViews(finder, target, source);
        target.preSalseFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work, "field 'preSalseFollowingWork'"), R.id.pre_salse_following_work, "field 'preSalseFollowingWork'");
        target.preSalseClientName = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_name, "field 'preSalseClientName'"), R.id.pre_salse_client_name, "field 'preSalseClientName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.preSalseBargainDate = finder.castView(finder.findRequiredView(source, R.id.pre_salse_bargain_date, "field 'preSalseBargainDate'"), R.id.pre_salse_bargain_date, "field 'preSalseBargainDate'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.preSalseHourSpent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'"), R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'");
        target.preSalseRep = finder.castView(finder.findRequiredView(source, R.id.pre_salse_rep, "field 'preSalseRep'"), R.id.pre_salse_rep, "field 'preSalseRep'");
        target.preSalseFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'"), R.id.pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'");
        target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
        target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
        target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
        target.preSalseTags = finder.castView(finder.findRequiredView(source, R.id.pre_salse_tags, "field 'preSalseTags'"), R.id.pre_salse_tags, "field 'preSalseTags'");
        target.preSalseDescriptionText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description_text, "field 'preSalseDescriptionText'"), R.id.pre_salse_description_text, "field 'preSalseDescriptionText'");
        target.preSalseDescription = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description, "field 'preSalseDescription'"), R.id.pre_salse_description, "field 'preSalseDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.preSalseItemRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_item_rl, "field 'preSalseItemRl'"), R.id.pre_salse_item_rl, "field 'preSalseItemRl'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        target.preSalseEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_salse_end_at, "field 'preSalseEndAt'"), R.id.pre_salse_end_at, "field 'preSalseEndAt'");
        target.preSalseService = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service, "field 'preSalseService'"), R.id.pre_salse_service, "field 'preSalseService'");
        target.preSalseServiceText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text, "field 'preSalseServiceText'"), R.id.pre_salse_service_text, "field 'preSalseServiceText'");
        target.preSalseServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'"), R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'");
        target.preSalseServiceRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_rl, "field 'preSalseServiceRl'"), R.id.pre_salse_service_rl, "field 'preSalseServiceRl'");
        target.preSalsePotentialRequirements = finder.castView(finder.findRequiredView(source, R.id.pre_salse_potential_requirements, "field 'preSalsePotentialRequirements'"), R.id.pre_salse_potential_requirements, "field 'preSalsePotentialRequirements'");
        target.preSalsePotentialRequirementsText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_potential_requirements_text, "field 'preSalsePotentialRequirementsText'"), R.id.pre_salse_potential_requirements_text, "field 'preSalsePotentialRequirementsText'");
        target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'"), R.id.case_ll_image_1, "field 'caseLlImage1'");
        target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'"), R.id.case_ll_text_1, "field 'caseLlText1'");
        target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'"), R.id.case_ll_1, "field 'caseLl1'");
        // line1 is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
        target.preSalseClientConcerns = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'"), R.id.pre_salse_client_concerns, "field 'preSalseClientConcerns'");
        target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
        // Returns the same unbinder the superclass produced, so one unbind call clears both the
        // base fields and the fields set above.
        return unbinderHolder;
    }

    /**
     * Base-level entry point. The cast throws ClassCastException if the target is any other
     * BaseLeaveMessageActivity, and the inner cast to T is unchecked.
     */
    @Override
    public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
        return bindViews(finder, (T) (PreSalesLeaveMessageActivity) target, source);
    }

    /**
     * Entry from the RefreshWithLoadingActivity binder level. It routes to the same typed
     * bindViews, so a call at this level still binds the base fields through super and then this
     * screen's fields.
     */
    @Override
    public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source) {
        return bindViews(finder, (T) (PreSalesLeaveMessageActivity) target, source);
    }

    /**
     * Creates the holder that unbindViews later runs against. Both createUnbinder overrides below
     * delegate here, so a request at any binder level gets an UnbinderHolder.
     */
    protected UnbinderHolder<T> createUnbinder(T target) {
        return new UnbinderHolder<>(target);
    }

    /**
     * Overrides the BaseLeaveMessageActivity-level factory. It casts the target down so the holder
     * is typed to this screen.
     */
    @Override
    protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(BaseLeaveMessageActivity target) {
        return createUnbinder((T) (PreSalesLeaveMessageActivity) target);
    }

    /**
     * Same delegation for the RefreshWithLoadingActivity-level factory, with the same cast and the
     * same ClassCastException on a foreign target.
     */
    @Override
    protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(RefreshWithLoadingActivity target) {
        return createUnbinder((T) (PreSalesLeaveMessageActivity) target);
    }

    /**
     * Generic entry point that takes an untyped target. A target that is not a
     * PreSalesLeaveMessageActivity fails on the cast.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (PreSalesLeaveMessageActivity) target, source);
    }

    /**
     * Holds the bound target until unbind. It extends the base unbinder so the base fields are
     * cleared as part of the same call.
     */
    protected static class UnbinderHolder<T extends PreSalesLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected UnbinderHolder(T target) {
            super(target);
        }

        /**
         * The superclass clears its fields first, then every field bound above is set to null.
         * After this runs, any code that touches these fields throws NullPointerException until
         * the views are bound again.
         */
        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);
            target.preSalseFollowingWork = null;
            target.preSalseClientName = null;
            target.myHead = null;
            target.createdBy = null;
            target.preSalseBargainDate = null;
            target.weekText = null;
            target.uploadedPhoto = null;
            target.preSalseHourSpent = null;
            target.preSalseRep = null;
            target.preSalseFollowingWorkContent = null;
            target.sivAddress = null;
            target.sivInstance = null;
            target.sivData = null;
            target.preSalseTags = null;
            target.preSalseDescriptionText = null;
            target.preSalseDescription = null;
            target.itemLeaveMessage = null;
            target.draft = null;
            target.preSalseItemRl = null;
            target.scheduleLl = null;
            target.preSalseEndAt = null;
            target.preSalseService = null;
            target.preSalseServiceText = null;
            target.preSalseServiceTextIv = null;
            target.preSalseServiceRl = null;
            target.preSalsePotentialRequirements = null;
            target.preSalsePotentialRequirementsText = null;
            target.caseLlImage1 = null;
            target.caseLlText1 = null;
            target.caseLl1 = null;
            target.line1 = null;
            target.preSalseAttendedContacts = null;
            target.preSalseClientConcerns = null;
            target.preSalesAssessm = null;
        }
    }
}
