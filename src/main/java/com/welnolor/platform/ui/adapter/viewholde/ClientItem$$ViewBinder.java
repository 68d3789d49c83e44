/*
 * Assigns the seventeen view fields of a ClientItem from views found by id inside a given source,
 * and returns an Unbinder that later nulls those same fields. bind must run before the item
 * touches any of these fields, and unbind reverses it once. Each lookup passes a text naming the
 * field, which the finder uses when it reports a missing view or a view of the wrong type. The
 * unbinder holds the only reference this class keeps to the target and drops it after clearing.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * The type parameter is bounded by ClientItem, so subclasses of the item can reuse this same
 * binding of its fields.
 */
public class ClientItem$$ViewBinder<T extends ClientItem> implements ViewBinder<T> {
    /**
     * Creates the unbinder first, then assigns every field in turn. If a required view is absent,
     * the lookup throws, the fields after it stay unassigned and no unbinder is returned.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        ClientItemUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView locates the view by id in source, and castView converts it to the
        // declared field type, here an ImageView. A layout with a different widget under this id
        // therefore fails at bind time rather than later.
        target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"),
                R.id.client_logo, "field 'clientLogo'");
        target.clientName = finder.castView(finder.findRequiredView(source, R.id.client_name, "field 'clientName'"),
                R.id.client_name, "field 'clientName'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"),
                R.id.tag_group, "field 'tagGroup'");
        target.clientCompanyNature = finder.castView(finder.findRequiredView(source, R.id.client_company_nature,
                "field 'clientCompanyNature'"), R.id.client_company_nature, "field 'clientCompanyNature'");
        target.clientClientIndustry = finder.castView(finder.findRequiredView(source, R.id.client_client_industry,
                "field 'clientClientIndustry'"), R.id.client_client_industry, "field 'clientClientIndustry'");
        target.collaborateOverdue = finder.castView(finder.findRequiredView(source, R.id.collaborate_overdue,
                "field 'collaborateOverdue'"), R.id.collaborate_overdue, "field 'collaborateOverdue'");
        target.clientMessage = finder.castView(finder.findRequiredView(source, R.id.client_message, "field 'clientMessage'"),
                R.id.client_message, "field 'clientMessage'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message,
                "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemClientDistanceText = finder.castView(finder.findRequiredView(source, R.id.item_client_distance_text,
                "field 'itemClientDistanceText'"), R.id.item_client_distance_text, "field 'itemClientDistanceText'");
        target.itemClientDistance = finder.castView(finder.findRequiredView(source, R.id.item_client_distance,
                "field 'itemClientDistance'"), R.id.item_client_distance, "field 'itemClientDistance'");
        target.clientItemRl = finder.castView(finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'"),
                R.id.client_item_rl, "field 'clientItemRl'");
        target.newSchedule = finder.castView(finder.findRequiredView(source, R.id.new_schedule, "field 'newSchedule'"),
                R.id.new_schedule, "field 'newSchedule'");
        // There is no cast here because the field is a plain View, so the found view is assigned
        // as is; the same holds for salesLogLine.
        target.scheduleLine = finder.findRequiredView(source, R.id.schedule_line, "field 'scheduleLine'");
        target.newSalesLog = finder.castView(finder.findRequiredView(source, R.id.new_salesLog, "field 'newSalesLog'"),
                R.id.new_salesLog, "field 'newSalesLog'");
        target.salesLogLine = finder.findRequiredView(source, R.id.salesLog_line, "field 'salesLogLine'");
        target.clientFrom = finder.castView(finder.findRequiredView(source, R.id.client_from, "field 'clientFrom'"),
                R.id.client_from, "field 'clientFrom'");
        target.clientCreatMessage = finder.castView(finder.findRequiredView(source, R.id.client_creat_message,
                "field 'clientCreatMessage'"), R.id.client_creat_message, "field 'clientCreatMessage'");
        // The caller keeps this unbinder and calls unbind when the views should be released.
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder, one that clears extra
     * fields.
     */
    protected ClientItemUnbinder<T> createUnbinder(T target) {
        return new ClientItemUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind, the only method that sets it to null.
     */
    protected static class ClientItemUnbinder<T extends ClientItem> implements Unbinder {
        private T target;

        protected ClientItemUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder clears the
            // item at most once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference after clearing lets the item be collected independently of
            // this unbinder.
            this.target = null;
        }

        /**
         * Nulls exactly the fields that bind assigned. A field added to bind must be added here
         * too, or it keeps its view after unbind.
         */
        protected void clearFields(T target) {
            target.clientLogo = null;
            target.clientName = null;
            target.tagGroup = null;
            target.clientCompanyNature = null;
            target.clientClientIndustry = null;
            target.collaborateOverdue = null;
            target.clientMessage = null;
            target.itemLeaveMessage = null;
            target.itemClientDistanceText = null;
            target.itemClientDistance = null;
            target.clientItemRl = null;
            target.newSchedule = null;
            target.scheduleLine = null;
            target.newSalesLog = null;
            target.salesLogLine = null;
            target.clientFrom = null;
            target.clientCreatMessage = null;
        }
    }
}
