/*
 * Connects the work-log activity's fields to the views in its layout, and later disconnects them,
 * on top of whatever the leave-message base binder already connects. bind casts the target and
 * hands off to bindViews. bindViews lets the base class bind its views first and then looks up
 * each of this screen's views by id. createUnbinder supplies the BindingHolder that the base
 * returns from its own binding. When that holder is unbound, it clears the base fields first and
 * then every field assigned here.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * The type bound on T lets bindViews write the activity's package-private view fields directly,
 * with no reflection.
 */
public class WorkLogLeaveMessageActivity$$ViewBinder<T extends WorkLogLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {

    /**
     * The target is cast to T without a check, so passing an object of any other type fails with a
     * ClassCastException here.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    /**
     * Calling super first means the base class's views are bound before these. The returned holder
     * can be cast to BindingHolder only because createUnbinder below is what produces it.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        BindingHolder<T> binding = (BindingHolder<T>) super.bindViews(finder, target, source);

        // For each field, findRequiredView throws if the id is absent from the inflated layout,
        // and castView throws if the view is not the field's declared type. The quoted field name
        // only labels that error. So a layout that drops or retypes any of these ids makes binding
        // fail at startup rather than leave a null field.
        target.salesLogTitle = finder.castView(finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
        target.salesLogDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'"), R.id.sales_log_description, "field 'salesLogDescription'");
        target.salesLogDescriptionText = finder.castView(finder.findRequiredView(source, R.id.sales_log_description_text, "field 'salesLogDescriptionText'"), R.id.sales_log_description_text, "field 'salesLogDescriptionText'");
        target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
        target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
        target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
        target.salesLogCompleteDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'"), R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.salesLogItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_log_item_rl, "field 'salesLogItemRl'"), R.id.sales_log_item_rl, "field 'salesLogItemRl'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
        target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");
        target.salesLogTime = finder.castView(finder.findRequiredView(source, R.id.sales_log_time, "field 'salesLogTime'"), R.id.sales_log_time, "field 'salesLogTime'");
        target.salesLogScenario =  finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario, "field 'salesLogScenario'"), R.id.sales_log_scenario, "field 'salesLogScenario'");
        target.salesLogScenarioText = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario_text, "field 'salesLogScenarioText'"), R.id.sales_log_scenario_text, "field 'salesLogScenarioText'");
        target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
        // This holder is what the activity keeps, so that it can later unbind both this class's
        // fields and the base class's fields.
        return binding;
    }

    /**
     * Overrides the base factory so that the unbinder created for this target also knows to clear
     * the fields declared in this class.
     */
    @Override
    protected BindingHolder<T> createUnbinder(T target) {
        return new BindingHolder<>(target);
    }

    /**
     * Extends the base unbinder, so a single unbind call walks up the whole hierarchy of fields.
     */
    protected static class BindingHolder<T extends WorkLogLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected BindingHolder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Base fields are cleared first, then each field that bindViews assigned. Every new
            // binding line above needs a matching null assignment here, or the activity keeps a
            // reference to that view after unbinding.
            super.unbindViews(target);
            target.salesLogTitle = null;
            target.myHead = null;
            target.createdBy = null;
            target.salesLogMessage = null;
            target.weekText = null;
            target.uploadedPhoto = null;
            target.salesLogContacts = null;
            target.salesLogDescription = null;
            target.salesLogDescriptionText = null;
            target.sivAddress = null;
            target.sivInstance = null;
            target.sivData = null;
            target.salesLogCompleteDescription = null;
            target.itemLeaveMessage = null;
            target.draft = null;
            target.salesLogItemRl = null;
            target.scheduleLl = null;
            target.salesLogEscort = null;
            target.salesLogStartAt = null;
            target.salesLogTime = null;
            target.salesLogScenario = null;
            target.salesLogScenarioText = null;
            target.salesLogProject = null;
        }
    }
}
