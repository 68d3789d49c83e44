/*
 * Shows one ServiceInfo as a selectable list row. bindItem fills the title, serial number, points,
 * brand, type and numbered description, and sets the check icon from isChoose. The row click set
 * up in onItemReady flips that flag, swaps the icon and posts the item on the default EventBus
 * under a tag naming the new state. Because the click handler reads the info field, it acts on
 * whichever item was bound last.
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

public class CaseServiceItem extends BaseAdapterItem<ServiceInfo> {

    @BindView(R.id.case_service_choose)
    ImageView caseServiceChoose;
    @BindView(R.id.case_name)
    TitleTextView caseName;
    @BindView(R.id.case_service_serial_no)
    TitleTextView caseServiceSerialNo;
    @BindView(R.id.case_service_point)
    TitleTextView caseServicePoint;
    @BindView(R.id.case_brand)
    TitleTextView caseBrand;
    @BindView(R.id.case_type)
    TitleTextView caseType;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_service_item_rl)
    RelativeLayout caseServiceItemRl;


    private Activity activity;
    /**
     * Holds the last item passed to bindItem; the click listener reads and changes it.
     */
    private ServiceInfo info;

    public CaseServiceItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(ServiceInfo info, int position) {
        this.info = info;

        if (info.isChoose()) {
            caseServiceChoose.setImageResource(R.drawable.operstion_taskcomplete);
        } else {
            caseServiceChoose.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
        }
        // Joins three values with a full-width space (U+3000): points 10, off-time 15 and holiday
        // 20 show as 10, 15 and 20 separated by two such spaces. A null part prints as the text
        // null.
        caseServicePoint.setText(info.getPoints() + "　" + info.getPoints_off_time() + "　" + info.getPoints_holiday());
        caseServiceSerialNo.setText(info.getSerial_no());
        // A missing brand falls back to the unlimited string, and a missing type below falls back
        // to not_set.
        if (info.getBrand() != null) {
            caseBrand.setText(info.getBrand().getName());
        } else {
            caseBrand.setText(ResourceHelper.getStringOrEmpty(R.string.unlimited));
        }
        if (info.getType() != null) {
            caseType.setText(info.getType().getName());
        } else {
            caseType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        caseName.setText(info.getTitle());

        // Numbered list, one entry per line
        String description = "";
        // For example, ["Clean", "Repair"] becomes "1.Clean\n2.Repair\n", with a trailing newline;
        // an empty list leaves the text empty.
        for (int index = 0; index < info.getDescription().size(); index++) {
            description += (index + 1) + "." + info.getDescription().get(index) + "\n";
        }
        caseDescription.setText(description);
    }

    @Override
    public void onItemReady() {
        super.onItemReady();

        caseServiceItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before setChoose, so at post time the object still carries
                // the previous choose value; the tag names the state being switched to.
                if (info.isChoose()) {
                    caseServiceChoose.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
                    EventBus.getDefault().post(info, "caseServiceChooseFalse");
                    info.setChoose(false);
                } else {
                    caseServiceChoose.setImageResource(R.drawable.operstion_taskcomplete);
                    EventBus.getDefault().post(info, "caseServiceChooseTrue");
                    info.setChoose(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_case_service;
    }
}
