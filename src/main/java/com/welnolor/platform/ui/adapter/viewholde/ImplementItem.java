/*
 * Renders one ImplementInfo record as a list row from the item_implement layout and wires the
 * row's click actions. bindItem records the record id, sets the comment counts and installs
 * listeners for the message view, the service row, the whole row and the complete button. It then
 * hands all text, tag and visibility work to fillViews. fillViews is reused by the
 * setEditImplement event handler, so an edited record can refresh the row without a full rebind.
 * The fields implementId and clientId carry state from binding to code that runs later: the
 * EventBus handlers and the completion request use implementId to match or name the record, and
 * the client-name icon listener from onItemReady reads clientId at tap time. A confirmed
 * completion sends a request, and on code "200" it posts true under the tag "RefreshImplement".
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ImplementInfoActivity;
import com.welnolor.platform.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ServiceInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ImplementItem extends BaseAdapterItem<ImplementInfo> {

    @BindView(R.id.implement_no_device_info)
    ImageView implementNoDeviceInfo;
    @BindView(R.id.implement_client_name)
    ClientNameView implementClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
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
    @BindView(R.id.implement_item_rl)
    RelativeLayout implementItemRl;
    @BindView(R.id.implement_createdby)
    TextView implementCreatedby;
    @BindView(R.id.implement_service)
    TitleBackgroundText implementService;
    @BindView(R.id.implement_service_text)
    TextView implementServiceText;
    @BindView(R.id.implement_service_rl)
    RelativeLayout implementServiceRl;
    @BindView(R.id.implement_service_text_iv)
    ImageView implementServiceTextIv;
    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.implement_contact)
    TitleTextView implementContact;


    /**
     * Serves as the Context for every Intent built here and as the host for the confirmation
     * dialog and the LoadingSubscriber.
     */
    private Activity activity;
    /**
     * Overwritten on every bind. The event handlers compare incoming ids against it, so a recycled
     * row only reacts to events for the record it currently shows. Before the first bind it is
     * empty, so no non-empty id matches.
     */
    private String implementId = "";
    /**
     * Set only when the bound record has a client whose name passes TextUtil.isEmpty. The client-name icon
     * opens client info only while this is non-empty.
     */
    private String clientId;

    /**
     * The activity is fixed for the item's lifetime. The record arrives later through bindItem.
     */
    public ImplementItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(final ImplementInfo implementInfo, int position) {
        implementId = implementInfo.getId();
        // When the record has no comment-count object, the message view is shown with 0 comments.
        int comments = 0;
        if (implementInfo.getCommentCount() != null) {
            comments = implementInfo.getCommentCount().getComment();
        }

        // Passes the comment total together with the record's unread value. The "5" event handler
        // later calls this with an unread count of 0.
        itemLeaveMessage.updateCounts(comments, implementInfo.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, ImplementLeaveMessageActivity.class);
                intent.putExtra("implementId", implementInfo.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        implementServiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the service row does nothing when the record has no linked service.
                // Otherwise it opens the service by its id.
                if (implementInfo.getService() != null) {
                    Intent intent = new Intent(activity, ServiceInfoActivity.class);
                    intent.putExtra("serviceId", implementInfo.getService().getId());
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        // Runs after the count and listener setup. fillViews only touches display state and is
        // reused for edit events.
        fillViews(implementInfo);

        /**
         * 点击事件
         */
        implementItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                // Opens the detail screen with the record id, creator, client id and the four
                // permission flags as Intent extras.
                Intent intent = new Intent(activity, ImplementInfoActivity.class);
                intent.putExtra("implementId", implementInfo.getId());
                intent.putExtra("createdBy", implementInfo.getCreated_by());
                intent.putExtra("clientId", implementInfo.getClient_id());
                intent.putExtra("can_update", implementInfo.getCan_update());
                intent.putExtra("can_delete", implementInfo.getCan_delete());
                intent.putExtra("can_complete", implementInfo.getCan_complete());
                intent.putExtra("can_create_items", implementInfo.getCan_create_items());
                BaseActivity.launchIntent(intent);
            }
        });

        // The complete action and its divider line1 are shown or hidden together, based on the
        // record's can-complete flag.
        if (implementInfo.getCan_complete()) {
            caseLl1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            caseLl1.setTag("complete");
            caseLlText1.setText(ResourceHelper.getStringByName("case_button_complete"));
            caseLlImage1.setImageResource(ResourceHelper.getDrawableId("case_button_complete"));
        } else {
            caseLl1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // Set even when the button is hidden. A GONE view receives no taps, so the listener only
        // matters for records that can be completed.
        caseLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners are attached right after the dialog is shown, through the static
                // button fields of PromptDialogs. The primary button dismisses the dialog and
                // sends the completion request. searchButton only dismisses it.
                PromptDialogs.showThreeOptionDialog(activity, "您确定后续工作已完成?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PromptDialogs.dismissDialog();
                        completeImplement();
                    }
                });
                PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PromptDialogs.dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * Uses the implementId field, not a captured record, so the request names whichever record is
     * bound to this row when the user confirms. The request goes through ApiClient with the
     * "implement" endpoint name and that id.
     */
    private void completeImplement() {

        ApiClient.getInstance().request("implement", implementId).subscribe(
                new LoadingSubscriber(activity) {
                    @Override
                    public void onNext(Object obj) {
                        // Assumes every emitted object is a PackResponse<String>. Anything else
                        // fails on this cast.
                        handleResponse((PackResponse<String>) obj);
                    }

                    public void handleResponse(PackResponse<String> packResponse) {
                        // Lets LoadingSubscriber handle the response first, then reacts to the
                        // code. Codes other than "200" get no extra handling here.
                        super.onNext(packResponse);
                        String code = packResponse.getCode();
                        switch (code) {
                            case "200":
                                // On success it shows the success text from the first message
                                // entry, then broadcasts true under the tag "RefreshImplement".
                                ToastUtils.show(packResponse.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true,"RefreshImplement");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber handles the error first. This override only adds a
                        // log line with the exception message.
                        super.onError(t);
                        LogUtils.log("", "请求失败 completeAction : " + t.getMessage());
                    }
                }
        );

    }

    /**
     * Each branch below sets both its filled and its fallback state, so a reused row never keeps
     * values from the previous record.
     */
    private void fillViews(final ImplementInfo implementInfo) {
        if (implementInfo.getContact() != null) {
            implementContact.setText(implementInfo.getContact().getName());
        } else {
            implementContact.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // With no service, the value falls back to the not-set text in grey and the title text and
        // its icon are hidden. With a service, implementService gets a single space and the
        // coloured title line shows instead. For example, serial "12" and title "Pump" render as
        // "12. Pump", with "12. " in the font colour.
        if (implementInfo.getService() == null) {
            implementService.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            implementService.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            implementServiceText.setVisibility(View.GONE);
            implementServiceTextIv.setVisibility(View.GONE);
        } else {
            implementServiceText.setVisibility(View.VISIBLE);
            implementServiceTextIv.setVisibility(View.VISIBLE);
            implementService.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));

            String data = "<font color=\"#df6452\">" + implementInfo.getService().getSerial_no() + ". </font>" + implementInfo.getService().getTitle();
            Spanned spanned;
            // The flag overload of Html.fromHtml exists only from API 24 (N), so older devices use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY);   //API 24及以上的用法
            } else {
                spanned = Html.fromHtml(data);
            }
            implementServiceText.setText(spanned);
            implementService.setText(" ");
        }


        // clientId is set only together with a non-empty client name. Otherwise it is null, and
        // the client-name icon opens nothing.
        if (implementInfo.getClient() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(implementInfo.getClient().getName())) {
            implementClientName.setText(implementInfo.getClient().getName());
            clientId = implementInfo.getClient_id();
        } else {
            implementClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            clientId = null;
        }
        if (implementInfo.getSalesRep() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(implementInfo.getSalesRep().getName())) {
            implementSalesrep.setText(implementInfo.getSalesRep().getName());
        } else {
            implementSalesrep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (implementInfo.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        // An empty distance, or one equal to the literal "999999999", shows not-set. Any other
        // value is formatted by NumberUtils and suffixed with "米".
        if (!TextUtils.isEmpty(implementInfo.getDistance()) && !"999999999".equals(implementInfo.getDistance())) {
            sivInstance.setText(NumberUtils.formatNumber(implementInfo.getDistance()) + "米");
        } else {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // The address, the location time and the highlighted pin drawable are used only when an
        // address exists. Otherwise both lines show not-set and the plain pin is used. The time
        // passes through DateUtils.truncate with a length of 16.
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

        // The creator's avatar loads through ImageLoader by avatar name and sex. It falls back to
        // the default head drawable when there is no creator or the avatar name is empty.
        if (implementInfo.getCreatedBy() != null) {
            implementCreatedby.setText(implementInfo.getCreatedBy().getName());
            if (implementInfo.getCreatedBy().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(implementInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, implementInfo.getCreatedBy().getAvatar().getName(), implementInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }

        } else {
            implementCreatedby.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }


        //有附件时显示标记
        if (implementInfo.getAttachmentRelationships() != null && implementInfo.getAttachmentRelationships().size() > 0) {
            // The attachment marker shows only when the attachment list is non-null and non-empty.
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        implementHoursSpent.setText(implementInfo.getHours_spent_display());

        //工程类型
        List<String> typeList = new ArrayList<>();
        // The list holds at most one name. When there is no type, the tags are cleared and setTags
        // then runs with an empty list. When there is a type, the title gets a single space so the
        // tag group carries the value.
        if (implementInfo.getImplementType() != null) {
            typeList.add(implementInfo.getImplementType().getName());
            implementType.setText(" ");
        } else {
            TagGroupUtils.clearTags(implementTypeText);//清空标签
            implementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        TagGroupUtils.setTags(implementTypeText, typeList);


        //工程方式
        List<String> methodList = new ArrayList<>();
        // Follows the same single-tag pattern as the type above, applied to the method.
        if (implementInfo.getImplementMethod() != null) {
            methodList.add(implementInfo.getImplementMethod().getName());
            implementMethod.setText(" ");
        } else {
            TagGroupUtils.clearTags(implementMethodText);
            implementMethod.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        TagGroupUtils.setTags(implementMethodText, methodList);
        implementArrivedAt.setText(DateUtils.formatDate(implementInfo.getArrived_at()));
        // The following-work marker implementNoDeviceInfo is visible exactly when the flag is
        // true, with "是" or "否" as the text. The "noFollowingWork" event can later hide it.
        if (implementInfo.isHas_following_work()) {
            implementHasFollowingWork.setText("是");
            implementNoDeviceInfo.setVisibility(View.VISIBLE);
        } else {
            implementHasFollowingWork.setText("否");
            implementNoDeviceInfo.setVisibility(View.GONE);
        }
        implementDescription.setText(implementInfo.getDescription());

        List<String> projectTagList = new ArrayList<>();
        // Only the first entry's name goes through TextUtil.isEmpty. Once it passes, every entry's name
        // becomes a tag.
        if (implementInfo.getProjectTypes2() != null
                && implementInfo.getProjectTypes2().size() > 0
                && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(implementInfo.getProjectTypes2().get(0).getName())) {

            implementProjecTags.setText(" ");
            projectTagList.clear();
            // Copies every entry's name, including later ones that are empty.
            for (int i = 0; i < implementInfo.getProjectTypes2().size(); i++) {
                projectTagList.add(implementInfo.getProjectTypes2().get(i).getName());
            }
            // addRule replaces the earlier BELOW anchor, so the address sits under the tag group
            // when tags exist and under the project-tag title otherwise.
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            ll.addRule(RelativeLayout.BELOW, R.id.tag_group);//地址放在标签下方
            sivAddress.setLayoutParams(ll);
        } else {
            TagGroupUtils.clearTags(tagGroup);
            implementProjecTags.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) sivAddress.getLayoutParams();
            ll.addRule(RelativeLayout.BELOW, R.id.implement_projec_tags);
            sivAddress.setLayoutParams(ll);
        }

        // Runs in both branches. In the fallback branch the list is still empty.
        TagGroupUtils.setTags(tagGroup, projectTagList);
        // With an arrival time, the row shows the start text and the weekday derived from the
        // formatted date. Without one, the start text uses not-set and the weekday is hidden.
        if (!TextUtils.isEmpty(implementInfo.getArrived_at())) {
            implementDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{DateUtils.formatDate(implementInfo.getArrived_at())}));
            weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(implementInfo.getArrived_at())));
            weekText.setVisibility(View.VISIBLE);
        } else {
            implementDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
            weekText.setVisibility(View.GONE);

        }
    }


    /**
     * The icon listener is not tied to one record. It reads clientId when tapped, so it follows
     * the most recent bind or edit refresh.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        implementClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    /**
     * Names the layout whose ids the ViewBinder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_implement;
    }


    /**
     * Reacts only when the event names this row's record, and it can only hide the marker. A true
     * flag leaves the current visibility unchanged.
     */
    @Subscriber(tag = "noFollowingWork")
    public void CreatProject(ImplementInfo implementInfo) {
        LogUtils.log("", "收到通知 : " + implementInfo.getId());
        if (implementId.equals(implementInfo.getId())) {
            if (!implementInfo.isHas_following_work()) {
                implementNoDeviceInfo.setVisibility(View.GONE); //信息修改，选择为否，标示去掉
            }
        }
    }

    /**
     * Refreshes only what fillViews draws. The listeners installed by bindItem keep the record
     * object they captured, and the complete button's visibility is not recalculated.
     */
    @Subscriber(tag = "setEditImplement")   //实施编辑后的通知
    public void setEditImplement(ImplementInfo implementInfo) {
        LogUtils.log("", "收到通知 : " + implementInfo.getId());
        if (implementId.equals(implementInfo.getId())) {
            fillViews(implementInfo);
        }
    }

    /**
     * For this row's record, the event value is parsed as the new comment count and the unread
     * count is reset to 0. A value that is not a plain integer makes Integer.parseInt throw.
     */
    @Subscriber(tag = "5")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean != null && keyValueBean.getKey().equals(implementId)) {
            int i = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(i, 0);
        }

    }
}
