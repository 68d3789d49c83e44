/*
 * Shows one approver in a reimbursement verify chain. It displays the user's name, colored and
 * marked with an icon by approval status, plus an optional next arrow. Everything is set once in
 * the constructor.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;

public class ItemReinmbursementVerifyItemView extends RelativeLayout {

    private TextView nameText;
    private ImageView verifyIcon;
    private ImageView nextIcon;
    private LinearLayout background;

    /**
     * getId and setId are overridden to use this field rather than the View base class id.
     */
    private int viewId;//标识

    private ViewListeners.ImageClickListener imageClickListener;

    /**
     * verifyRelsBean, its user and showNext must all be non-null. The name is read without a
     * check, and showNext is unboxed.
     */
    public ItemReinmbursementVerifyItemView(Context context, Boolean showNext, ReinmbursementInfo.ReimbursementVerifyRelsBean verifyRelsBean) {
        super(context);
        initView(context, showNext, verifyRelsBean);
    }

    private void initView(Context context, Boolean showNext, ReinmbursementInfo.ReimbursementVerifyRelsBean verifyRelsBean) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_verify_rels, this, true);
        nameText = rootView.findViewById(R.id.item_name);
        verifyIcon = rootView.findViewById(R.id.item_verify);
        nextIcon = rootView.findViewById(R.id.item_next);
        background = rootView.findViewById(R.id.item_background);

        nameText.setText(verifyRelsBean.getUser().getName());

        // Status 1 gives the verified icon with color c55a892, and status 2 the unverified icon
        // with cdf6452. Any other status hides the icon and uses c888888.
        switch (verifyRelsBean.getStatus()) {
            case 1:
                verifyIcon.setVisibility(VISIBLE);
                nameText.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                verifyIcon.setImageResource(R.drawable.icon_reimbursement_verify);
                break;
            case 2:
                verifyIcon.setVisibility(VISIBLE);
                nameText.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                verifyIcon.setImageResource(R.drawable.icon_reimbursement_unverify);
                break;
            default:
                verifyIcon.setVisibility(GONE);
                nameText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                break;
        }
        if (showNext == true) {
            nextIcon.setVisibility(VISIBLE);
        } else {
            nextIcon.setVisibility(GONE);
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
