/*
 * Shows one sales order in a two-page ViewPager, details first and products second, with two
 * header labels acting as tabs. initViews reads salesOrderId and clientId from the intent extras
 * and installs ProductInfoAdapter only when salesOrderId is non-empty. Page changes restyle the
 * labels and label clicks switch the page, keeping the two in step. An event-bus message tagged
 * toFromActivity that carries true closes the screen.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.adapter.ProductInfoAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

/**
 * 销售订单-详情
 */

public class SalesOrderInfoActivity extends BaseActivity {


    private String salesOrderId;
    private String clientId;

    private ArrayList<String> tabTitles;
    @BindView(R.id.sales_order_back)
    ImageText salesOrderBack;
    @BindView(R.id.message_left_tv)
    TextView messageLeftTv;
    @BindView(R.id.message_right_tv)
    TextView messageRightTv;
    @BindView(R.id.tabs)
    RelativeLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_sales_order_info);

        // Title order matches the page positions 0 and 1 that onPageSelected and onViewClicked
        // use.
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");

        salesOrderBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            salesOrderId = bundle.getString("salesOrderId");
            clientId = bundle.getString("clientId");
        }
        // Without a sales order id the pager gets no adapter and stays empty.
        if (TextUtils.isEmpty(salesOrderId)) {
            LogUtils.log("", "客户ID为 null");
            return;
        }
        pager.setAdapter(new ProductInfoAdapter(getSupportFragmentManager(), tabTitles, salesOrderId, clientId, "sales-order"));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled; each one restyles both labels so exactly one
                // looks active.
                switch (position) {
                    case 0:
                        showDetailTab();
                        break;
                    case 1:
                        showProductTab();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The left label gets the active drawable and white text, and the right label gets the
     * inactive drawable and the c5084ff colour; showProductTab is the mirror image.
     */
    private void showDetailTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_true);
        messageLeftTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        messageRightTv.setBackgroundResource(R.drawable.message_right_false);
        messageRightTv.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
    }

    private void showProductTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_false);
        messageLeftTv.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
        messageRightTv.setBackgroundResource(R.drawable.message_right_true);
        messageRightTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    protected void initData() {

    }

    /**
     * Only true closes the screen; false is logged and ignored.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean isRefresh) {
        LogUtils.log("", "收到通知 : " + isRefresh);
        if (isRefresh) {
            closeActivity();
        }
    }

    /**
     * The binder wires both tab areas here with debounced listeners. Each click only moves the
     * pager, and the page listener then restyles the labels.
     */
    @OnClick({R.id.message_left_rl, R.id.message_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_left_rl:
                pager.setCurrentItem(0);
                break;
            case R.id.message_right_rl:
                pager.setCurrentItem(1);
                break;
        }
    }
}
