/*
 * Shows one implement record together with its leave-message list. initData takes the record id
 * from the intent extras and, when it is non-empty, loadImplement requests the record through
 * ApiClient; loadData repeats that request on refresh. A successful reply is painted by
 * showImplement, which fills every bound view and falls back to the not_set string, hidden views
 * or default images when parts are absent. It then hands the comment count and record id to
 * leaveMessageFragment, and onScrollBottom asks that fragment for more messages using the stored
 * implementId.
 */
package com.welnolor.platform.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetimplementEditInfo;
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ImplementLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.implement_no_device_info)
    ImageView implementNoDeviceInfo;
    @BindView(R.id.implement_client_name)
    ClientNameView implementClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.implement_createdby)
    TextView implementCreatedby;
    @BindView(R.id.implement_date)
    TextView implementDate;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.implement_type)
    TitleTextView implementType;
    @BindView(R.id.implement_type_text)
    SuperTagGroup implementTypeText;
    @BindView(R.id.implement_method)
    TitleTextView implementMethod;
    @BindView(R.id.implement_method_text)
    SuperTagGroup implementMethodText;
    @BindView(R.id.implement_arrived_at)
    TitleTextView implementArrivedAt;
    @BindView(R.id.implement_has_following_work)
    TitleTextView implementHasFollowingWork;
    @BindView(R.id.implement_salesrep)
    TitleTextView implementSalesrep;
    @BindView(R.id.implement_projec_tags)
    TitleTextView implementProjecTags;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.siv_address)
    TitleTextView sivAddress;
    @BindView(R.id.siv_instance)
    TitleTextView sivInstance;
    @BindView(R.id.siv_data)
    TitleTextView sivData;
    @BindView(R.id.implement_hours_spent)
    TitleTextView implementHoursSpent;
    @BindView(R.id.implement_description)
    TitleBackgroundText implementDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.draft)
    ImageView draft;

    @BindView(R.id.implement_service)
    TitleBackgroundText implementService;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;

    @BindView(R.id.implement_service_text)
    TextView implementServiceText;

    @BindView(R.id.implement_service_text_iv)
    ImageView implementServiceTextIv;
    @BindView(R.id.implement_contact)
    TitleTextView implementContact;

    /**
     * Starts as an empty string, so the isEmpty checks in initData and loadData skip the request
     * when no id was passed; onScrollBottom also pages messages with it.
     */
    private String implementId = "";


    @Override
    public int getLayoutId() {
        // This layout must contain all 28 ids used by the view binder, otherwise binding throws.
        return R.layout.activity_leave_message_implement;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Base setup runs first. The client name view is then disabled, and the schedule row is
        // set to GONE, which removes it from the layout rather than just hiding it.
        implementClientName.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads further messages for the stored implementId. The "5" argument is the same one
        // passed to requestMessages in showImplement, and the two must stay in step.
        leaveMessageFragment.loadMessages(implementId, "5", true);
    }

    @Override
    protected void initData() {
        // getExtras returns null when the intent carries no extras, and implementId then keeps its
        // empty default. getString returns null for a missing key, which TextUtils.isEmpty treats
        // as empty, so no request is sent in either case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            implementId = bundle.getString("implementId");
        }
        if (!TextUtils.isEmpty(implementId))
            loadImplement(implementId);
    }

    /**
     * 获取跟进编辑详情
     */
    public void loadImplement(final String implementId) {
        // On code "200" this ends the pull-to-refresh, sets the loading state and repaints the
        // record. Other codes are logged and still end the pull-to-refresh, and errors go to the
        // base subscriber and then the log.
        subscribe(ApiClient.getInstance().getImplementEdit(implementId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber is untyped, so the item is cast to PackResponse before it is
                // handled.
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<GetimplementEditInfo> response) {
                LogUtils.log("", "请求成功 getImplementEdit : " + response);
                // Codes are compared as strings. Any code other than "200" skips showImplement, so
                // the values already on screen stay in place.
                switch (response.getCode()) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        // getData().getModel() is read without a null check, so a "200" reply must
                        // carry a model.
                        showImplement(response.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs before the message is logged.
                super.onError(e);
                LogUtils.log("", "请求失败 getImplementEdit : " + e.getMessage());
            }
        });
    }


    /**
     * Each section below sets both its filled and its empty state. Because of that, calling this
     * again on refresh with a different record overwrites every earlier value.
     */
    public void showImplement(ImplementInfo implementInfo) {

        // Contact name is shown when a contact object exists; otherwise the label reads not_set.
        if (implementInfo.getContact() != null) {
            implementContact.setText(implementInfo.getContact().getName());
        } else {
            implementContact.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        }

        // With a service, the text and its icon become visible, and the label's own text becomes a
        // single space, so the serial number and title appear in implementServiceText. For
        // example, serial_no 3 and title Pump check render as "3. " in the font colour, followed
        // by Pump check.
        if (implementInfo.getService() != null) {
            implementServiceText.setVisibility(View.VISIBLE);
            implementServiceTextIv.setVisibility(View.VISIBLE);
            implementService.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            String description = "<font color=\"#df6452\">" + implementInfo.getService().getSerial_no() + ". </font>" + implementInfo.getService().getTitle();
            Spanned sb;
            // The flags overload of Html.fromHtml exists from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sb = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
            } else {
                sb = Html.fromHtml(description);
            }
            implementServiceText.setText(sb);
            implementService.setText(" ");
        } else {
            // Without a service the label itself shows not_set, and the separate text and icon are
            // removed from the layout.
            implementService.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            implementService.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            implementServiceText.setVisibility(View.GONE);
            implementServiceTextIv.setVisibility(View.GONE);
        }
        // Needs a client object and a non-empty name; a client with an empty name also shows
        // not_set.
        if (implementInfo.getClient() != null && !TextUtil.isEmpty(implementInfo.getClient().getName())) {
            implementClientName.setText(implementInfo.getClient().getName());
        } else {
            implementClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Same rule as the client: the sales rep name is shown only when the object exists and the
        // name is non-empty.
        if (implementInfo.getSalesRep() != null && !TextUtil.isEmpty(implementInfo.getSalesRep().getName())) {
            implementSalesrep.setText(implementInfo.getSalesRep().getName());
        } else {
            implementSalesrep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The draft marker is visible only for records flagged as drafts.
        if (implementInfo.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        // An empty distance and the value "999999999" both show not_set. Any other value is
        // formatted by NumberUtils and suffixed with 米 (metres).
        if (!TextUtils.isEmpty(implementInfo.getDistance()) && !"999999999".equals(implementInfo.getDistance())) {
            sivInstance.setText(NumberUtils.formatNumber(implementInfo.getDistance()) + "米");
        } else {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // A location counts only when its address is non-empty. In that case the address, the
        // location time passed through DateUtils.truncate with 16, and the amap_position icon are
        // shown; otherwise the amap_position_normal icon appears and both fields read not_set.
        if (implementInfo.getLocation() != null && !TextUtils.isEmpty(implementInfo.getLocation().getAddress())) {
            LogUtils.log("定位2222 : " + implementInfo.getLocation().toString());
            sivAddress.setText(implementInfo.getLocation().getAddress());
            sivData.setText(DateUtils.truncate(implementInfo.getLocation().getTime(), 16));
            sivAddress.setImage(R.drawable.amap_position);
        } else {
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (implementInfo.getCreatedBy() != null) {
            implementCreatedby.setText(implementInfo.getCreatedBy().getName());
            // The avatar is loaded by name and sex through ImageLoader only when an avatar with a
            // non-empty name exists. A missing avatar and a missing creator both fall back to the
            // my_head_man drawable.
            if (implementInfo.getCreatedBy().getAvatar() != null
                    && !TextUtil.isEmpty(implementInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead,
                        implementInfo.getCreatedBy().getAvatar().getName(),
                        implementInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            implementCreatedby.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // The photo icon appears only when at least one attachment relationship exists.
        if (implementInfo.getAttachmentRelationships() != null && implementInfo.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        // Hours spent are shown as delivered, with no not_set fallback.
        implementHoursSpent.setText(implementInfo.getHours_spent_display());
        //跟进类型
        List<String> mList1 = new ArrayList<>();
        // The list holds at most the one type name. When the type is absent, the group is cleared,
        // then set with the empty list, and the label shows not_set. When the type is present, the
        // label becomes a single space and the name appears as a tag.
        if (implementInfo.getImplementType() != null) {
            mList1.add(implementInfo.getImplementType().getName());
            implementType.setText(" ");
        } else {
            TagGroupUtils.clearTags(implementTypeText);
            implementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        TagGroupUtils.setTags(implementTypeText, mList1);
        //跟进方式
        List<String> mList2 = new ArrayList<>();
        // Same pattern as the type, applied to the method label and its tag group.
        if (implementInfo.getImplementMethod() != null) {
            mList2.add(implementInfo.getImplementMethod().getName());
            implementMethod.setText(" ");
        } else {
            TagGroupUtils.clearTags(implementMethodText);
            implementMethod.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        TagGroupUtils.setTags(implementMethodText, mList2);

        // The arrived_at value is formatted here even when empty; the header date further down
        // handles the empty case separately.
        implementArrivedAt.setText(DateUtils.formatDate(implementInfo.getArrived_at()));
        // The label shows 是 (yes) or 否 (no), and implementNoDeviceInfo is shown or hidden with it.
        if (implementInfo.isHas_following_work()) {
            implementHasFollowingWork.setText("是");
            implementNoDeviceInfo.setVisibility(View.VISIBLE);
        } else {
            implementHasFollowingWork.setText("否");
            implementNoDeviceInfo.setVisibility(View.GONE);
        }
        implementDescription.setText(implementInfo.getDescription());
        //跟进项目标签
        List<String> mList = new ArrayList<>();
        // Only the first entry's name is checked. Once it is non-empty, every entry's name is
        // added, including any later empty ones.
        if (implementInfo.getProjectTypes2() != null && implementInfo.getProjectTypes2().size() > 0 && !TextUtil.isEmpty(implementInfo.getProjectTypes2().get(0).getName())) {
            implementProjecTags.setText(" ");
            mList.clear();
            for (int i = 0; i < implementInfo.getProjectTypes2().size(); i++) {
                mList.add(implementInfo.getProjectTypes2().get(i).getName());
            }
            // addRule replaces any earlier BELOW anchor, so across repaints sivAddress moves
            // between sitting below the tag group and below the label. setLayoutParams then
            // applies the change.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tag_group);
            sivAddress.setLayoutParams(layoutParams);
        } else {
            TagGroupUtils.clearTags(tagGroup);
            implementProjecTags.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.implement_projec_tags);
            sivAddress.setLayoutParams(layoutParams);
        }
        // Runs in both branches; when there are no tags, mList is empty.
        TagGroupUtils.setTags(tagGroup, mList);
        //跟进日期
        if (!TextUtils.isEmpty(implementInfo.getArrived_at())) {
            // The header date and the weekday both come from the formatted arrived_at. With no
            // date, the header shows schedule_start_at filled with not_set and the weekday is
            // hidden.
            implementDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{DateUtils.formatDate(implementInfo.getArrived_at())}));
            weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(implementInfo.getArrived_at())));
            weekText.setVisibility(View.VISIBLE);
        } else {
            implementDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
            weekText.setVisibility(View.GONE);
        }
        // A missing comment count shows as 0. Messages are requested with the record's own id
        // rather than the implementId taken from the extras.
        if (leaveMessageFragment != null) {
            if (implementInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(implementInfo.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(implementInfo.getId(), "5");
        }

    }

    @Override
    public void loadData(boolean loadMore) {
        // On refresh the base handling runs first, then the record is fetched again. On success,
        // showImplement requests its messages once more.
        super.loadData(loadMore);
        if (!TextUtils.isEmpty(implementId))
            loadImplement(implementId);
    }
}
