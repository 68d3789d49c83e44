/*
 * Shows one client's summary card above the comments left on that client. initData takes the
 * client id from the launching intent, and loadClient fetches the client's edit info. Each
 * delivered response ends the refresh and goes to showClient, which fills the card and hands the
 * client's id and comment count to leaveMessageFragment. loadData repeats the fetch on refresh,
 * and onScrollBottom asks the fragment for more comments using the "10" code.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.model.ClientInfo;
import com.welnolor.platform.model.GetClientEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.imageload.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 客户留言
 */

public class ClientLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Becomes null when the intent lacks a "clientId" extra; the isEmpty checks then skip every
     * client request.
     */
    private String clientId = "";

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
    @BindView(R.id.item_client_distance_text)
    TextView itemClientDistanceText;
    @BindView(R.id.item_client_distance)
    RelativeLayout itemClientDistance;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.leave_message_scroll)
    ScrollView leaveMessageScroll;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.client_from)
    TitleTextView clientFrom;
    @BindView(R.id.client_creat_message)
    TitleTextView clientCreatMessage;

    @Override
    protected void initViews() {
        super.initViews();
        // The layout bound to ll is hidden once after the parent's view setup; nothing in this
        // class shows it again.
        ll.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Uses the intent's id rather than the id from the loaded model that showClient passes to
        // requestMessages, with the same "10" code and true on every call.
        leaveMessageFragment.loadMessages(clientId, "10", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_client;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
        }
        if (!TextUtils.isEmpty(clientId)) {
            loadClient(clientId);
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        if (!TextUtils.isEmpty(clientId)) {
            loadClient(clientId);
        }
    }

    public void loadClient(String id) {
        subscribe(ApiClient.getInstance().getClientEdit(id), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<GetClientEditInfo> response) {
                // Unlike the document screen, the response code is not checked here. The refresh
                // ends and the model is shown for every response that reaches onNext, so getData()
                // and getModel() are expected to be present.
                super.onNext(response);
                refreshComplete();
                showLoadingState(0);
                GetClientEditInfo getClientEditInfo = response.getData();
                ClientInfo clientInfo = getClientEditInfo.getModel();
                showClient(clientInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getClientEdit: " + e.getMessage());
            }
        });
    }

    public void showClient(ClientInfo clientInfo) {

        // Each optional lookup below falls back to the not_set string, so a missing value replaces
        // any earlier text rather than leaving it.
        clientName.setText(clientInfo.getName());
        if (clientInfo.getCompanyNature() != null) {
            clientCompanyNature.setText(clientInfo.getCompanyNature().getName());
        } else {
            clientCompanyNature.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (clientInfo.getClientIndustry() != null) {
            clientClientIndustry.setText(clientInfo.getClientIndustry().getName());
        } else {
            clientClientIndustry.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (clientInfo.getClientFrom() != null) {
            clientFrom.setText(clientInfo.getClientFrom().getName());
        } else {
            clientFrom.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The first tag is always present: the sales rep's name, or the open_sea_client string
        // when there is none. Class and type are added only when set. The cooperation tag is
        // appended after setTags, with the colour resource that matches isCooperated.
        List<String> tagNames = new ArrayList<>();
        if (clientInfo.getSalesRep() != null) {
            tagNames.add(clientInfo.getSalesRep().getName());
        } else {
            tagNames.add(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }
        if (clientInfo.getClientClass() != null) {
            tagNames.add(clientInfo.getClientClass().getName());
        }
        if(clientInfo.getClientType() != null) {
            tagNames.add(clientInfo.getClientType().getName());
        }
        TagGroupUtils.setTags(tagGroup, tagNames);

        if (clientInfo.isCooperated()) {
            TagGroupUtils.addTag(tagGroup, ResourceHelper.getStringOrEmpty(R.string.cooperated_true), ResourceHelper.getColorValue(R.color.c5084ff));
        } else {
            TagGroupUtils.addTag(tagGroup, ResourceHelper.getStringOrEmpty(R.string.cooperated_false), ResourceHelper.getColorValue(R.color.cdf6452));
        }

        LogUtils.log("", "客户头像" + clientInfo.getLogo());
        // A null or empty logo shows the default client head directly; otherwise that drawable is
        // also passed in the loader request.
        if (!TextUtil.isEmpty(clientInfo.getLogo())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(clientLogo, clientInfo.getLogo(), R.drawable.client_head_default));
        } else {
            clientLogo.setImageResource(R.drawable.client_head_default);
        }

        // The overdue marker needs both values. It shows when lost-contact days reach or pass the
        // notice days, for example 30 and 30, or 45 and 30. It hides for 29 and 30, or when either
        // value is null.
        if (clientInfo.getLost_contact_days() != null && clientInfo.getNotice_days() != null && !(clientInfo.getLost_contact_days() < clientInfo.getNotice_days())) {
            collaborateOverdue.setVisibility(View.VISIBLE);
        } else {
            collaborateOverdue.setVisibility(View.GONE);
        }

        clientMessage.setVisibility(View.GONE);
        showDistance(clientInfo.getDistance());
        clientCreatMessage.setTitle(ResourceHelper.getStringOrEmpty(R.string.lost_contact_days));
        if (TextUtil.isEmpty(clientInfo.getLost_contact_days_display())) {
            clientCreatMessage.setText("未联系");
        } else {
            clientCreatMessage.setText(DateUtils.formatDate(clientInfo.getLost_contact_days_display()));
        }
        if (leaveMessageFragment != null) {
            // A missing count shows as 0; no count update or list request happens when the
            // fragment is null.
            if (clientInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(clientInfo.getCommentCount().getComment());
            }
            LogUtils.log("客户留言  ===========>>>>>>>>>> " + clientInfo.getId());
            leaveMessageFragment.requestMessages(clientInfo.getId(), "10");
        }
    }

    /**
     * Treats data as metres and writes kilometres; data is unboxed for the comparisons, so it must
     * not be null. Below 0, or from 1E9 up, it shows not_set. Above 999999 the kilometre value is
     * rounded half up to a whole number, so 1234567 gives 1235km. Otherwise at most one decimal is
     * kept, rounding away from zero, so 1234 gives 1.3km and 500 gives 0.5km.
     */
    private void showDistance(Float data) {

        // getNumberInstance follows the device's default locale, so the decimal separator in the
        // short-distance branch depends on it.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.UP);

        if (data < 0 || data >= 1E9) {
            itemClientDistanceText.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else if (data > 999999) {
            BigDecimal bigDecimal = new BigDecimal(data / 1000);
            itemClientDistanceText.setText(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP) + "km");
        } else {
            itemClientDistanceText.setText(numberFormat.format(data / 1000) + "km");
        }
    }
}
