/*
 * Shows one city taken from an IdNameBean and, when tapped, posts it over EventBus as a
 * PlatformLiveProductType.ListBean, then closes the city-choosing activity. The tag follows the
 * activity's is_global extra in the same way as in PlatformLiveChooseCityItem, so receivers get
 * the same bean type from both rows.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformLiveChooseCityActivity;
import com.welnolor.platform.model.IdNameBean;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;

import org.simple.eventbus.EventBus;

public class PlatformLiveChooseStatusCityItem extends BaseAdapterItem<IdNameBean> {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choose_city_background)
    ConstraintLayout chooseCityBackground;
    private Activity activity;
    private String cityId;
    /**
     * There is one instance per item, overwritten on every bindItem call, so a tap posts the id
     * and name from the latest bind.
     */
    private PlatformLiveProductType.ListBean selectedCity = new PlatformLiveProductType.ListBean();

    public PlatformLiveChooseStatusCityItem(Activity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_choose_status_city;
    }

    @Override
    public void bindItem(IdNameBean data, int position) {
        cityId = data.getId() + "";
        title.setText(data.getName());
        selectedCity.setName(data.getName());
        // The id is turned into text because ListBean holds its id as a String.
        selectedCity.setId(data.getId() + "");
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // The hosting activity must be a PlatformLiveChooseCityActivity, because after posting,
        // the click handler casts it to that type to close it.
        chooseCityBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null && !bundle.getBoolean("is_global")) {
                    EventBus.getDefault().post(selectedCity, "chooseCity");
                } else {
                    EventBus.getDefault().post(selectedCity, "chooseGlobalCity");
                }
                ((PlatformLiveChooseCityActivity) activity).closeActivity();
            }
        });
    }

}
