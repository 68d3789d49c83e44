/*
 * Shows one selectable service entry from a ServiceInfo and reports taps through EventBus.
 * bindItem keeps the bound object in a field, picks a checked or unchecked icon from isChoose, and
 * writes points, serial number, brand, type, title and a numbered description. onItemReady
 * attaches a row click listener that posts true under one tag and then the stored ServiceInfo
 * under another. Because the listener reads the field at click time, it reports whatever bindItem
 * stored last.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

public class ImplementServiceItem extends BaseAdapterItem<ServiceInfo> {
    @BindView(R.id.implement_service_choose)
    ImageView implementServiceChoose;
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
    private Activity activity;
    /**
     * Written by bindItem and read by the click listener, so the posted object follows the latest
     * bind of a recycled row.
     */
    private ServiceInfo serviceInfo;

    public ImplementServiceItem(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_implement_service;
    }

    @Override
    public void bindItem(ServiceInfo object, int position) {
        serviceInfo = object;
        if (object.isChoose()) {
            implementServiceChoose.setImageResource(R.drawable.operstion_taskcomplete);
        } else {
            implementServiceChoose.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
        }
        implementServicePoint.setText(object.getPoints() + "　" + object.getPoints_off_time() + "　" + object.getPoints_holiday());
        implementServiceSerialNo.setText(object.getSerial_no());
        if (object.getBrand() != null) {
            implementBrand.setText(object.getBrand().getName());
        } else {
            // A missing brand shows the unlimited string, while a missing type below shows
            // not_set.
            implementBrand.setText(ResourceHelper.getStringOrEmpty(R.string.unlimited));
        }

        if (object.getType() != null) {
            implementType.setText(object.getType().getName());
        } else {
            implementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        implementName.setText(object.getTitle());
        // Builds one numbered line per description entry: ["a","b"] becomes "1.a\n2.b\n", with a
        // trailing newline. An empty list gives an empty text.
        String string = "";
        for (int i = 0; i < object.getDescription().size(); i++) {
            string += (i + 1) + "." + object.getDescription().get(i) + "\n";
        }

        implementDescription.setText(string);
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // The two posts go out in order: first the notice under "ImplementServicetoFromActivity",
        // then the chosen service under "ImplementServiceChoose". Subscribers must use these exact
        // tags.
        implementServiceItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知activity
                EventBus.getDefault().post(true, "ImplementServicetoFromActivity");
                //将点击的选中的item传如
                EventBus.getDefault().post(serviceInfo, "ImplementServiceChoose");
            }
        });
    }
}
