/*
 * Binds the client-comment screen's fourteen views with ButterKnife, on top of the views the
 * parent binder attaches for every leave-message screen. bindViews resolves each id in source and
 * writes the view into the activity's field of the same name. ViewUnbinder undoes exactly that
 * set, after the parent's own clearing, when the returned unbinder is used.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class ClientLeaveMessageActivity$$ViewBinder<T extends ClientLeaveMessageActivity>
        extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The parent binds its views first. The cast expects the unbinder it returns to come from
        // createUnbinder here, which makes a ViewUnbinder, and that same object is returned at the
        // end.
        ClientLeaveMessageActivity$$ViewBinder.ViewUnbinder<T> unbinder = (ClientLeaveMessageActivity$$ViewBinder.ViewUnbinder<T>) super.bindViews(finder, target, source);
        // findRequiredView throws if the layout lacks the id, and castView throws if the view does
        // not match the field's declared type, for example if client_logo were not an ImageView.
        // The quoted field name is used in those error messages.
        target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo, "field 'clientLogo'");
        target.clientName = finder.castView(finder.findRequiredView(source, R.id.client_name, "field 'clientName'"), R.id.client_name, "field 'clientName'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
        target.clientCompanyNature = finder.castView(finder.findRequiredView(source, R.id.client_company_nature, "field 'clientCompanyNature'"), R.id.client_company_nature, "field 'clientCompanyNature'");
        target.clientClientIndustry = finder.castView(finder.findRequiredView(source, R.id.client_client_industry, "field 'clientClientIndustry'"), R.id.client_client_industry, "field 'clientClientIndustry'");
        target.collaborateOverdue = finder.castView(finder.findRequiredView(source, R.id.collaborate_overdue, "field 'collaborateOverdue'"), R.id.collaborate_overdue, "field 'collaborateOverdue'");
        target.clientMessage = finder.castView(finder.findRequiredView(source, R.id.client_message, "field 'clientMessage'"), R.id.client_message, "field 'clientMessage'");
        target.itemClientDistanceText = finder.castView(finder.findRequiredView(source, R.id.item_client_distance_text, "field 'itemClientDistanceText'"), R.id.item_client_distance_text, "field 'itemClientDistanceText'");
        target.itemClientDistance = finder.castView(finder.findRequiredView(source, R.id.item_client_distance, "field 'itemClientDistance'"), R.id.item_client_distance, "field 'itemClientDistance'");
        target.clientItemRl = finder.castView(finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'"), R.id.client_item_rl, "field 'clientItemRl'");
        target.leaveMessageScroll = finder.castView(finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'");
        // The field named ll is the layout the activity hides in initViews; it is bound like the
        // rest and must exist in the layout.
        target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.clientFrom = finder.castView(finder.findRequiredView(source, R.id.client_from, "field 'clientFrom'"), R.id.client_from, "field 'clientFrom'");
        target.clientCreatMessage = finder.castView(finder.findRequiredView(source, R.id.client_creat_message, "field 'clientCreatMessage'"), R.id.client_creat_message, "field 'clientCreatMessage'");
        return unbinder;
    }

    @Override
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends ClientLeaveMessageActivity>
            extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);
            target.clientLogo = null;
            target.clientName = null;
            target.tagGroup = null;
            target.clientCompanyNature = null;
            target.clientClientIndustry = null;
            target.collaborateOverdue = null;
            target.clientMessage = null;
            target.itemClientDistanceText = null;
            target.itemClientDistance = null;
            target.clientItemRl = null;
            target.leaveMessageScroll = null;
            target.ll = null;
            target.clientFrom = null;
            target.clientCreatMessage = null;
        }
    }
}
