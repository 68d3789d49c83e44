/*
 * Renders one person slot in a reimbursement photo row, or an add button when the bean is null.
 * Delete and background taps are forwarded to the PhotoClickListener set through
 * setOnImageClickListener. Both handlers check for a null listener, so taps before one is set do
 * nothing. With a bean, the two flags decide whether the next arrow and delete icon show, the
 * avatar is loaded or defaulted, and the status picks a verify icon. The view id and userId are
 * plain fields that callers set and read.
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
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.ui.listener.ViewListeners;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ItemReinmbursementPhotoView extends RelativeLayout {

    private TextView nameText;
    private RoundImageView headImage;
    private RelativeLayout background;
    private ImageView verifyIcon;
    private ImageView nextIcon;
    private ImageView deleteIcon;
    private LinearLayout imageContainer;

    /**
     * getId and setId are overridden to read and write this field instead of the View base class
     * id.
     */
    private int viewId;//标识

    /**
     * Only stored and returned; nothing in this class fills it from the bean.
     */
    private String userId;

    private ViewListeners.PhotoClickListener imageClickListener;

    /**
     * When viewBean is non-null, isStart and showNext are unboxed in comparisons, so both must be
     * non-null then.
     */
    public ItemReinmbursementPhotoView(Context context, Boolean isStart, Boolean showNext, ReinmbursementPhotoViewBean viewBean) {
        super(context);
        initView(context, isStart, showNext, viewBean);
    }

    private void initView(Context context, Boolean isStart, Boolean showNext, ReinmbursementPhotoViewBean viewBean) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_reinmbursement_photo_view, this, true);
        nameText = rootView.findViewById(R.id.item_name);
        headImage = rootView.findViewById(R.id.my_head);
        verifyIcon = rootView.findViewById(R.id.item_verify);
        nextIcon = rootView.findViewById(R.id.item_next);
        deleteIcon = rootView.findViewById(R.id.item_delete);
        background = rootView.findViewById(R.id.item_background);
        imageContainer = rootView.findViewById(R.id.item_image_ll);
        // Hidden up front so the add-button slot never shows a status icon; the bean branch sets
        // it again by status.
        verifyIcon.setVisibility(GONE);
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null)
                    imageClickListener.onDeleteClick(v);
            }
        });
        // Every slot, including person slots, reports a background tap as onAddClick, and the
        // listener tells slots apart by the view it receives.
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null)
                    imageClickListener.onAddClick(v);
            }
        });
        //添加按钮
        if (viewBean == null) {
            // In the add-button slot the next and delete icons are not touched, so they keep their
            // layout visibility.
            headImage.setImageResource(R.drawable.icon_reimbursement_add);
            nameText.setVisibility(GONE);
        } else {
            if (showNext == true) {
                nextIcon.setVisibility(VISIBLE);
            } else {
                nextIcon.setVisibility(GONE);
            }
            if (isStart == true) {
                deleteIcon.setVisibility(VISIBLE);
            } else {
                deleteIcon.setVisibility(GONE);
            }
            nameText.setText(viewBean.getName());
            nameText.setVisibility(VISIBLE);
            if (viewBean.getAvatar() != null && !TextUtil.isEmpty(viewBean.getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(headImage, viewBean.getAvatar().getName(), viewBean.getSex()));
            } else {
                headImage.setImageResource(R.drawable.my_head_man);
            }
            // Status 1 shows the verified icon and status 2 the unverified one. Any other value
            // hides the icon.
            switch (viewBean.getStatus()) {//审核流程
                case 1:
                    verifyIcon.setVisibility(VISIBLE);
                    verifyIcon.setImageResource(R.drawable.icon_reimbursement_verify);
                    break;
                case 2:
                    verifyIcon.setVisibility(VISIBLE);
                    verifyIcon.setImageResource(R.drawable.icon_reimbursement_unverify);
                    break;
                default:
                    verifyIcon.setVisibility(GONE);
                    break;
            }
        }


    }

    public void setOnImageClickListener(ViewListeners.PhotoClickListener listener) {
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
