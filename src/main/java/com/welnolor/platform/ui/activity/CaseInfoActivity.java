/*
 * Shows one case as two pages, Case详情 and 工单. The pages switch either by swiping the pager or by
 * tapping the left and right header areas, and the header is restyled on each page change. Intent
 * extras supply the case id, type, customer name and client id, plus whether tickets may be
 * created; with no case id, no adapter is set. The add button shows only on the second page and
 * only when create_ticket was true, and it opens a creation screen chosen by caseType. EventBus
 * events can close the screen or store an edited case.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.adapter.CaseInfoAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * Case详情Activity
 */
public class CaseInfoActivity extends BaseActivity {
    @BindView(R.id.case_back)
    ImageText caseBack;
    @BindView(R.id.message_left_tv)
    TextView messageLeftTv;
    @BindView(R.id.message_right_tv)
    TextView messageRightTv;
    @BindView(R.id.tabs)
    RelativeLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.case_new)
    ImageView caseNew;
    private ArrayList<String> titles;
    /**
     * Filled from the extras in initViews. caseId and caseType go to the pager adapter, and
     * caseId, customerName and clientId are forwarded when creating.
     */
    private String caseId,customerName,caseType,clientId;
    /**
     * Read with getBoolean, so it stays false when the extra is absent.
     */
    private boolean createTicket=false;
    private CaseInfo caseInfo;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_case_info);
        titles = new ArrayList<>();
        titles.add("Case详情");
        titles.add("工单");
        caseBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getString("caseId");
            caseType = bundle.getString("caseType");
            customerName = bundle.getString("name");
            clientId = bundle.getString("clientId");
            createTicket = bundle.getBoolean("create_ticket");
        }

        // Hidden at start because page 0 always hides the button.
        caseNew.setVisibility(View.GONE);

        // Returns before setting the adapter, so the pager stays empty without a caseId while the
        // back button still works.
        if(TextUtils.isEmpty(caseId)){
            LogUtils.log("", "caseId 为 null");
            return;
        }

        pager.setAdapter(new CaseInfoAdapter(getSupportFragmentManager(), titles, caseId, caseType));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Only pages 0 and 1 exist. Page 0 always hides the add button, and page 1 shows
                // it only when createTicket is true.
                switch (i){
                    case 0:
                        caseNew.setVisibility(View.GONE);
                        highlightLeftTab();
                        break;
                    case 1:
                        highlightRightTab();
                        if(createTicket){
                            caseNew.setVisibility(View.VISIBLE);
                        }else {
                            caseNew.setVisibility(View.GONE);
                        }
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Marks the left header active, with the _true drawable and c5084ff text on the left and the
     * _false drawable and white text on the right; highlightRightTab mirrors it.
     */
    private void highlightLeftTab() {
        messageLeftTv.setBackgroundResource(R.drawable.case_left_true);
        messageLeftTv.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
        messageRightTv.setBackgroundResource(R.drawable.case_right_false);
        messageRightTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
    }

    private void highlightRightTab() {
        messageLeftTv.setBackgroundResource(R.drawable.case_left_false);
        messageLeftTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        messageRightTv.setBackgroundResource(R.drawable.case_right_true);
        messageRightTv.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
    }

    @Subscriber(tag="toFromActivity")
    public void toFromActivity( Boolean isFinsh){
        LogUtils.log("", "收到通知 : "+isFinsh);
        if(isFinsh){
            closeActivity();
        }
    }

    @OnClick({R.id.case_new, R.id.message_left_rl, R.id.message_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.case_new:
                Intent i;
                // caseType "1" opens PreSalesCreatActivity, and any other value, null included,
                // opens ImplementCreatActivity. Both get caseId, name and clientId under the same
                // keys initViews reads.
                if ("1".equals(caseType)) {
                    i = new Intent(this, PreSalesCreatActivity.class);
                } else {
                    i = new Intent(this, ImplementCreatActivity.class);
                }
                i.putExtra("caseId",caseId);
                i.putExtra("name",customerName);
                i.putExtra("clientId",clientId);
                launchIntent(i);
                break;
            case R.id.message_left_rl:
                // Header taps only move the pager; the styling and button visibility follow from
                // onPageSelected.
                pager.setCurrentItem(0);
                break;
            case R.id.message_right_rl:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "setEditCase")
    public void setEditCase(CaseInfo caseInfo){
        LogUtils.log("", "收到通知 : "+caseInfo.getId());
        if(caseInfo!=null){
            this.caseInfo = caseInfo;
        }
    }

}
