/*
 * Renders one selectable row in the download picker from a PlatformDownloadBean, showing its
 * duration, its title and a status icon. bindItem maps the bean's status to the row's enabled
 * state and icon, and starts or stops a spinning animation on that icon. It also installs a click
 * listener that toggles the bean's choose flag and asks the host to refresh. The host activity
 * must be a PlatformDownloadChooseActivity, because the listener casts it without a check.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformDownloadChooseActivity;
import com.welnolor.platform.model.PlatformDownloadBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.StringUtils;

public class PlatformDownloadChooseItem extends BaseAdapterItem<PlatformDownloadBean> {


    @BindView(R.id.download_choose_iv)
    ImageView downloadChooseIv;
    @BindView(R.id.download_durtion)
    TextView downloadDurtion;
    @BindView(R.id.download_title)
    TextView downloadTitle;
    @BindView(R.id.download_ll)
    RelativeLayout downloadLl;
    private Activity activity;

    public PlatformDownloadChooseItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformDownloadBean bean, int position) {
        downloadDurtion.setText(StringUtils.stripLeadingZeroTime(bean.getDuration()));
        downloadTitle.setText(bean.getTitle());

        // Status 0 is the only choosable state and shows the selected or unselected icon. Statuses
        // 1, 2 and 3 disable the row and set a fixed icon, and only 3 spins. A status outside 0 to
        // 3 matches no case, so the enabled state, icon and animation stay as the previous bind
        // left them.
        switch (bean.getStatus()) {
            case 0:
                downloadLl.setEnabled(true);
                updateChooseIcon(bean.isChoose());
                // Stopping the animation in every case except 3 matters, because a recycled row
                // may still be spinning from an earlier status-3 bean.
                updateLoadingAnimation(false);
                break;
            case 1:
                downloadLl.setEnabled(false);
                downloadChooseIv.setImageResource(R.drawable.platform_downloading);
                updateLoadingAnimation(false);
                break;
            case 2:
                downloadLl.setEnabled(false);
                downloadChooseIv.setImageResource(R.drawable.paltform_download_finish);
                updateLoadingAnimation(false);
                break;
            case 3:
                downloadLl.setEnabled(false);
                downloadChooseIv.setImageResource(R.drawable.platform_download_loading);
                updateLoadingAnimation(true);
                break;
        }
        // A disabled view does not deliver clicks, so only status 0 rows toggle. The bean is
        // flipped before the host's refreshDownloadAll is called.
        downloadLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChoose(!bean.isChoose());
                ((PlatformDownloadChooseActivity) activity).refreshDownloadAll();
                updateChooseIcon(bean.isChoose());
            }
        });
    }

    /**
     * Empty because the click listener is attached in bindItem instead, where it can capture the
     * bean of each bind.
     */
    @Override
    public void onItemReady() {
    }

    private void updateChooseIcon(boolean isChoose) {
        if (isChoose) {
            downloadChooseIv.setImageResource(R.drawable.icon_selected);
        } else {
            downloadChooseIv.setImageResource(R.drawable.icon_unselected);
        }
    }

    private void updateLoadingAnimation(boolean isChooseLoading) {
        if (isChooseLoading) {
            // The pivot sits at half the view's own width and height, so the icon spins in place.
            // One full turn takes 1000 ms and repeats until clearAnimation is called.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            downloadChooseIv.startAnimation(rotateAnimation);
        } else {
            downloadChooseIv.clearAnimation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_download_choose;
    }
}
