/*
 * Binds the views of ImplementLeaveMessageActivity to their layout ids and clears them again.
 * Every binding entry point casts the target to T and ends in bindActivity(Finder, T, Object).
 * That method first lets the parent binder bind the base-class views, then looks up this
 * activity's 28 views and fails if any id is missing or holds the wrong view type. Both
 * createUnbinder overrides return a ViewUnbinder, whose unbindViews clears the base fields through
 * super and then nulls the same 28 fields. The binding list and the unbinding list must therefore
 * name the same fields.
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
 * T is bounded by ImplementLeaveMessageActivity, so each unchecked (T) cast below is checked at
 * run time against that class and throws ClassCastException for any other activity.
 */
public class ImplementLeaveMessageActivity$$ViewBinder<T extends ImplementLeaveMessageActivity>
        extends BaseLeaveMessageActivity$$ViewBinder {

    /**
     * Sends the parent's entry point to the typed overload, so a call made through the base binder
     * also binds this activity's own fields.
     */
    @Override
    public Unbinder bindViews(Finder finder, BaseLeaveMessageActivity target, Object source) {
        return bindActivity(finder, (T)target, source);
    }

    /**
     * Same redirection for the RefreshWithLoadingActivity-typed entry point. With the target cast
     * to T, overload resolution picks bindActivity(Finder, T, Object) rather than this method, so
     * the call does not recurse into itself.
     */
    @Override
    public Unbinder bindActivity(Finder finder, RefreshWithLoadingActivity target, Object source) {
        return bindActivity(finder, (T)target, source);
    }

    /**
     * Returns this class's ViewUnbinder instead of the base one, so unbinding also nulls the
     * fields listed in ViewUnbinder.unbindViews.
     */
    @Override
    protected BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder createUnbinder(
            BaseLeaveMessageActivity target) {
        return createViewUnbinder((T)target);
    }

    /**
     * The same ViewUnbinder comes back through the RefreshWithLoadingActivity-typed hook as well.
     * Whichever of the two hooks is called, the result is a ViewUnbinder.
     */
    @Override
    protected RefreshWithLoadingActivity$$ViewBinder.ActivityUnbinder createUnbinder(
            RefreshWithLoadingActivity target) {
        return createViewUnbinder((T)target);
    }

    /**
     * Untyped ButterKnife entry point; the target is cast to T and handled by the same typed
     * bindActivity.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindActivity(finder, (T)target, source);
    }

    /**
     * Binds the base views first through super.bindViews, which runs the parent implementation
     * directly rather than the override above. Each following line looks its id up in source with
     * findRequiredView and converts the view with castView. Both calls raise an exception carrying
     * the quoted field description when the view is missing or not of the field's type. A failure
     * part-way leaves the earlier fields set.
     */
    public Unbinder bindActivity(Finder finder, T target, Object source) {
        // The cast holds only when the parent's bindViews returns a ViewUnbinder; the
        // createUnbinder overrides in this class are what produce one.
        ViewUnbinder unbinder = (ViewUnbinder) super.bindViews(finder, target, source);
        target.implementNoDeviceInfo = finder.castView(finder.findRequiredView(source, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'"), R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
        target.implementClientName = finder.castView(finder.findRequiredView(source, R.id.implement_client_name, "field 'implementClientName'"), R.id.implement_client_name, "field 'implementClientName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.implementCreatedby = finder.castView(finder.findRequiredView(source, R.id.implement_createdby, "field 'implementCreatedby'"), R.id.implement_createdby, "field 'implementCreatedby'");
        target.implementDate = finder.castView(finder.findRequiredView(source, R.id.implement_date, "field 'implementDate'"), R.id.implement_date, "field 'implementDate'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
        target.implementTypeText = finder.castView(finder.findRequiredView(source, R.id.implement_type_text, "field 'implementTypeText'"), R.id.implement_type_text, "field 'implementTypeText'");
        target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
        target.implementMethodText = finder.castView(finder.findRequiredView(source, R.id.implement_method_text, "field 'implementMethodText'"), R.id.implement_method_text, "field 'implementMethodText'");
        target.implementArrivedAt = finder.castView(finder.findRequiredView(source, R.id.implement_arrived_at, "field 'implementArrivedAt'"), R.id.implement_arrived_at, "field 'implementArrivedAt'");
        target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        target.implementSalesrep = finder.castView(finder.findRequiredView(source, R.id.implement_salesrep, "field 'implementSalesrep'"), R.id.implement_salesrep, "field 'implementSalesrep'");
        target.implementProjecTags = finder.castView(finder.findRequiredView(source, R.id.implement_projec_tags, "field 'implementProjecTags'"), R.id.implement_projec_tags, "field 'implementProjecTags'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
        target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
        target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
        target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
        target.implementHoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent, "field 'implementHoursSpent'"), R.id.implement_hours_spent, "field 'implementHoursSpent'");
        target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        target.implementServiceText = finder.castView(finder.findRequiredView(source, R.id.implement_service_text, "field 'implementServiceText'"), R.id.implement_service_text, "field 'implementServiceText'");
        target.implementServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.implement_service_text_iv, "field 'implementServiceTextIv'"), R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
        target.implementContact = finder.castView(finder.findRequiredView(source, R.id.implement_contact, "field 'implementContact'"), R.id.implement_contact, "field 'implementContact'");
        // The returned unbinder covers both the base fields and the 28 fields assigned above.
        return unbinder;
    }

    /**
     * Factory used by both createUnbinder overrides; a further subclass can override it to return
     * an unbinder that clears more fields.
     */
    protected ViewUnbinder<T> createViewUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Unbinder for the typed activity; its constructor only forwards the target to the base
     * ActivityUnbinder.
     */
    protected static class ViewUnbinder<T extends ImplementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Base fields are cleared first, then every field bound in bindActivity. A field added
            // there must also be nulled here, or the activity keeps referencing that view after
            // unbinding.
            super.unbindViews(target);
            target.implementNoDeviceInfo = null;
            target.implementClientName = null;
            target.myHead = null;
            target.implementCreatedby = null;
            target.implementDate = null;
            target.weekText = null;
            target.uploadedPhoto = null;
            target.implementType = null;
            target.implementTypeText = null;
            target.implementMethod = null;
            target.implementMethodText = null;
            target.implementArrivedAt = null;
            target.implementHasFollowingWork = null;
            target.implementSalesrep = null;
            target.implementProjecTags = null;
            target.tagGroup = null;
            target.sivAddress = null;
            target.sivInstance = null;
            target.sivData = null;
            target.implementHoursSpent = null;
            target.implementDescription = null;
            target.itemLeaveMessage = null;
            target.draft = null;
            target.implementService = null;
            target.scheduleLl = null;
            target.implementServiceText = null;
            target.implementServiceTextIv = null;
            target.implementContact = null;
        }
    }
}
