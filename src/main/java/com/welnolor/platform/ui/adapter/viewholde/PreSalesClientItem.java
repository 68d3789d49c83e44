/*
 * Fills one pre-sales record row from a PreSalesInfo: hours spent, creator, follow-up work,
 * description, end date and weekday, project types, comment counts, distance, location with its
 * time, and a photo marker. A not_set string stands in where a value is missing. Click listeners
 * are registered inside bindItem, so each bind replaces the earlier ones and they capture the data
 * bound now. The leave-message view opens PreSalesLeaveMessageActivity, and the row opens
 * PreSalesInfoActivity; both receive the record id as "preSalesId".
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.PreSalesInfoActivity;
import com.welnolor.platform.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PreSalesClientItem extends BaseAdapterItem<PreSalesInfo> {
    @BindView(R.id.pre_sales_title)
    TextView preSalesTitle;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.pre_sales_time)
    TitleTextView preSalesTime;
    @BindView(R.id.pre_sales_following_work_content)
    TitleTextView preSalesFollowingWorkContent;
    @BindView(R.id.siv_address)
    TitleTextView sivAddress;
    @BindView(R.id.siv_instance)
    TitleTextView sivInstance;
    @BindView(R.id.siv_data)
    TitleTextView sivData;
    @BindView(R.id.pre_sales_complete_description)
    TitleBackgroundText preSalesCompleteDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.pre_sales_item)
    RelativeLayout preSalesItem;

    @BindView(R.id.pre_sales_updata_at)
    TextView preSalesUpdataAt;

    /**
     * Used only as the context of the Intents built in the click listeners.
     */
    private Activity activity;

    public PreSalesClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PreSalesInfo data, int position) {
        // Emptiness is tested on getHours_spent, but the text shown comes from
        // getHours_spent_display.
        if (TextUtil.isEmpty(data.getHours_spent())){
            preSalesTime.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }else {
            preSalesTime.setText(data.getHours_spent_display());
        }
        // createdBy shows the name only when a non-empty name exists. Otherwise it is cleared.
        if (data.getCreatedBy() != null && !TextUtils.isEmpty(data.getCreatedBy().getName())) {
            createdBy.setText(data.getCreatedBy().getName());
        } else {
            createdBy.setText("");
        }
        if (data.isHas_following_work()) {
            preSalesFollowingWorkContent.setText(data.getFollowing_work_content());
        } else {
            preSalesFollowingWorkContent.setText("否");
        }
        preSalesCompleteDescription.setText(data.getDescription());
        if (!TextUtils.isEmpty(data.getEnd_at())) {
            // The formatted end date fills the engineer_end_at_replace template; an empty end_at
            // fills it with the not_set string instead.
            preSalesUpdataAt.setText(ResourceHelper.formatResourceString(R.string.engineer_end_at_replace, new String[]{DateUtils.formatDate(data.getEnd_at())}));
        } else {
            preSalesUpdataAt.setText(ResourceHelper.formatResourceString(R.string.engineer_end_at_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(data.getEnd_at())));
        // Only the first type's name is checked, but the loop then appends every type. For
        // example, types A=1 and B=2 give " A : 1 B : 2", with a leading space before each pair.
        if (data.getProjectTypes()!=null&&data.getProjectTypes().size()>0&& !TextUtil.isEmpty(data.getProjectTypes().get(0).getName())){
            String s ="";
            for (int i = 0; i < data.getProjectTypes().size(); i++) {
                s += " "+ data.getProjectTypes().get(i).getName() + " : " + data.getProjectTypes().get(i).getValue();
            }

            preSalesTitle.setText(s);
        }else {
            preSalesTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // A missing comment-count object counts as 0 comments.
        int comment = data.getCommentCount() != null ? data.getCommentCount().getComment() : 0;
        itemLeaveMessage.updateCounts(comment, data.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, PreSalesLeaveMessageActivity.class);
                intent.putExtra("preSalesId", data.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        //设置距离
        if (!TextUtils.isEmpty(data.getDistance()) && !"999999999".equals(data.getDistance())) {
            sivInstance.setText(data.getDistance().split("\\.")[0] + "米");
        } else {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        //设置地址
        //如果定位不为null
        if (data.getLocation() != null && !TextUtils.isEmpty(data.getLocation().getAddress())) {
            LogUtils.log("定位2222 : " + data.getLocation().toString());
            sivAddress.setText(data.getLocation().getAddress());
            String time = data.getLocation().getTime();
            // The location time is cut to 19 characters by DateUtils.truncate, then parsed to
            // milliseconds and reformatted with the pattern below.
            String timeStamp = DateUtils.truncate(time, 19);
            Long millSenconds = DateTimeHelper.parseTimestamp(timeStamp);
            String s = DateTimeHelper.formatTimestamp(millSenconds, "yyyy年MM月dd日 HH时mm分");
            sivData.setText(s);

            // The pin drawable differs between the two branches, marking whether an address is
            // known.
            sivAddress.setImage(R.drawable.amap_position);
        } else {
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        //设置照片
        if (data.getAttachmentRelationships() != null && data.getAttachmentRelationships().size() > 0 ) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        // Set on every bind, so it replaces the previous listener. It passes the record id and
        // created_by of the data bound now.
        preSalesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag("", "点击");
                Intent intent = new Intent(activity, PreSalesInfoActivity.class);
                LogUtils.logWithTag("", "售前记录传入id : " + data.getId());
                intent.putExtra("preSalesId", data.getId());
                intent.putExtra("createdBy", data.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_pre_salse;
    }
}
