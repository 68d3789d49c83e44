/*
 * Shows one supplier's details above a message list, building on the base leave-message activity.
 * initData reads the supplier id from the extras and requests the supplier; loadData repeats that
 * request on a reload. A response with code "200" is passed to showSupplierInfo, which fills the
 * views, hands the comment count to the message fragment and asks it for this supplier's messages.
 * Scrolling to the bottom requests more messages for the same id.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetSupplierInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.TagGroupUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SupplierLeaveMessageActivity extends BaseLeaveMessageActivity {


    @BindView(R.id.supplier_title)
    ClientNameView supplierTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.supplier_creat_by)
    TextView supplierCreatBy;
    @BindView(R.id.supplier_message)
    TextView supplierMessage;
    @BindView(R.id.supplier_payment_cycle)
    TitleTextView supplierPaymentCycle;
    @BindView(R.id.supplier_tags)
    TitleTextView supplierTags;
    @BindView(R.id.supplier_tags_text)
    SuperTagGroup supplierTagsText;
    @BindView(R.id.supplier_main_products)
    TitleTextView supplierMainProducts;
    @BindView(R.id.supplier_description)
    TitleBackgroundText supplierDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.supplier_item_rl)
    RelativeLayout supplierItemRl;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;

    /**
     * Starts empty, but becomes null when the extras lack the key; TextUtils.isEmpty treats both
     * cases the same, so no request is made.
     */
    private String supplierId = "";
    @Override
    protected void initViews() {
        // The base setup runs first; then the title is made non-editable and the schedule section
        // is hidden for every supplier, whatever the data.
        super.initViews();
        supplierTitle.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            supplierId = bundle.getString("supplierId");
        }
        if (!TextUtils.isEmpty(supplierId)){
            loadSupplierInfo(supplierId);
        }
    }

    @Override
    protected void onScrollBottom() {
        // The base handling runs before more messages are requested for the current supplier.
        super.onScrollBottom();
        // The "12" must match the value given to requestMessages in showSupplierInfo; both name
        // the same comment target.
        leaveMessageFragment.loadMessages(supplierId,"12",true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_supplier;
    }

    /**
     * A reload first runs the base loading and then fetches the supplier again, which rewrites
     * every field in showSupplierInfo.
     */
    @Override
    public void loadData(boolean showLoading) {
        super.loadData(showLoading);
        if (!TextUtils.isEmpty(supplierId)) {
            loadSupplierInfo(supplierId);
        }
    }

    public void loadSupplierInfo(String id) {
        // The subscriber receives an untyped Object, and onNext casts it to
        // PackResponse<GetSupplierInfo> before handling it.
        subscribe(ApiClient.getInstance()
                .getSupplierInfo(id), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<GetSupplierInfo>) o);
            }

            public void handleResponse(PackResponse<GetSupplierInfo> response) {
                // The base subscriber's onNext runs first, before the response code is examined.
                super.onNext(response);
                LogUtils.log("", "请求成功 getScheduleEdit : " + response);
                String code = response.getCode();
                // Only code "200" updates the screen. Any other code leaves it as it was but still
                // ends the refresh.
                switch (code) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        // Only the model inside the response data is passed on; the rest of the
                        // response is not used.
                        GetSupplierInfo data = response.getData();
                        showSupplierInfo(data.getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }

            // On failure only the base error handling and a log line run, so the views keep their
            // previous values.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getScheduleEdit : " + e.getMessage());
            }
        });
    }


    public void showSupplierInfo(GetSupplierInfo.ModelBean model){
        // An empty or null name shows the "not set" text inside the name template; a present name
        // is shown as is, without the template.
        if (TextUtil.isEmpty(model.getName())){
            supplierTitle.setText(ResourceHelper.formatResourceString(R.string.supplier_name_title_replace,ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }else{
            supplierTitle.setText(model.getName());
        }
        List<String> supplies = new ArrayList<>();

        supplies.clear();
        // When a tag name exists, the list gets that one name and the label is set to a single
        // space. Otherwise the tag group is cleared, the label shows "not set" and the tag group
        // gets a white background. In both cases setTags then runs, with either one name or an
        // empty list.
        if (model.getSupplierTags()!=null&&!TextUtils.isEmpty(model.getSupplierTags().getName())){
            supplies.add(model.getSupplierTags().getName());
            supplierTags.setText(" ");
        } else {
            TagGroupUtils.clearTags(supplierTagsText);
            supplierTags.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            supplierTagsText.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        }
        TagGroupUtils.setTags(supplierTagsText,supplies);

        // When a creator exists and the avatar has a name, the image request is given the
        // creator's sex as its third value; without an avatar name the default head image is set.
        // Without a creator, only the "not set" text is shown and the head image stays unchanged.
        if (model.getCreatedBy()!=null){
            supplierCreatBy.setText(model.getCreatedBy().getName());
            if (model.getCreatedBy().getAvatar()!=null&&!TextUtil.isEmpty(model.getCreatedBy().getAvatar().getName())){
                LogUtils.log("","获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead,model.getCreatedBy().getAvatar().getName(),model.getCreatedBy().getSex()));
            }else{
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }else{
            supplierCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // These three fields are set straight from the model, with no "not set" fallback, unlike
        // the name and the tag.
        supplierMainProducts.setText(model.getMain_products());
        supplierDescription.setText(model.getDescription());
        supplierPaymentCycle.setText(model.getPayment_cycle());

        // The update time is formatted by DateUtils and then placed into the updated-time
        // template.
        supplierMessage.setText(ResourceHelper.formatResourceString(R.string.updated_time_replace, DateUtils.formatDate(model.getUpdated_at())));

        // When the fragment is absent, both the count and the message request are skipped. A
        // missing comment count is shown as 0.
        if (leaveMessageFragment!=null){
            if (model.getCommentCount()==null){
                leaveMessageFragment.updateCount(0);
            }else{
                leaveMessageFragment.updateCount(model.getCommentCount().getComment());
            }
            // The id and the "12" given here are the same ones onScrollBottom uses to load more
            // messages.
            leaveMessageFragment.requestMessages(model.getId(),"12");
        }

    }

}
