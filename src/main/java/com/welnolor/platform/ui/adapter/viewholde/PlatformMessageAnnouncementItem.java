/*
 * Shows one announcement row: an optional date header, then time, title and description text taken
 * from a list entry. Holders are reused, so each bind overwrites the text and sets the header's
 * visibility either way.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMessageAnnouncementList;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;

public class PlatformMessageAnnouncementItem extends BaseAdapterItem<PlatformMessageAnnouncementList.ListBean> {
    @BindView(R.id.announcement_date)
    TextView announcementDate;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.announcement_time)
    TextView announcementTime;
    @BindView(R.id.announcement_title)
    TextView announcementTitle;
    @BindView(R.id.announcement_contant)
    TextView announcementContant;
    @BindView(R.id.reserves_background)
    ConstraintLayout reservesBackground;
    private Activity activity;

    public PlatformMessageAnnouncementItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformMessageAnnouncementList.ListBean data, int position) {

        // TextUtils.isEmpty is true for both null and "", and either case hides the header.
        // Visibility is set in both branches because a reused holder may still show the header
        // from an earlier row.
        if (!TextUtils.isEmpty(data.getFristStr())) {
            announcementDate.setVisibility(View.VISIBLE);
            announcementDate.setText(data.getFristStr());
        } else {
            announcementDate.setVisibility(View.GONE);
        }

        // These three are set on every bind, so a recycled row never keeps the previous entry's
        // text.
        announcementTime.setText(data.getTime());
        announcementTitle.setText(data.getTitle());
        announcementContant.setText(data.getDescription());


    }


    @Override
    public void onItemReady() {
        super.onItemReady();
    }




    @Override
    public int getLayoutId() {
        return R.layout.item_platform_message_announcement;
    }

}
