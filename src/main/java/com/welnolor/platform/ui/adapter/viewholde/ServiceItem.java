/*
 * Fills one list row with a ServiceInfo and keeps it current. bindItem records the service id
 * through showInfo, writes the fields, and makes the row open ServiceInfoActivity with the id and
 * the update and delete flags. When an event tagged setEditServiceInfo carries a ServiceInfo with
 * the same id, setEditServiceInfo runs showInfo again, so the row repaints without the adapter
 * rebinding it.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.ui.activity.ServiceInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.TagGroupUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class ServiceItem extends BaseAdapterItem<ServiceInfo> {
    @BindView(R.id.implement_service_serial_no)
    TitleTextView implementServiceSerialNo;
    @BindView(R.id.implement_brand)
    TitleTextView implementBrand;
    @BindView(R.id.implement_type)
    TitleTextView implementType;
    @BindView(R.id.implement_name)
    TitleTextView implementName;
    @BindView(R.id.implement_description)
    TitleBackgroundText implementDescription;
    @BindView(R.id.implement_service_item_rl)
    RelativeLayout implementServiceItemRl;
    @BindView(R.id.implement_service_point)
    TitleTextView implementServicePoint;
    @BindView(R.id.implement_brand_tag)
    SuperTagGroup implementBrandTag;
    @BindView(R.id.implement_type_tag)
    SuperTagGroup implementTypeTag;

    private Activity activity;
    private ServiceInfo serviceInfo;
    private String serviceId;

    public ServiceItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service;
    }

    @Override
    public void bindItem(final ServiceInfo info, int position) {
        serviceInfo = info;
        showInfo(info);

        // The listener captures the info passed to this call. A later event refresh changes the
        // shown text, but the extras sent on click still come from the item bound here.
        implementServiceItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ServiceInfoActivity.class);
                intent.putExtra("serviceId", info.getId());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("can_delete", info.isCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });
    }


    private void showInfo(ServiceInfo info) {
        serviceId = info.getId();

        implementServicePoint.setText(info.getPoints() + "　" + info.getPoints_off_time() + "　" + info.getPoints_holiday());
        implementServiceSerialNo.setText(info.getSerial_no());
        List<String> typeList = new ArrayList<>();
        // A missing type or blank name shows the not_set text and leaves typeList empty, so the
        // setTags call after the branch gets an empty list. Otherwise the label shows a single
        // space and the tag group shows the one name.
        if (info.getType() == null || TextUtil.isEmpty(info.getType().getName())) {
            TagGroupUtils.clearTags(implementTypeTag);
            implementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            implementType.setText(" ");
            typeList.clear();
            typeList.add(info.getType().getName());
        }
        TagGroupUtils.setTags(implementTypeTag, typeList);
        List<String> brandList = new ArrayList<>();
        // Same scheme for brand, except the fallback text is the unlimited string rather than
        // not_set.
        if (info.getBrand() == null || TextUtil.isEmpty(info.getBrand().getName())) {
            TagGroupUtils.clearTags(implementBrandTag);
            implementBrand.setText(ResourceHelper.getStringOrEmpty(R.string.unlimited));
        } else {
            implementBrand.setText(" ");
            brandList.clear();
            brandList.add(info.getBrand().getName());
        }
        TagGroupUtils.setTags(implementBrandTag, brandList);
        implementName.setText(info.getTitle());
        String description = "";
        // Only the first entry decides whether any description is shown. When it is non-empty,
        // every entry is numbered from 1 with a trailing newline, empty later ones included, so
        // ["wash","dry"] becomes "1.wash\n2.dry\n".
        if (info.getDescription() != null && info.getDescription().size() > 0 && !TextUtils.isEmpty(info.getDescription().get(0))) {
            for (int i = 0; i < info.getDescription().size(); i++)
                description += (i + 1) + "." + info.getDescription().get(i) + "\n";
            implementDescription.setText(description);
        } else {
            implementDescription.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

    }

    @Subscriber(tag = "setEditServiceInfo")
    public void setEditServiceInfo(ServiceInfo info) {
        LogUtils.log("", "setServiceInfo 收到通知 : " + info.getId());
        // serviceId is assigned in showInfo, so this match expects bindItem to have run already;
        // events for other ids are ignored.
        if (serviceId.equals(info.getId())) {
            showInfo(info);
        }
    }
}
