/*
 * Shows one carbon-copy recipient of a reimbursement as a name and a round avatar, filled from a
 * ReimbursementCarbonCopyRelsBean in the constructor. It also keeps its own id value through
 * overridden getId and setId.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.ui.listener.ViewListeners;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ItemReinmbursementCopyRelsItemView extends RelativeLayout {

    private TextView nameText;
    private RoundImageView headImage;
    private LinearLayout background;

    /**
     * getId and setId are overridden to use this field, so callers of those methods see this value
     * rather than the id held by the View base class.
     */
    private int viewId;//标识

    private ViewListeners.ImageClickListener imageClickListener;

    public ItemReinmbursementCopyRelsItemView(Context context, ReinmbursementInfo.ReimbursementCarbonCopyRelsBean relsBean) {
        super(context);
        initView(context, relsBean);
    }
    private void initView(Context context, ReinmbursementInfo.ReimbursementCarbonCopyRelsBean relsBean) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_carbon_copy_rels, this, true);
        nameText = rootView.findViewById(R.id.item_name);
        headImage = rootView.findViewById(R.id.my_head);
        background = rootView.findViewById(R.id.item_background);


        // The avatar is requested only when an avatar object exists and TextUtil.isEmpty is false for its
        // name. The sex goes into the request, and every other case falls back to the default
        // head.
        if (relsBean.getUser() != null) {
            // The user object must have a name to show here; the avatar check below needs the
            // avatar object to be non-null before reading its name.
            nameText.setText(relsBean.getUser().getName());
            if (relsBean.getUser().getAvatar() != null && !TextUtil.isEmpty(relsBean.getUser().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(headImage, relsBean.getUser().getAvatar().getName(),relsBean.getUser().getSex()));
            } else {
                headImage.setImageResource(R.drawable.my_head_man);
            }
            headImage.setVisibility(View.VISIBLE);
        } else {
            // Without a user, the avatar is removed from layout with GONE and the name keeps
            // whatever text the layout defines.
            headImage.setVisibility(View.GONE);

        }
    }

    public void setOnImageClickListener(ViewListeners.ImageClickListener listener) {
        imageClickListener = listener;
    }

    @Override
    public int getId() {
        return viewId;
    }

    @Override
    public void setId(int id) {
        viewId = id;
    }
}
