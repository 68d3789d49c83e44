/*
 * A photo list built from a styled layout: after the attributes are read once, setData rebuilds
 * one removable item per bean in a flow layout and may add a trailing add button. Delete clicks
 * remove the item view and drop the matching bean from the shared beans list. Tapping the add
 * button posts that same list as a sticky EventBus event, then launches the add screen with the
 * photo type and the choice mode. Changes to the enabled flag only show after the next setData
 * call, which reads it when building the items.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ReinmbuesementAddActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.simple.eventbus.EventBus;

public class ReinmbursementPhotoView extends RelativeLayout implements View.OnClickListener {

    private TextView titleView;
    private FlowLayout flowLayout;
    private LinearLayout imageLayout;
    private TextView mustView;
    private Context context;
    private Boolean enabled;
    private Boolean showSeparator;
    private Boolean required;
    private Boolean multiChoose;
    private String photoType;
    public static String settleAccountsType = "settle_accounts";
    public static String carbonCopyType = "reimbursement_carbon_copy";
    public static String verifyType = "reimbursement_verify";

    /**
     * Replaced by the caller's list in setData. The list is not copied, so deletes also remove
     * from the caller's list.
     */
    private ArrayList<ReinmbursementPhotoViewBean> beans = new ArrayList<>();
    /**
     * Indexed by each item's id, which setData sets to the bean's position.
     */
    private ArrayList<ItemReinmbursementPhotoView> itemViews = new ArrayList<>();

    public ReinmbursementPhotoView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor inflates the layout and reads the attributes. The other two only store
     * the context.
     */
    public ReinmbursementPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public ReinmbursementPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_reinmbursement_photo, this, true);
        titleView = (TextView) findViewById(R.id.rp_title);
        flowLayout = (FlowLayout) findViewById(R.id.rp_fl);
        imageLayout = (LinearLayout) findViewById(R.id.rp_image);
        mustView = (TextView) findViewById(R.id.rp_must);

        // enabled and multiChoose default to true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReinmbursementPhotoView);
        String title = typedArray.getString(R.styleable.ReinmbursementPhotoView_photoTitle);
        enabled = typedArray.getBoolean(R.styleable.ReinmbursementPhotoView_enabled, true);
        showSeparator = typedArray.getBoolean(R.styleable.ReinmbursementPhotoView_showSeparator, false);
        required = typedArray.getBoolean(R.styleable.ReinmbursementPhotoView_required, false);
        multiChoose = typedArray.getBoolean(R.styleable.ReinmbursementPhotoView_multiChoose, true);
        typedArray.recycle();
        titleView.setText(title);
        // INVISIBLE rather than GONE keeps the marker's space, so the title does not shift.
        if (required) {
            mustView.setVisibility(VISIBLE);
        } else {
            mustView.setVisibility(INVISIBLE);
        }
        if (enabled) {
            imageLayout.setVisibility(VISIBLE);
        } else {
            imageLayout.setVisibility(GONE);
        }
    }

    /**
     * Clears the previous items before rebuilding, so repeated calls do not stack views.
     */
    public void setData(ArrayList<ReinmbursementPhotoViewBean> beans, String photoType) {
        this.photoType = photoType;
        this.beans = beans;
        itemViews.clear();
        flowLayout.removeAllViews();
        if (enabled) {
            imageLayout.setVisibility(VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < this.beans.size(); i++) {
            boolean isShow = false;
            // Only items before the last get a separator. With three beans and showSeparator set,
            // items 0 and 1 get one and item 2 does not.
            if (showSeparator && i != this.beans.size() - 1) {
                isShow = true;
            }
            final ItemReinmbursementPhotoView item = new ItemReinmbursementPhotoView(context, enabled, isShow, this.beans.get(i));
            // The view id doubles as the index into itemViews for the delete handler.
            item.setId(i);
            // The bean id is kept so the delete handler finds the bean by identity, not by
            // position.
            item.setUserId(this.beans.get(i).getId());
            item.setOnImageClickListener(new ViewListeners.PhotoClickListener() {
                @Override
                public void onDeleteClick(View v) {
                    final int id = item.getId();
                    flowLayout.removeView(itemViews.get(id));
                    for (int i = 0; i < ReinmbursementPhotoView.this.beans.size(); i++) {
                        // Matches on the bean id held by the item, so every bean with that id is a
                        // candidate for removal.
                        if (ReinmbursementPhotoView.this.beans.get(i).getId().equals(item.getUserId())) {
                            ReinmbursementPhotoView.this.beans.remove(i);
                        }
                    }
                    // In single-choice mode the add button is only present while the list is empty,
                    // so it appears again once the last entry has been deleted.
                    if (!multiChoose && ReinmbursementPhotoView.this.beans.size() == 0 && enabled) {
                        addAddButton();
                    }
                }

                @Override
                public void onAddClick(View v) {

                }
            });
            itemViews.add(item);
            flowLayout.addView(item);
        }
        // In multi-choice mode the add button always follows the items; in single-choice mode it
        // is shown only for an empty list.
        if ((multiChoose || this.beans.size() == 0) && enabled) {
            addAddButton();
        }
    }

    /**
     * The add item has no bean. Its tag records how many beans existed when it was added.
     */
    private void addAddButton() {
        final ItemReinmbursementPhotoView item = new ItemReinmbursementPhotoView(context, enabled, false, null);
        item.setTag(beans.size());
        item.setOnImageClickListener(new ViewListeners.PhotoClickListener() {
            @Override
            public void onDeleteClick(View v) {

            }

            @Override
            public void onAddClick(View v) {
                // Posted as sticky before the launch, so the screen can still receive the list
                // when it registers after the post.
                EventBus.getDefault().postSticky(beans, "ReinmbursementMember");
                Intent aimIntent = new Intent(context, ReinmbuesementAddActivity.class);
                aimIntent.putExtra("photoType", photoType);
                // Passes the choice mode, so the add screen knows whether more than one entry may
                // be picked.
                aimIntent.putExtra("isMoreChoose", multiChoose);
                BaseActivity.launchIntent(aimIntent);
            }
        });
        flowLayout.addView(item);
    }

    /**
     * Only stores the flag. Visibility and the add button follow it on the next setData.
     */
    public void setEnable(boolean b) {
        enabled = b;
    }

    @Override
    public void onClick(View v) {
        // Only logs the view. No child is wired to this listener here.
        LogUtils.log("点击View : " + v);
    }

    private ViewListeners.UploadPhotoListener uploadListener;

    public void setOnUploadPhotoViewClickListener(ViewListeners.UploadPhotoListener listener) {
        this.uploadListener = listener;
    }
}
