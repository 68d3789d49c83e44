/*
 * Binds the punch detail activity's extra views after the base leave-message binding, and clears
 * them again on unbind. bindViews first lets the base class bind its own views and create the
 * holder through createUnbinder. It then looks up thirteen views by id and stores each in the
 * matching field of the target. The returned ViewHolder later runs the base unbinding and nulls
 * those same thirteen fields, so a field added to one list must be added to the other to be
 * released.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.platform.ui.custom.UploadPhotoView;

public class PunchLeaveMessageActivity$$ViewBinder<T extends PunchLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The base binding runs first and returns the holder from createUnbinder. The cast holds
        // because that method is overridden below.
        ViewHolder viewHolder = (ViewHolder) super.bindViews(finder, target, source);
        // Each required lookup passes a field description that names the field in the error raised
        // when the id is missing from the source, and castView converts the found view to the
        // field's declared type.
        target.punchName = finder.castView(finder.findRequiredView(source, R.id.punch_name, "field 'punchName'"), R.id.punch_name, "field 'punchName'");
        target.punchDate = finder.castView(finder.findRequiredView(source, R.id.punch_date, "field 'punchDate'"), R.id.punch_date, "field 'punchDate'");
        target.projectItemRl = finder.castView(finder.findRequiredView(source, R.id.project_item_rl, "field 'projectItemRl'"), R.id.project_item_rl, "field 'projectItemRl'");
        target.punchInStatu = finder.castView(finder.findRequiredView(source, R.id.punch_in_statu, "field 'punchInStatu'"), R.id.punch_in_statu, "field 'punchInStatu'");
        target.punchInTime = finder.castView(finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'"), R.id.punch_in_time, "field 'punchInTime'");
        target.punchOutStatu = finder.castView(finder.findRequiredView(source, R.id.punch_out_statu, "field 'punchOutStatu'"), R.id.punch_out_statu, "field 'punchOutStatu'");
        target.punchOutTime = finder.castView(finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'"), R.id.punch_out_time, "field 'punchOutTime'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        // leaveMessageIv is bound to the view with id loot_focusable, so the layout must keep that
        // id on an EditText.
        target.leaveMessageIv = finder.castView(finder.findRequiredView(source, R.id.loot_focusable, "field 'leaveMessageIv'"), R.id.loot_focusable, "field 'leaveMessageIv'");
        target.punchOutInfoText = finder.castView(finder.findRequiredView(source, R.id.punch_out_info_text, "field 'punchOutInfoText'"), R.id.punch_out_info_text, "field 'punchOutInfoText'");
        target.punchInInfoText = finder.castView(finder.findRequiredView(source, R.id.punch_in_info_text, "field 'punchInInfoText'"), R.id.punch_in_info_text, "field 'punchInInfoText'");
        target.punchInRl = finder.castView(finder.findRequiredView(source, R.id.punch_in_rl, "field 'punchInRl'"), R.id.punch_in_rl, "field 'punchInRl'");
        target.punchOutRl = finder.castView(finder.findRequiredView(source, R.id.punch_out_rl, "field 'punchOutRl'"), R.id.punch_out_rl, "field 'punchOutRl'");
        return viewHolder;
    }

    /**
     * Returning the subclass holder means that unbinding also clears this class's fields, not only
     * the base ones.
     */
    protected ViewHolder<T> createUnbinder(T target) {
        return new ViewHolder<>(target);
    }

    protected static class ViewHolder<T extends PunchLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.ActivityUnbinder<T> {
        protected ViewHolder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Delegates to releaseViews, which reaches the base implementation through super;
            // calling unbindViews from there instead would recurse into this override.
            releaseViews(target);
        }

        protected void releaseViews(T target) {
            // Base fields are released first, then this class's thirteen fields, which drops the
            // activity's references to the view tree.
            super.unbindViews(target);
            target.punchName = null;
            target.punchDate = null;
            target.projectItemRl = null;
            target.punchInStatu = null;
            target.punchInTime = null;
            target.punchOutStatu = null;
            target.punchOutTime = null;
            target.uploadPhoto = null;
            target.leaveMessageIv = null;
            target.punchOutInfoText = null;
            target.punchInInfoText = null;
            target.punchInRl = null;
            target.punchOutRl = null;
        }
    }
}
