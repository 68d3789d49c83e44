/*
 * Provides a two-level product-type picker: a vertical list of parent types beside a three-column
 * grid of the chosen parent's brands. initViews reads an optional preselected id and builds both
 * empty adapters. initData fetches the types, and showProducts marks the chosen parent, fills the
 * grid with its brands and shows a no-content image when there are none. A "productOnclickId"
 * event runs showProducts again on the parent items already shown, so changing the choice sends no
 * new request. chooseId is the state these steps share.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductChildItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductParentItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PlatformLiveProductActivity extends BaseActivity {

    @BindView(R.id.product_back)
    ImageText productBack;
    @BindView(R.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.no_content)
    ImageView noContent;

    private MyCommonAdapter parentAdapter;
    private MyCommonAdapter childAdapter;
    /**
     * A null or empty value means nothing is chosen yet, and showProducts then picks the first
     * parent.
     */
    private String chooseId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_product);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString yields null when the extra is absent, which leads to the first-parent
            // default.
            chooseId = bundle.getString("chooseId");
        }

        productBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        rvParent.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        rvChild.setLayoutManager(LayoutManagerUtils.createGrid(this, 3));

        // Both adapters start with empty lists. setItems replaces those lists once the types
        // arrive.
        parentAdapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveProductParentItem(PlatformLiveProductActivity.this);
            }
        };
        childAdapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveProductChildItem(PlatformLiveProductActivity.this, true);
            }
        };

        rvParent.setAdapter(parentAdapter);
        rvChild.setAdapter(childAdapter);
    }

    @Override
    protected void initData() {
        loadProductTypes();
    }

    @Override
    protected void initImmersionBar() {
        // Unlike the other screens, this one keeps the bar built by super.initImmersionBar and
        // adds keyboard handling and dark status-bar text to it.
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void loadProductTypes() {
        // Requests the types with the argument "1". Only code "200" renders anything; any other
        // code or a failure leaves both lists as they were.
        subscribe(PlatformApi.getInstance().fetchProductType("1"), new LoadingSubscriber() {
            @Override
            public void onNext(Object message) {
                handleResponse((PackResponse<PlatformLiveProductType>) (message));
            }

            public void handleResponse(PackResponse<PlatformLiveProductType> message) {
                super.onNext(message);
                switch (message.getCode()) {
                    case "200":
                        showProducts(message.getData().getList(), chooseId);
                        LogUtils.logWithTag("", "response.getCode()" + message.getCode());
                        LogUtils.logWithTag("", "chooseId : " + chooseId);
                        LogUtils.logWithTag("", "response.getMsg()" + message.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }

    private void showProducts(List<PlatformLiveProductType.ListBean> listBeans, String clickId) {
        List<PlatformLiveProductType.BrandBean> childList = new ArrayList<PlatformLiveProductType.BrandBean>();
        // The field takes the id being shown. When that id is empty, the branch below replaces it
        // with the first parent's id.
        chooseId = clickId;
        //没选择的情况 默认第一个
        if (TextUtils.isEmpty(chooseId) && !listBeans.isEmpty()) {
            listBeans.get(0).setChoose(true);
            childList = listBeans.get(0).getBrand();
            chooseId = listBeans.get(0).getId();
        } else {
            for (int i = 0; i < listBeans.size(); i++) {
                // Every parent's flag is reset, so exactly the parents whose id matches end up
                // chosen. If no id matches, no parent is marked, the grid is empty and noContent
                // shows. If several match, the last one's brands are used.
                boolean isChoose = listBeans.get(i).getId().equals(chooseId) ? true : false;
                listBeans.get(i).setChoose(isChoose);
                if (isChoose) {
                    childList = listBeans.get(i).getBrand();
                }
            }
        }

        // Each shown brand is stamped with the id of the chosen parent.
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).setParentChooseId(chooseId);
        }
        LogUtils.log("child ==========>>>>>>>>>>" + childList.size());
        LogUtils.log("parent ==========>>>>>>>>>>" + listBeans.size());
        if (childList.size() == 0) {
            noContent.setVisibility(View.VISIBLE);
        } else {
            noContent.setVisibility(View.GONE);
        }
        // The grid is filled before the parent list.
        childAdapter.setItems(childList);
        parentAdapter.setItems(listBeans);
    }

    @Subscriber(tag = "productOnclickId")
    public void productOnclickId(String clickId) {
        LogUtils.logWithTag("", "RefishChoose 收到通知 : " + clickId);
        chooseId = clickId;
        // Passes the adapter's current parent beans back in. setChoose therefore changes the same
        // objects the parent list already holds.
        showProducts(parentAdapter.getItems(), clickId);
    }
}
