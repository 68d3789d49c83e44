/*
 * Brand picker screen that fetches the brand list once and shows it in a four-column grid.
 * initViews sets the layout and wires up the back button and the adapter, and initData starts the
 * request. A successful response replaces the adapter's items. The views are bound in onCreate
 * after the base class has run.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveBrandItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;

/**
 * 选择品牌
 */

public class PlatformLiveBrand1Activity extends BaseActivity {

    @BindView(R.id.brand_back)
    ImageText brandBack;
    //    RecylerView
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //    核心布局
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;


    //    列表条目
    private MyCommonAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_brand);

        //    返回键
        brandBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

//        列表布局
        recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(this, 4));
        // The adapter starts empty and stays empty until the brand request succeeds.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                // Every cell uses a brand item built with this activity and true as its arguments.
                return new PlatformLiveBrandItem(PlatformLiveBrand1Activity.this, true);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
//        请求品牌列表
        loadBrands();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void loadBrands() {
        subscribe(PlatformApi.getInstance().getBrandList(), new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                // The response arrives as Object and is cast to the brand list wrapper.
                PackResponse<PlatformLiveProductType> response = (PackResponse<PlatformLiveProductType>) data;
                super.onNext(response);
                String str = response.getCode();
                // Only code 200 fills the grid; other codes leave it as it was.
                switch (str) {
                    case "200":
                        adapter.setItems(response.getData().getList());
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged here, after the base subscriber's own error handling.
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

}
