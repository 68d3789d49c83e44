/*
 * Builds the presales project-type list shown with leave-message rows: each row is a
 * PreSalseProjectType_LeaveMessageItem built from the activity and projectType. The constructor
 * stores the list both in the base adapter and in items, which getItemCount reads. The protected
 * constructor limits creation to this package and subclasses.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;

import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.platform.ui.adapter.viewholde.PreSalseProjectType_LeaveMessageItem;

import java.util.List;

public class PreSalseProjectType_LeaveMessageAdaper extends CommonRcvAdapter<PreSalesInfo.ProjectTypesBean> {
    private Activity activity;
    private String projectType;
    private List<PreSalesInfo.ProjectTypesBean> items ;

    protected PreSalseProjectType_LeaveMessageAdaper(Activity activity, List<PreSalesInfo.ProjectTypesBean> items, String projectType) {
        super(items);
        this.activity = activity;
        this.items = items;
        this.projectType = projectType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AdapterItem<PreSalesInfo.ProjectTypesBean> createItemDelegate(Object type) {
        // type is ignored, so all rows get the same delegate kind, each a fresh instance.
        return new PreSalseProjectType_LeaveMessageItem(activity,projectType);
    }
}
