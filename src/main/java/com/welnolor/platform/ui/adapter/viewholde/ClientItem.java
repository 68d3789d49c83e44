/*
 * Renders one client row in a list from a ClientInfo and wires its clicks. The row shows distance,
 * contact and timestamp lines, tags, logo, an overdue badge, comment counts and permission-gated
 * shortcut buttons. The clicks open navigation, a location picker, the client detail screen,
 * comments, or schedule and work-log creation. bindItem stores the client id and name in fields
 * and does the per-row binding; onItemReady attaches the two shortcut listeners, which read those
 * fields when clicked. Permissions and roles are read as saved strings from SpUtils and matched by
 * substring. Three subscriber methods take tagged events to refresh the row's info, comment count
 * or distance, and the first two act only when the event names this row's client id.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.ClientInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.LocationInfo;
import com.welnolor.platform.ui.activity.AmapSendClientLocationActivity;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ScheduleCreatActivity;
import com.welnolor.platform.ui.activity.WorkLogCreatActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.AppUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.MapAppHelper;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;
import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * The generic type ties the data each row binds to ClientInfo. getLayoutId supplies the layout
 * whose views fill the annotated fields below.
 */
public class ClientItem extends BaseAdapterItem<ClientInfo> {

    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.client_company_nature)
    TitleTextView clientCompanyNature;
    @BindView(R.id.client_client_industry)
    TitleTextView clientClientIndustry;
    @BindView(R.id.collaborate_overdue)
    ImageView collaborateOverdue;
    @BindView(R.id.client_message)
    TitleTextView clientMessage;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.item_client_distance_text)
    TextView itemClientDistanceText;
    @BindView(R.id.item_client_distance)
    RelativeLayout itemClientDistance;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.new_schedule)
    LinearLayout newSchedule;
    @BindView(R.id.schedule_line)
    View scheduleLine;
    @BindView(R.id.new_salesLog)
    LinearLayout newSalesLog;
    @BindView(R.id.salesLog_line)
    View salesLogLine;
    @BindView(R.id.client_from)
    TitleTextView clientFrom;
    /**
     * Set from the info on every bindItem. The shortcut clicks, the location screen and the event
     * handlers read it to tell which client this row shows.
     */
    private String clientId;
    private String name;
    /**
     * Fixed at construction and used as the context for intents, app-installed checks, navigation
     * and the location dialog. The row click instead looks up the top activity at click time.
     */
    private Activity activity;
    @BindView(R.id.client_creat_message)
    TitleTextView clientCreatMessage;

    public ClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(ClientInfo info, int position) {

        // Clears the logo view before the new data is read. The logo is set again near the end of
        // bindClientInfo, either by loading the URL or with the default drawable.
        ImageLoader.getInstance().clear(clientLogo);
        clientId = info.getId();
        name = info.getName();
        // The click listener below captures this same boxed value. A later distance event updates
        // the text but not what the click compares.
        Float distance = info.getDistance();

        showDistance(distance);
        itemClientDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击距离");
                // Negative distances and those at or above 1,000,000,000 mean no location is
                // stored, the same range that showDistance renders as not set. Only users whose
                // permission string contains a create or update client entry with a trailing
                // comma, or whose roles contain Admin, get the dialog to set one.
                if (distance < 0 || distance >= 1000000000) {
                    // 有创建客户或更新客户权限, 或者是管理员, 就可以设置定位
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createClient,") || SpUtils.getString(AppConstants.PERMISSIONS).contains("updateClient,") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        showLocationDialog();
                    } else {
                        ToastUtils.show("该客户未设置位置");
                    }
                    return;
                }

                // Navigation needs the saved start position and address. If any of the three saved
                // strings is missing, the click does nothing.
                String longitude = SpUtils.getString("Longitude", null);
                String latitude = SpUtils.getString("Latitude", null);
                String address = SpUtils.getString("Address", null);
                if (longitude == null || latitude == null || address == null) {
                    return;
                }

                // A client coordinate of exactly "0" is treated as unset and also ends the click
                // silently.
                if ("0".equals(info.getLat()) || "0".equals(info.getLng())) {
                    return;
                }

                // Checks for two map apps by package name, and both flags are passed to
                // openNavigation along with the two points.
                boolean baiduInstalled = AppUtils.isAppInstalled(activity, "com.baidu.BaiduMap");
                boolean gaodeInstalled = AppUtils.isAppInstalled(activity, "com.autonavi.minimap");
                if (!baiduInstalled && !gaodeInstalled) {
                    ToastUtils.show("检测到未安装高德地图或百度地图");
                } else {
                    LocationInfo startLocationInfo = new LocationInfo();
                    startLocationInfo.setAddress(address);
                    // Both points are built with longitude first and latitude second, and are
                    // parsed with Double.parseDouble, so a non-numeric stored string throws here.
                    startLocationInfo.setLatLng(new LocationInfo.LatLng(Double.parseDouble(longitude), Double.parseDouble(latitude)));
                    LocationInfo endLocationInfo = new LocationInfo();
                    endLocationInfo.setAddress(info.getName());
                    endLocationInfo.setLatLng(new LocationInfo.LatLng(Double.parseDouble(info.getLng()), Double.parseDouble(info.getLat())));
                    MapAppHelper.openNavigation(activity, startLocationInfo, endLocationInfo, info.getRegion_id(), info.getName(), baiduInstalled, gaodeInstalled, 1);
                }
            }
        });

        // An empty display value shows the fixed not-contacted text. Otherwise the value goes
        // through DateUtils.formatDate.
        if (TextUtil.isEmpty(info.getLost_contact_days_display())) {
            clientMessage.setText("未联系");
        } else {
            clientMessage.setText(DateUtils.formatDate(info.getLost_contact_days_display()));
        }


        // textMsgType picks which timestamp the extra line shows: "created_at" shows the creation
        // time and "updated_at" the update time. Null, empty or any other value hides the line.
        String textMsgType = info.getTextMsgType();
        if (textMsgType == null || textMsgType.isEmpty()) {
            clientCreatMessage.setVisibility(View.GONE);
        } else if ("created_at".equals(textMsgType)) {
            clientCreatMessage.setVisibility(View.VISIBLE);
            clientCreatMessage.setTitle(ResourceHelper.getStringOrEmpty(R.string.client_info_created_at));
            clientCreatMessage.setText(DateUtils.formatDate(info.getCreated_at()));
        } else if ("updated_at".equals(textMsgType)) {
            clientCreatMessage.setVisibility(View.VISIBLE);
            clientCreatMessage.setTitle(ResourceHelper.getStringOrEmpty(R.string.updated_time));
            clientCreatMessage.setText(DateUtils.formatDate(info.getUpdated_at()));
        } else {
            clientCreatMessage.setVisibility(View.GONE);
        }

        bindClientInfo(info);

        // The comment count defaults to 0 when the count object is missing, while the unread value
        // is passed through as given.
        int comment = 0;
        if (info.getCommentCount() != null) {
            comment = info.getCommentCount().getComment();
        }

        itemLeaveMessage.updateCounts(comment, info.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, ClientLeaveMessageActivity.class);
                intent.putExtra("clientId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        // Launched from the activity at the top of AppManager's stack rather than the stored one.
        // Type, class and source are sent as display strings, falling back to the not-set text.
        clientItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity topActivity = AppManager.getInstance().getTopActivity();
                String clientType;
                if (info.getClientType() == null || TextUtil.isEmpty(info.getClientType().getName())) {
                    clientType = ResourceHelper.getStringOrEmpty(R.string.not_set);
                } else {
                    clientType = info.getClientType().getName();
                }

                String clientClass;
                if (info.getClientClass() == null || TextUtil.isEmpty(info.getClientClass().getName())) {
                    clientClass = ResourceHelper.getStringOrEmpty(R.string.not_set);
                } else {
                    clientClass = info.getClientClass().getName();
                }
                String clientFrom;

                // Unlike type and class, only a null source falls back here; a source with an
                // empty name is sent as that empty name.
                if (info.getClientFrom() == null) {
                    clientFrom = ResourceHelper.getStringOrEmpty(R.string.not_set);
                } else {
                    clientFrom = info.getClientFrom().getName();
                }


                Intent intent = new Intent(topActivity, ClientInfoActivity.class);
                LogUtils.log("", "客户Id : " + clientId);
                intent.putExtra("clientId", info.getId());
                intent.putExtra("clientName", info.getName());
                intent.putExtra("clientCooperated", info.isCooperated());
                intent.putExtra("clientClass", clientClass);
                intent.putExtra("clientType", clientType);
                intent.putExtra("clientFrom", clientFrom);
                intent.putExtra("logo", info.getLogo());
                // The extra is absent when no sales rep is assigned.
                if (info.getSalesRep() != null) {
                    intent.putExtra("salesRep", info.getSalesRep().getName());
                }
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("can_give_up", info.isCan_give_up());
                intent.putExtra("can_pick_up", info.isCan_pick_up());
                BaseActivity.launchIntent(intent);
            }
        });


    }

    /**
     * Divides by 1000 and appends "km". For example, 1234 gives 1.234, which the formatter rounds
     * up to one decimal as "1.3km". 2,500,000 exceeds 999999, so it becomes 2500 with no decimals,
     * giving "2500km".
     */
    private void showDistance(Float distance) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        nf.setRoundingMode(RoundingMode.UP);

        // Uses the same not-set range as the click handler in bindItem, so the text and the click
        // agree on which rows have no location.
        if (distance < 0 || distance >= 1000000000) {
            itemClientDistanceText.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            // Above 999999 the kilometre figure is at least 1000. It is rounded half up to a whole
            // number through BigDecimal instead of the locale formatter, so no decimal or grouping
            // separator appears.
            if (distance > 999999) {
                BigDecimal bigDecimal = new BigDecimal((distance / 1000.0f));
                itemClientDistanceText.setText(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP) + "km");
            } else {
                itemClientDistanceText.setText(nf.format(distance / 1000.0f) + "km");
            }

        }
    }

    /**
     * Shows a prompt through PromptDialogs, then attaches listeners to the buttons it exposes as
     * static fields. The primary button dismisses the dialog and opens the location screen; the
     * other only dismisses.
     */
    private void showLocationDialog() {
        PromptDialogs.showThreeOptionDialog(activity, "该客户未设置定位,是否定位?", ResourceHelper.getStringOrEmpty(R.string.yes), ResourceHelper.getStringOrEmpty(R.string.no));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                openSendLocation();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * Also called from setEditClientInfo, so each call sets every field it touches, falling back
     * to the not-set text. It builds a fresh label list each time.
     */
    private void bindClientInfo(ClientInfo info) {
        clientName.setText(info.getName());
        if (info.getClientFrom() != null) {
            clientFrom.setText(info.getClientFrom().getName());
        } else {
            clientFrom.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (info.getCompanyNature() != null) {
            clientCompanyNature.setText(info.getCompanyNature().getName());
        } else {
            clientCompanyNature.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (info.getClientIndustry() != null) {
            clientClientIndustry.setText(info.getClientIndustry().getName());
        } else {
            clientClientIndustry.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // The tag order is fixed: the sales rep name, or the open-sea label when there is none,
        // then class and type if present. A coloured cooperated or not-cooperated tag is added
        // last.
        List<String> labels = new ArrayList<>();
        if (info.getSalesRep() != null) {
            labels.add(info.getSalesRep().getName());
        } else {
            labels.add(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }
        if (info.getClientClass() != null) {
            labels.add(info.getClientClass().getName());
        }
        if (info.getClientType() != null) {
            labels.add(info.getClientType().getName());
        }
        TagGroupUtils.setTags(tagGroup, labels);
        if (info.isCooperated()) {
            TagGroupUtils.addTag(tagGroup, ResourceHelper.getStringOrEmpty(R.string.cooperated_true), ResourceHelper.getColorValue(R.color.c5084ff));
        } else {
            TagGroupUtils.addTag(tagGroup, ResourceHelper.getStringOrEmpty(R.string.cooperated_false), ResourceHelper.getColorValue(R.color.cdf6452));

        }

        if (!TextUtil.isEmpty(info.getLogo())) {
            LogUtils.log("", "客户头像" + info.getLogo());
            ImageLoader.getInstance().load(ImageLoader.buildRequest(clientLogo, info.getLogo(), R.drawable.client_head_default));
        } else {
            clientLogo.setImageResource(R.drawable.client_head_default);

        }
        // The overdue badge shows only when both day counts are present and lost-contact days are
        // at least the notice days. For example, 30 and 30 shows it, while 29 and 30 hides it.
        if (info.getLost_contact_days() == null || info.getNotice_days() == null || info.getLost_contact_days() < info.getNotice_days()) {
            collaborateOverdue.setVisibility(View.GONE);
        } else {
            collaborateOverdue.setVisibility(View.VISIBLE);
        }

        // Each shortcut button and its divider line are shown together when the permission string
        // contains the matching create entry or the roles contain Admin. The match is a substring
        // test on the saved strings.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createSchedule") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            newSchedule.setVisibility(View.VISIBLE);
            scheduleLine.setVisibility(View.VISIBLE);
        } else {
            newSchedule.setVisibility(View.GONE);
            scheduleLine.setVisibility(View.GONE);
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createWorkLog") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            newSalesLog.setVisibility(View.VISIBLE);
            salesLogLine.setVisibility(View.VISIBLE);
        } else {
            newSalesLog.setVisibility(View.GONE);
            salesLogLine.setVisibility(View.GONE);
        }
    }

    /**
     * Started with the stored activity and the clientId field, so it targets the client most
     * recently bound to this row.
     */
    private void openSendLocation() {
        Intent intent = new Intent(activity, AmapSendClientLocationActivity.class);
        intent.putExtra("clientId", clientId);
        activity.startActivity(intent);
    }

    /**
     * These listeners call methods that read clientId and name at click time. They therefore
     * follow whatever bindItem stored last, not the data present when they were attached.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        newSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheduleCreate();
            }
        });
        newSalesLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWorkLogCreate();
            }
        });
    }

    private void openScheduleCreate() {
        Intent intent = new Intent(activity, ScheduleCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", name);
        BaseActivity.launchIntent(intent);
    }

    private void openWorkLogCreate() {
        Intent intent = new Intent(activity, WorkLogCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", name);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Receives edited client info by tag, and only a matching id re-runs bindClientInfo. That
     * refreshes name, source, nature, industry, tags, logo, badge and buttons, but not distance,
     * the date lines or comment counts.
     */
    @Subscriber(tag = "setEditClientInfo")
    public void setEditClientInfo(ClientInfo info) {
        LogUtils.log("", "收到通知 : " + info.getId());
        LogUtils.log("", "收到通知 clientId : " + clientId);

        if (clientId.equals(info.getId())) {
            LogUtils.log("", "收到通知 clientId : " + info.toString());
            bindClientInfo(info);
        }
    }

    /**
     * The value is parsed as an int and shown as the comment count, with unread reset to 0. For
     * example, a key equal to this client id with value "5" shows 5 comments and no unread.
     */
    @Subscriber(tag = "10")
    public void messageCount(KeyValueBean bean) {
        LogUtils.log("", "收到通知 messageCount : " + bean.getValue());

        if (bean != null) {
            if (bean.getKey().equals(clientId)) {
                int count = Integer.parseInt(bean.getValue());
                itemLeaveMessage.updateCounts(count, 0);
            }
        }
    }

    /**
     * This overload of messageCount is keyed by a different tag and has no client check, so every
     * row receiving the event renders the posted distance.
     */
    @Subscriber(tag = "setCliientDistance")
    public void messageCount(Float dis) {
        LogUtils.log("", "收到通知 setCliientDistance : " + dis);
        showDistance(dis);
    }


    /**
     * The layout inflated for each row; its ids must match those looked up by the binder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_client;
    }
}
