/*
 * Detail screen for one implement record: a two-page pager (details, products) under a segmented
 * tab header. The "new" button appears only on the product page and only when the extras allow it.
 * initViews reads the record's ids from the extras and sets up the pager adapter. A page listener
 * then keeps the header colours and the "new" button in step with the current page. Tab clicks
 * only move the pager, while "new" opens product creation for this record. An EventBus event
 * tagged "toFromActivity" with true closes the screen.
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
import com.welnolor.platform.ui.adapter.ProductInfoAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class ImplementInfoActivity extends BaseActivity {

    @BindView(R.id.implement_back)
    ImageText implementBack;
    @BindView(R.id.implement_new)
    ImageView implementNew;
    @BindView(R.id.message_left_tv)
    TextView messageLeftTv;
    @BindView(R.id.message_right_tv)
    TextView messageRightTv;
    @BindView(R.id.tabs)
    RelativeLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private String implementId;
    private String clientId;
    private String createdBy;
    /**
     * Stays null when the intent has no extras; otherwise getBoolean sets it, which gives false
     * when the key is absent.
     */
    private Boolean canCreateItems;

    /**
     * The order must match the pager positions: index 0 is the detail page and index 1 is the
     * product page.
     */
    private ArrayList<String> tabTitles;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_implement_info);
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");
        implementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            implementId = bundle.getString("implementId");
            clientId = bundle.getString("clientId");  //传递过来的所属客户ID
            createdBy = bundle.getString("createdBy");
            canCreateItems = bundle.getBoolean("can_create_items");
        }

        // Hidden at start because the pager opens on the detail page, where the button is never
        // shown.
        implementNew.setVisibility(View.GONE);

        // Without a record id the pager gets no adapter and the page listener is never attached,
        // so the tabs cannot switch the header.
        if (TextUtils.isEmpty(implementId)) {
            LogUtils.log("", "客户ID为 null");
            return;
        } else {
            ProductInfoAdapter adapter = new ProductInfoAdapter(getSupportFragmentManager(), tabTitles, implementId, clientId, "implement");
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            implementNew.setVisibility(View.GONE);
                            selectDetailTab();
                            break;
                        case 1:
                            selectProductTab();
                            if (canCreateItems) {
                                implementNew.setVisibility(View.VISIBLE);
                            } else {
                                implementNew.setVisibility(View.GONE);
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

    /**
     * Gives the left tab the selected background and white text, and the right tab the unselected
     * look; selectProductTab is the exact mirror.
     */
    private void selectDetailTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_true);
        messageLeftTv.setTextColor(ResourceHelper.getColorValue(R.color.white));

        messageRightTv.setBackgroundResource(R.drawable.message_right_false);
        messageRightTv.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
    }

    private void selectProductTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_false);
        messageLeftTv.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));

        messageRightTv.setBackgroundResource(R.drawable.message_right_true);
        messageRightTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    protected void initData() {
    }

    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean fromActivity) {
        LogUtils.log("", "收到通知 : " + fromActivity);
        // Only a true payload closes the screen; false is only logged.
        if (fromActivity) {
            closeActivity();//关闭Activity
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_left_rl:
                pager.setCurrentItem(0);
                break;
            case R.id.message_right_rl:
                pager.setCurrentItem(1);
                break;
            case R.id.implement_new:
                Intent intent = new Intent(this, ImplementProductCreatActivity.class);
                intent.putExtra("implementId", implementId);
                launchIntent(intent);
                break;
        }
    }
}
