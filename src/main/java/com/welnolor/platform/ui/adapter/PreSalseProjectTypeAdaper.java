/*
 * Lists presales project types, rendering each row with a PreSalseProjectTypeItem created from the
 * activity and the project type string. The list given to the constructor is passed to the base
 * adapter and also kept for getItemCount, so changes to that same list change the count reported
 * here.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;

import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.platform.ui.adapter.viewholde.PreSalseProjectTypeItem;

import java.util.List;

public class PreSalseProjectTypeAdaper extends CommonRcvAdapter<PreSalesInfo.ProjectTypesBean> {
    private Activity activity;
    private String projectType;
    private List<PreSalesInfo.ProjectTypesBean> items ;

    public PreSalseProjectTypeAdaper(Activity activity, List<PreSalesInfo.ProjectTypesBean> items,String projectType){
        super(items);
        this.activity=activity;
        this.items=items;
        this.projectType=projectType;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AdapterItem<PreSalesInfo.ProjectTypesBean> createItemDelegate(Object type) {
        // A new delegate per call gives each holder its own item object; type is ignored, so every
        // row uses the same delegate kind.
        return new PreSalseProjectTypeItem(activity,projectType);
    }
}
