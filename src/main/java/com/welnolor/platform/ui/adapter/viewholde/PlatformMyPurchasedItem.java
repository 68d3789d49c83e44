/*
 * Renders one purchased course as a list row and opens the course player when the row is tapped.
 * The views come from the ButterKnife binder. bindItem fills them from a PurchasedBean and saves
 * courseId and coverPath in fields. The click listener set in onItemReady reads those fields only
 * at tap time, so it uses whatever the latest bindItem stored. Each optional piece of data is
 * hidden with GONE when it is absent, so a recycled row never shows the previous row's text. A
 * paid price of exactly "0.00" is shown as the free label instead of a number.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformMyPurchasedMap;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.ResourceHelper;

public class PlatformMyPurchasedItem extends BaseAdapterItem<PlatformMyPurchasedMap.PurchasedBean> {
    @BindView(R.id.category_title)
    TextView categoryTitle;
    @BindView(R.id.curriculun_iv)
    ImageView curriculunIv;
    @BindView(R.id.curriculun_title)
    TextView curriculunTitle;
    @BindView(R.id.curriculun_price)
    TextView curriculunPrice;
    @BindView(R.id.curriculun_sales)
    TextView curriculunSales;
    @BindView(R.id.course_cl)
    ConstraintLayout courseCl;
    @BindView(R.id.curriculun_cl)
    ConstraintLayout curriculunCl;
    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;

    /**
     * courseId and coverPath carry data from bindItem to the click handler. They are only
     * overwritten when the bean has a course.
     */
    private String courseId;
    /**
     * Used as the context for the player intent, the delete-free dialogs and nothing else in this
     * class.
     */
    private Activity activity;
    private String coverPath;

    public PlatformMyPurchasedItem(Activity activity){
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformMyPurchasedMap.PurchasedBean purchasedBean, int position) {
        // The category header appears only when getFristStr is non-null and non-empty. Otherwise
        // the whole courseCl block is removed from the layout.
        if (!TextUtils.isEmpty( purchasedBean.getFristStr())) {
            courseCl.setVisibility(View.VISIBLE);
            categoryTitle.setText(purchasedBean.getFristStr());
        } else {
            courseCl.setVisibility(View.GONE);
        }
        // The strike-through marks the original price. It is added to the paint's other flags.
        curriculunSales.getPaint().setFlags(curriculunSales.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (purchasedBean.getCourse() != null){
            courseId = purchasedBean.getCourse().getId();
            // With no cover image, the placeholder drawable is set directly and coverPath is
            // cleared, so the player is not handed the previous row's cover.
            if (purchasedBean.getCourse().getCoverImg() != null) {
                coverPath = purchasedBean.getCourse().getCoverImg().getPath();
                ImageLoader.getInstance().load(ImageLoader.buildRequest(curriculunIv, coverPath, R.drawable.platform_background_live_item));
            } else {
                coverPath = null;
                curriculunIv.setImageResource(R.drawable.platform_background_live_item);
            }
            curriculunTitle.setText(purchasedBean.getCourse().getCourse_title());
        }
        String price;
        // This is a string comparison, so only the exact text "0.00" counts as free. For example,
        // "0.00" becomes "免费", "39.90" stays "39.90", and "0" would be printed as a price.
        if (!"0.00".equals(purchasedBean.getPaid_price())) {
            price = purchasedBean.getPaid_price();
        } else {
            price = "免费";
        }
        // The chosen text is inserted into the RMB_replace format string, so the currency mark
        // wraps both numbers and the free label.
        curriculunPrice.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{price}));
        // TextUtils.isEmpty treats null the same as "", so a missing original price hides the
        // struck-through view entirely.
        if (TextUtils.isEmpty(purchasedBean.getOrig_price())){
            curriculunSales.setVisibility(View.GONE);
        }else {
            curriculunSales.setVisibility(View.VISIBLE);
            curriculunSales.setText(purchasedBean.getOrig_price() + "");
        }
        // Each of the three tags needs the course, its sub-object and a non-empty name. Failing
        // any of these hides the tag, so a reused row does not keep a stale label.
        if (purchasedBean.getCourse()!= null &&
                purchasedBean.getCourse().getVideoBrand() != null &&
                !TextUtils.isEmpty(purchasedBean.getCourse().getVideoBrand().getName())){
            curriculunVideoBrand.setText(purchasedBean.getCourse().getVideoBrand().getName());
            curriculunVideoBrand.setVisibility(View.VISIBLE);
        }else {
            curriculunVideoBrand.setVisibility(View.GONE);
        }
        if (purchasedBean.getCourse()!= null &&
                purchasedBean.getCourse().getVideoRealCategory() != null &&
                !TextUtils.isEmpty(purchasedBean.getCourse().getVideoRealCategory().getName())){
            curriculunLiveRealCategory.setText(purchasedBean.getCourse().getVideoRealCategory().getName());
            curriculunLiveRealCategory.setVisibility(View.VISIBLE);
        }else {
            curriculunLiveRealCategory.setVisibility(View.GONE);
        }
        if (purchasedBean.getCourse()!= null &&
                purchasedBean.getCourse().getVideoRealTag() != null &&
                !TextUtils.isEmpty(purchasedBean.getCourse().getVideoRealTag().getName())){
            curriculunLiveRealTag.setText(purchasedBean.getCourse().getVideoRealTag().getName());
            curriculunLiveRealTag.setVisibility(View.VISIBLE);
        }else {
            curriculunLiveRealTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        curriculunCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player opens in portrait mode with the courseId and coverPath held at the
                // moment of the tap.
                Intent intent = PolyvCoursePlayerActivity.buildIntent(activity,PolyvCoursePlayerActivity.PlayMode.portrait,courseId,coverPath);
                intent.putExtra("isVlmsOnline", true);
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * The inflated layout must contain every id that the binder looks up, or binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_my_purchased;
    }
}
