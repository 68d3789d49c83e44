/*
 * Fills one list row for a client implementation record and wires two taps that open other
 * screens. bindItem runs per position and writes the creator, type, method, description, end date,
 * weekday, comment counts, draft marker, hours spent, distance, location and photo marker. Missing
 * values fall back to the not_set string. A tap on the leave-message view opens
 * ImplementLeaveMessageActivity, and a tap on the row opens ImplementInfoActivity; both pass the
 * record id and start through BaseActivity.launchIntent. All view fields come from the
 * item_client_implement layout via the companion binder, so binding must happen before bindItem.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.activity.ImplementInfoActivity;
import com.welnolor.platform.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

/**
 * 客户实施
 */

public class ImplementClientItem extends BaseAdapterItem<ImplementInfo> {
    /**
     * Used only as the context for the two intents built in the click listeners.
     */
    private Activity activity;
    @BindView(R.id.implement_title)
    TextView implementTitle;
    @BindView(R.id.implement_creat_by)
    TextView implementCreatBy;
    @BindView(R.id.implement_end_at)
    TextView implementEndAt;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.implement_method)
    TitleTextView implementMethod;
    @BindView(R.id.implement_hours_spent)
    TitleTextView implementHoursSpent;

    @BindView(R.id.siv_address)
    TitleTextView sivAddress;
    @BindView(R.id.siv_instance)
    TitleTextView sivInstance;
    @BindView(R.id.siv_data)
    TitleTextView sivData;
    @BindView(R.id.implement_description)
    TitleBackgroundText implementDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.implement_item)
    LinearLayout implementItem;
    @BindView(R.id.draft)
    ImageView draft;
    public ImplementClientItem(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_implement;
    }

    @Override
    public void bindItem(final ImplementInfo info, final int position) {
        // Both the creator object and its name are checked, so a creator with an empty name also
        // shows not_set.
        if (info.getCreatedBy() != null && !TextUtils.isEmpty(info.getCreatedBy().getName())) {
            implementCreatBy.setText(info.getCreatedBy().getName());
        } else {
            implementCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Unlike the creator, the fallback here is not_set inserted into the
        // implement_type_replace template, keeping the title's surrounding wording.
        if (info.getImplementType() != null) {
            implementTitle.setText(info.getImplementType().getName());
        } else {
            implementTitle.setText(ResourceHelper.formatResourceString(R.string.implement_type_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }

        if (info.getImplementMethod() != null) {
            implementMethod.setText(info.getImplementMethod().getName());
        } else {
            implementMethod.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        implementDescription.setText(info.getDescription());

        // The same engineer_end_at_replace template is used in both branches; only the inserted
        // value changes between the formatted left_at date and not_set.
        if (!TextUtils.isEmpty(info.getLeft_at())) {
            implementEndAt.setText(ResourceHelper.formatResourceString(R.string.engineer_end_at_replace, new String[]{DateUtils.formatDate(info.getLeft_at())}));
        } else {
            implementEndAt.setText(ResourceHelper.formatResourceString(R.string.engineer_end_at_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }

        // The weekday label is computed from the raw left_at string, without the emptiness check
        // used just above.
        weekText.setText(DateTimeHelper.getChineseWeekday(info.getLeft_at()));

        // Defaults to zero when the record carries no comment-count object; the unread figure is
        // passed through as is.
        int leavMessageCount = 0;
        if (info.getCommentCount() != null) {
            leavMessageCount = info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(leavMessageCount,info.getUnread());
        // The listener is replaced on every bind and captures the final info parameter, so a
        // recycled row always opens messages for the record it currently shows.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, ImplementLeaveMessageActivity.class);
                intent.putExtra("implementId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });

//客户实施包含草稿
        if (info.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
      //已用工时
        implementHoursSpent.setText(info.getHours_spent_display());
        // An empty distance and the literal 999999999 both show not_set. Otherwise only the part
        // before the first dot is kept: "123.45" is split on an escaped dot into "123" and shown
        // as "123米".
        if (!TextUtils.isEmpty(info.getDistance())&& !"999999999".equals(info.getDistance())) {
            sivInstance.setText(info.getDistance().split("\\.")[0] + "米");
        } else {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        //设置图标显示地址
        if (info.getLocation() != null&&!TextUtils.isEmpty(info.getLocation().getAddress())) {
            LogUtils.log("定位2222 : " + info.getLocation().toString());
            sivAddress.setText(info.getLocation().getAddress());
            // The location time is cut to its first 19 characters before parsing. The timestamp is
            // then reformatted with the pattern yyyy年MM月dd日 HH时mm分.
            Long time = DateTimeHelper.parseTimestamp(DateUtils.truncate(info.getLocation().getTime(), 19));
            sivData.setText(DateTimeHelper.formatTimestamp(time, "yyyy年MM月dd日 HH时mm分"));
            sivAddress.setImage(R.drawable.amap_position);
        } else {
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Besides the id, the detail screen receives the creator, client id and client name as
        // extras under fixed keys that the receiving activity must read back.
        implementItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, ImplementInfoActivity.class);
                intent.putExtra("implementId", info.getId());
                intent.putExtra("createdBy", info.getCreated_by());
                intent.putExtra("clientId", info.getClient_id());
                intent.putExtra("clientName", info.getClient().getName());
                BaseActivity.launchIntent(intent);
            }
        });

        //显示上传照片
        if(info.getAttachmentRelationships() !=null && info.getAttachmentRelationships().size()>0){
            // The photo marker only flags that at least one attachment relationship exists; the
            // images themselves are not loaded here.
            uploadedPhoto.setVisibility(View.VISIBLE);

        }else {
            uploadedPhoto.setVisibility(View.GONE);
        }

    }

    /**
     * Adds nothing to the base behaviour; all listeners for this row are set in bindItem instead.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();

    }


}
