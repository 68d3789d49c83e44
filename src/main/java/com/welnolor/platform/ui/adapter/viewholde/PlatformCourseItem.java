/*
 * Fills one course row in a list from a PlatformCourseRoomBean and opens the course player when
 * the row is tapped. bindItem runs for each bean and rewrites every view it touches, along with
 * the itemId and coverPath fields. onItemReady attaches a single click listener to curriculunCl
 * that reads those two fields at click time, so a tap always uses the most recently bound bean. An
 * optional category header links to PlatformCourseListActivity. The price, tag and brand views are
 * each shown or hidden depending on which bean values are present.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformCourseListActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class PlatformCourseItem extends BaseAdapterItem<PlatformCourseRoomBean> {

    @BindView(R.id.curriculun_title)
    TextView curriculunTitle;
    @BindView(R.id.curriculun_bug_count)
    TextView curriculunBugCount;
    @BindView(R.id.curriculun_price)
    TextView curriculunPrice;
    @BindView(R.id.curriculun_sales)
    TextView curriculunSales;
    @BindView(R.id.curriculun_iv)
    ImageView curriculunIv;
    @BindView(R.id.curriculun_cl)
    ConstraintLayout curriculunCl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.hot_more)
    LinearLayout hotMore;
    @BindView(R.id.course_cl)
    ConstraintLayout courseCl;
    @BindView(R.id.category_title)
    TextView categoryTitle;
    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;
    @BindView(R.id.curriculem_buy)
    ImageView curriculemBuy;
    private Activity activity;
    private String itemId;
    private String coverPath;

    /**
     * The activity is the context for both intents this row launches, and its type is checked
     * before the player is opened.
     */
    public PlatformCourseItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformCourseRoomBean bean, int position) {
        this.itemId = bean.getId();
        // With no category the whole header block is hidden. Otherwise the more-listener is
        // replaced on every bind, so a recycled row opens the category of its current bean.
        if (bean.getCategory() != null) {
            courseCl.setVisibility(View.VISIBLE);
            categoryTitle.setText(bean.getCategory().getName());
            hotMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PlatformCourseListActivity.class);
                    // The id is concatenated onto an empty string, so the list screen receives it
                    // as a String extra under the category key.
                    intent.putExtra("category", "" + bean.getCategory().getId());
                    intent.putExtra("title", bean.getCategory().getName());
                    BaseActivity.launchIntent(intent);
                }
            });
            if (bean.getCategory().isMore()) {
                hotMore.setVisibility(View.VISIBLE);
            } else {
                hotMore.setVisibility(View.GONE);
            }
        } else {
            courseCl.setVisibility(View.GONE);
        }

        // OR-ing the flag is idempotent, so repeated binds on a recycled row keep exactly one
        // strike-through on the original price.
        curriculunSales.getPaint().setFlags(curriculunSales.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // coverPath is reset to null when there is no cover, so the click handler never forwards a
        // cover from an earlier bean. The placeholder drawable serves both as the load fallback
        // and as the image when no cover exists.
        if (bean.getCoverImg() != null) {
            coverPath = bean.getCoverImg().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(curriculunIv, coverPath, R.drawable.platform_background_live_item));
        } else {
            coverPath = null;
            curriculunIv.setImageResource(R.drawable.platform_background_live_item);
        }

        curriculunTitle.setText(bean.getCourse_title());

        // Defaults to 0 when the bean has no watch count; a count of 12 shows as 12 followed by
        // the fixed suffix.
        String watchCount = "0";
        if (bean.getWatchedCount() != null) {
            watchCount = bean.getWatchedCount().getCount() + "";
        }
        curriculunBugCount.setText(watchCount + "人已学习");

        // A sale price of exactly 0 shows the fixed free label. Any other value is formatted by
        // NumberUtils.formatAmount into the RMB_replace string.
        String price = bean.getSale_price() == 0 ?
                "免费" : ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(bean.getSale_price() + ""));
        curriculunPrice.setText(price);
        // Only the null check decides this: any non-null getHavePurchased shows the icon, whatever
        // its value.
        if (bean.getHavePurchased() == null) {
            curriculemBuy.setVisibility(View.GONE);
        } else {
            curriculemBuy.setVisibility(View.VISIBLE);
        }

        // The struck-through original price appears only when it is above the sale price. For
        // example, price 199 with sale price 99 shows 199 struck out, while equal prices hide the
        // view.
        if (bean.getPrice() > bean.getSale_price()) {
            curriculunSales.setVisibility(View.VISIBLE);
            curriculunSales.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(bean.getPrice() + "")));
        } else {
            curriculunSales.setVisibility(View.GONE);
        }

        // Each of the three tag views below is shown only when its object exists and has a
        // non-empty name. Otherwise it is hidden, so a recycled row does not leave stale text
        // visible.
        if (bean.getVideoBrand() != null && !TextUtils.isEmpty(bean.getVideoBrand().getName())) {
            curriculunVideoBrand.setText(bean.getVideoBrand().getName());
            curriculunVideoBrand.setVisibility(View.VISIBLE);
        } else {
            curriculunVideoBrand.setVisibility(View.GONE);
        }

        if (bean.getLiveRealCategory() != null && !TextUtils.isEmpty(bean.getLiveRealCategory().getName())) {
            curriculunLiveRealCategory.setText(bean.getLiveRealCategory().getName());
            curriculunLiveRealCategory.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealCategory.setVisibility(View.GONE);
        }

        if (bean.getLiveRealTag() != null && !TextUtils.isEmpty(bean.getLiveRealTag().getName())) {
            curriculunLiveRealTag.setText(bean.getLiveRealTag().getName());
            curriculunLiveRealTag.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Attached once; itemId and coverPath are read when the tap happens, not when the listener
        // is created.
        curriculunCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is itself the player screen, it is flagged for a pending resume
                // before the next player is launched on top of it.
                if (activity instanceof PolyvCoursePlayerActivity)
                    ((PolyvCoursePlayerActivity) activity).setPendingResume(true);
                Intent pVideoIntent = PolyvCoursePlayerActivity.buildIntent(
                        activity, PolyvCoursePlayerActivity.PlayMode.portrait, itemId, coverPath);
                // Every launch from this row uses portrait play mode and sets isVlmsOnline to
                // true.
                pVideoIntent.putExtra("isVlmsOnline", true);
                BaseActivity.launchIntent(pVideoIntent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course;
    }
}
