/*
 * Shows product types in a vertical list and the brands of the selected type in a three-column
 * grid. initData reads chooseId from the arguments and requests the types. A "200" response goes
 * to applySelection, which marks the selected type, tags its brands with the type id, toggles the
 * empty-state image and fills both adapters. A "productOnclickId" event runs applySelection again
 * with the received id, over the types the parent adapter already holds.
 */
package com.welnolor.platform.live.fragment;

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
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductChildFragmentItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveProductParentItem;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Describe: 直播页分组fragment
 */

public class PlatformLiveProductFragment extends BaseFragment {



    @BindView(R.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;

    @BindView(R.id.no_content)
    ImageView noContent;


    private String chooseId;
    private MyCommonAdapter parentAdapter;
    private MyCommonAdapter childAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_live_product;
    }


    public static PlatformLiveProductFragment newInstance(int chooseId) {
        PlatformLiveProductFragment fragment = new PlatformLiveProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chooseId", chooseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

        // Parent types scroll in one column; child brands use a 3-column grid.
        rvParent.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getActivity()));
        rvChild.setLayoutManager(LayoutManagerUtils.createGrid(getActivity(), 3));
        // Both adapters start empty and build one item kind whatever the view type.
        parentAdapter = new MyCommonAdapter(new ArrayList<Object>()) {

            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveProductParentItem(getActivity());
            }
        };
        childAdapter = new MyCommonAdapter(new ArrayList<Object>()) {

            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveProductChildFragmentItem(getActivity(), false);
            }
        };
        rvParent.setAdapter(parentAdapter);
        rvChild.setAdapter(childAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // chooseId may come back null, and applySelection then selects the first type.
            chooseId = bundle.getString("chooseId");
        }
        requestProductTypes();
    }


    /**
     * 获取产品分类
     */
    private void requestProductTypes() {
        subscribe(PlatformApi.getInstance().fetchProductType("4"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformLiveProductType>) o);
            }

            public void handleResponse(PackResponse<PlatformLiveProductType> response) {
                // Lets the base subscriber see the response before it is handled here.
                super.onNext(response);

                // Only code "200" updates the lists; other codes are ignored.
                switch (response.getCode()) {
                    case "200":
                        applySelection(response.getData().getList(), chooseId);
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "chooseId : " + chooseId);
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logWithTag("", "登录失败 : " + t.getMessage());
            }
        });
    }

    /**
     * The types passed in are changed in place through setChoose and then become the parent
     * adapter's items.
     */
    private void applySelection(List<PlatformLiveProductType.ListBean> orderStart_1_AfterSalesTypes, String chooseId) {
        this.chooseId = chooseId;
        // Starts empty, so when no type matches, the grid is cleared and the empty-state image
        // appears.
        List<PlatformLiveProductType.BrandBean> list = new ArrayList<>();
        // With no id and at least one type, the first type is selected and its id adopted. With no
        // types, the else loop runs zero times.
        if (TextUtils.isEmpty(this.chooseId) && !orderStart_1_AfterSalesTypes.isEmpty()) {
            orderStart_1_AfterSalesTypes.get(0).setChoose(true);
            list = orderStart_1_AfterSalesTypes.get(0).getBrand();
            this.chooseId = orderStart_1_AfterSalesTypes.get(0).getId();
        } else {
            for (int i = 0; i < orderStart_1_AfterSalesTypes.size(); i++) {
                // Every type has its flag reset, so only types whose id equals chooseId stay
                // selected. If several match, the brands of the last one are shown.
                boolean choose = orderStart_1_AfterSalesTypes.get(i).getId().equals(this.chooseId);
                orderStart_1_AfterSalesTypes.get(i).setChoose(choose);

                if (choose) {
                    list = orderStart_1_AfterSalesTypes.get(i).getBrand();
                }
            }
        }
        // Each brand records the id of the selected type.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setParentChooseId(this.chooseId);
        }
        LogUtils.log("child ==========>>>>>>>>>>" + list.size());
        LogUtils.log("parent ==========>>>>>>>>>>" + orderStart_1_AfterSalesTypes.size());
        // The empty-state image shows only when the selected type has no brands.
        if (list.size() == 0) {
            noContent.setVisibility(View.VISIBLE);
        } else {
            noContent.setVisibility(View.GONE);
        }
        childAdapter.setItems(list);
        parentAdapter.setItems(orderStart_1_AfterSalesTypes);
    }


    /**
     * Receives a type id posted under this tag and reselects over the current parent items. Before
     * the first response those items are the empty list from initViews, so only the grid is
     * cleared and the empty-state image shown.
     */
    @Subscriber(tag = "productOnclickId")
    public void productOnclickId(String keywords) {
        LogUtils.logWithTag("", "RefishChoose 收到通知 : " + keywords);
        this.chooseId = keywords;
        applySelection(parentAdapter.getItems(), chooseId);
    }
}
