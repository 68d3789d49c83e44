/*
 * Shows a pre-sales project type in a row, using the same logic and the same
 * item_pre_salse_project_type layout as PreSalseProjectTypeItem. A null entry or an empty name
 * hides the tag group and shows the not-set string. Otherwise the name becomes the one tag and the
 * value becomes the text. Tapping the background opens PreSalesInfoActivity for the constructor's
 * preSalesId, not for the bound entry.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.ui.activity.PreSalesInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.TagGroupUtils;

import java.util.ArrayList;
import java.util.List;

public class PreSalseProjectType_LeaveMessageItem extends BaseAdapterItem<PreSalesInfo.ProjectTypesBean> {
    @BindView(R.id.item_title)
    SuperTagGroup itemTitle;
    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.item_backournd)
    LinearLayout itemBackournd;
    Activity activity;
    private String preSalesId;
   

    public PreSalseProjectType_LeaveMessageItem(Activity activity, String preSalesId) {
        this.activity = activity;
        this.preSalesId = preSalesId;
    }

    @Override
    public void bindItem(final PreSalesInfo.ProjectTypesBean data, int position) {
        // The list holds at most one entry, the name, and is passed to setTags even when it is
        // empty.
        List<String> phones = new ArrayList<>();
        if (data!=null&&!TextUtils.isEmpty(data.getName())) {
            phones.add(data.getName());
            itemTitle.setVisibility(View.VISIBLE);
            itemText.setText(data.getValue());

        }else {
            itemText.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            itemTitle.setVisibility(View.GONE);
        }
        TagGroupUtils.setTags(itemTitle, phones);
        // Setting a listener on each bind replaces the one from the row's earlier binding; the
        // bound data is not used inside it.
        itemBackournd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PreSalesInfoActivity.class);
                intent.putExtra("preSalesId", preSalesId);
                BaseActivity.launchIntent(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pre_salse_project_type;
    }
}
