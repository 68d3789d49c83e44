/*
 * Shows a screen listing product types for one video in a four-column grid. initViews sets up the
 * back button, reads vid and isLive from the intent extras, and creates an empty adapter whose row
 * items are built with those two values. loadProducts reads vid and isLive and fills that adapter,
 * so it needs initViews to have run first. It requests the list for the video and, on code "200",
 * swaps the list into the adapter.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveBrandTypeItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;

public class PlatformLiveBrandTypeActivity extends BaseActivity {
    @BindView(R.id.brand_back)
    ImageText brandBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;

    private MyCommonAdapter adapter;
    private String vid;
    private boolean isLive;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_brand_type);

        brandBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        brandBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.live_brand_type));

        recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(this, 4));

        // With no extras, vid stays null and isLive stays false. The request then sends "null" and
        // type "4". The true default applies only when extras exist but lack "isLive".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            vid = extras.getString("vid");
            isLive = extras.getBoolean("isLive", true);
        }

        // The list starts empty and is filled only by a successful fetch in loadProducts.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                // The Integer view type is ignored, so every row uses the same item class, which
                // reads vid and isLive when it is created.
                return new PlatformLiveBrandTypeItem(PlatformLiveBrandTypeActivity.this, vid, isLive);
            }
        };

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadProducts();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void loadProducts() {
        // "1" for live videos, "4" otherwise
        String type = isLive ? "1" : "4";
        // Appending "" turns a null vid into the text "null" instead of passing null.
        subscribe(PlatformApi.getInstance().fetchProductsByType( vid + "", type), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The result is cast to PackResponse, so any other result type throws
                // ClassCastException.
                onResponse((PackResponse) o);
            }

            public void onResponse(PackResponse<PlatformLiveProductType> response) {
                super.onNext(response);
                // Only "200" is handled. Any other code leaves the grid showing what it already
                // had, which is empty on the first load.
                switch (response.getCode()) {
                    case "200":
                        // The whole list is replaced with the fetched items instead of being
                        // appended to.
                        adapter.setItems(response.getData().getList());
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, so the grid keeps its current items.
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformLiveVideoResourceList : " + e.getMessage());
            }
        });
    }
}
