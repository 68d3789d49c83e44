/*
 * Connects a WorkLogItem to the views of its inflated layout and later releases them. bind looks
 * up each required view by resource ID inside source, casts it to the field's declared type and
 * stores it on the target. It then returns a ViewUnbinder that holds the same target. Calling
 * unbind on that object nulls every field bind set and drops the target, so it works only once,
 * and those fields must not be used after it.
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
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;

/**
 * The type parameter lets one binder serve WorkLogItem and any subclass, since it writes only
 * fields declared on WorkLogItem.
 */
public class WorkLogItem$$ViewBinder<T extends WorkLogItem> implements ViewBinder<T> {

    /**
     * The finder decides how lookups run on source. The unbinder is created before any lookup but
     * is returned only if every lookup succeeds. A failed lookup throws part way through, and the
     * fields assigned before it stay set on target.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView throws when the ID is absent from source, and castView throws when the
        // found view is not of the field's type. The quoted field name is used only in those error
        // messages. Every later line follows the same pattern.
        target.salesLogTitle = finder.castView(finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
        target.salesLogTime = finder.castView(finder.findRequiredView(source, R.id.sales_log_time, "field 'salesLogTime'"), R.id.sales_log_time, "field 'salesLogTime'");
        target.salesLogDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'"), R.id.sales_log_description, "field 'salesLogDescription'");
        target.salesLogDescriptionText = finder.castView(finder.findRequiredView(source, R.id.sales_log_description_text, "field 'salesLogDescriptionText'"), R.id.sales_log_description_text, "field 'salesLogDescriptionText'");
        target.sivAddress = finder.castView(finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
        target.sivInstance = finder.castView(finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
        target.sivData = finder.castView(finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
        target.salesLogCompleteDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'"), R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.salesLogItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_log_item_rl, "field 'salesLogItemRl'"), R.id.sales_log_item_rl, "field 'salesLogItemRl'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
        target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");
        target.salesLogScenarioText = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario_text, "field 'salesLogScenarioText'"), R.id.sales_log_scenario_text, "field 'salesLogScenarioText'");
        target.salesLogScenario = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario, "field 'salesLogScenario'"), R.id.sales_log_scenario, "field 'salesLogScenario'");
        target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
        // view1 is declared as a plain View, so the found view is stored without a cast.
        target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        // The caller keeps this unbinder and calls unbind once when the views are no longer
        // needed.
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own ViewUnbinder subtype that clears extra
     * fields. bind always obtains its unbinder through this hook.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Holds the bound target until unbind. A null target marks bindings that were already cleared.
     */
    protected static class ViewUnbinder<T extends WorkLogItem> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses change what gets cleared through unbindViews but cannot bypass the
         * once-only check. A second call throws IllegalStateException instead of clearing again.
         */
        @Override public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                // Dropping the target after clearing releases the item and arms the null check
                // above for any later call.
                this.target = null;
            }
        }

        /**
         * Clears exactly the fields bind assigned, in the same order, so the item no longer holds
         * references to the views.
         */
        protected void unbindViews(T target) {
            target.salesLogTitle = null;
            target.myHead = null;
            target.createdBy = null;
            target.salesLogMessage = null;
            target.weekText = null;
            target.uploadedPhoto = null;
            target.salesLogContacts = null;
            target.salesLogTime = null;
            target.salesLogDescription = null;
            target.salesLogDescriptionText = null;
            target.sivAddress = null;
            target.sivInstance = null;
            target.sivData = null;
            target.salesLogCompleteDescription = null;
            target.itemLeaveMessage = null;
            target.salesLogItemRl = null;
            target.draft = null;
            target.salesLogEscort = null;
            target.salesLogStartAt = null;
            target.salesLogScenarioText = null;
            target.salesLogScenario = null;
            target.salesLogProject = null;
            target.view1 = null;
            target.scheduleLl = null;
        }
    }
}
