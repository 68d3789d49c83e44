/*
 * Fills one list row with a pre-sales project type. bindItem shows the type's name as the single
 * tag and its value as text. When the entry is null or its name is empty, it hides the tag group
 * and shows the not-set string instead. Tapping the row background opens PreSalesInfoActivity with
 * the pre-sales id given to the constructor, which is the same for every row. The @BindView fields
 * must be filled by PreSalseProjectTypeItem$$ViewBinder before bindItem runs.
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

public class PreSalseProjectTypeItem extends BaseAdapterItem<PreSalesInfo.ProjectTypesBean> {
    @BindView(R.id.item_title)
    SuperTagGroup itemTitle;
    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.item_backournd)
    LinearLayout itemBackournd;
    Activity activity;
    private String preSalesId;

    public PreSalseProjectTypeItem(Activity activity, String preSalesId) {
        this.activity = activity;
        this.preSalesId = preSalesId;
    }

    @Override
    public void bindItem(final PreSalesInfo.ProjectTypesBean data, int position) {
        // setTags runs on both branches, so when there is no name the tag group receives an empty
        // list.
        List<String> phones = new ArrayList<>();
        if (data!=null&&!TextUtils.isEmpty(data.getName())) {
            phones.add(data.getName());
            itemTitle.setVisibility(View.VISIBLE);
            // Only the name picks the branch; an empty value is shown as it is.
            itemText.setText(data.getValue());

        }else {
            itemText.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            itemTitle.setVisibility(View.GONE);
        }
        TagGroupUtils.setTags(itemTitle, phones);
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
