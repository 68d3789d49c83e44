/*
 * Lists one city and, when tapped, posts the bound city over EventBus and closes the city-choosing
 * activity. The event tag depends on the hosting activity's launch extras, so the same row serves
 * both the regular and the global city choice.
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
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;

import org.simple.eventbus.EventBus;

public class PlatformLiveChooseCityItem extends BaseAdapterItem<PlatformLiveProductType.ListBean> {

    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.title)
    TextView title;
    private Activity activity;
    private String cityId;
    private PlatformLiveProductType.ListBean selectedCity;

    public PlatformLiveChooseCityItem(Activity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_choose_city;
    }

    @Override
    public void bindItem(PlatformLiveProductType.ListBean data, int position) {
        // The tap posts this bound data object itself, so receivers get the same instance the
        // adapter holds.
        this.selectedCity = data;
        cityId = data.getId() + "";
        title.setText(data.getName());
    }

    @Override
    public void onItemReady() {
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from the hosting activity's launch intent at tap time. After
                // posting, the activity is cast to PlatformLiveChooseCityActivity to close it, so
                // it must be of that type or the cast throws.
                Bundle bundle = activity.getIntent().getExtras();
                // Bundle.getBoolean returns false for a missing key. No extras at all gives
                // "chooseGlobalCity", extras without is_global or with it false give "chooseCity",
                // and is_global true gives "chooseGlobalCity".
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
