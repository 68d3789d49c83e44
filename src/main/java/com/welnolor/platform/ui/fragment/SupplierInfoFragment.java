/*
 * Shows one supplier's details fetched by id and offers edit and delete actions according to
 * permissions returned by the server. onStart reads the id placed in the arguments by newInstance
 * and requests the info. The response fills the bound rows in showSupplierInfo and stores
 * canDelete and canUpdate; only after that does setupOperationBar build the action bar, since it
 * reads those flags. The same response is also broadcast on the event bus under several tags, one
 * of them sticky, and onDestroy removes the sticky one. Choosing delete first asks for
 * confirmation, and a successful deletion posts refresh events.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetSupplierInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.SupplierEditActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 供应商信息
 */
public class SupplierInfoFragment extends BaseFragment {

    /**
     * These fields are filled by the view binder and are usable only between bind and unbind.
     */
    @BindView(R.id.supplier_name)
    TextTextImage supplierName;
    @BindView(R.id.supplier_main_products)
    TitleEditImage supplierMainProducts;
    @BindView(R.id.supplier_tags)
    TextTextImage supplierTags;
    @BindView(R.id.supplier_company_nature)
    TextTextImage supplierCompanyNature;
    @BindView(R.id.supplier_website)
    TextTextImage supplierWebsite;
    @BindView(R.id.supplier_established_at)
    TextTextImage supplierEstablishedAt;
    @BindView(R.id.supplier_capital)
    TextTextImage supplierCapital;
    @BindView(R.id.supplier_corp_rep)
    TextTextImage supplierCorpRep;
    @BindView(R.id.supplier_payment_cycle)
    TextTextImage supplierPaymentCycle;
    @BindView(R.id.supplier_accounts)
    TextTextImage supplierAccounts;
    @BindView(R.id.supplier_work_address)
    TitleEditImage supplierWorkAddress;
    @BindView(R.id.supplier_telephone)
    TextTextImage supplierTelephone;
    @BindView(R.id.supplier_fax)
    TextTextImage supplierFax;
    @BindView(R.id.supplier_description)
    TitleEditImage supplierDescription;
    @BindView(R.id.supplier_created_by)
    TextTextImage supplierCreatedBy;
    @BindView(R.id.supplier_operation)
    FrameLayout supplierOperation;

    private OperationBarFragment operationBarFragment;
    /**
     * Holds the action keys "edit" and "delete" handed to the operation bar; setupOperationBar
     * clears and rebuilds it on every load.
     */
    private ArrayList<String> operations = new ArrayList<>();

    /**
     * Both flags stay null until the first response arrives; setupOperationBar is only called
     * after they have been assigned from that response.
     */
    private Boolean canDelete;
    private Boolean canUpdate;

    /**
     * Per instance, read from this fragment's own arguments on each start.
     */
    private String supplierId;

    @Override
    protected void initViews() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes started, so the info is reloaded on every
        // start; without arguments supplierId keeps whatever value it already had.
        if (getArguments() != null) {
            supplierId = getArguments().getString("supplierId");
        }

        // A null or empty id skips the request, leaving the rows blank and the operation bar
        // unbuilt.
        if (supplierId != null && !supplierId.isEmpty()) {
            loadSupplierInfo();
        }
    }

    private void loadSupplierInfo() {
        subscribe(ApiClient.getInstance().getSupplierInfo(supplierId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast relies on getSupplierInfo emitting a PackResponse carrying
                // GetSupplierInfo.
                handleResponse((PackResponse<GetSupplierInfo>) o);
            }

            public void handleResponse(final PackResponse<GetSupplierInfo> response) {
                // Events go out in this order: "getClientInfo" first, then the rows and the bar
                // are filled, then the sticky "notifySupplierInfo", which later subscribers still
                // receive, and finally "SupplierInfo".
                EventBus.getDefault().post(response.getData(), "getClientInfo");

                LogUtils.log("", "请求成功 getSupplierEdit : " + response.getData().getModel());

                showSupplierInfo(response.getData());

                canDelete = response.getData().getModel().getCan_delete();
                canUpdate = response.getData().getModel().getCan_update();

                setupOperationBar();

                EventBus.getDefault().postSticky(response.getData(), "notifySupplierInfo");
                EventBus.getDefault().post(response.getData(), "SupplierInfo");
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only handled by the base class and logged; the rows and
                // the bar keep their previous content.
                super.onError(e);
                LogUtils.log("", "请求失败 getSupplierEdit: " + e.getMessage());

            }
        });
    }

    /**
     * Plain text values are set even when null, while nested objects (tags, company nature,
     * working address, creator) are checked first, so a missing one leaves its row unchanged.
     */
    private void showSupplierInfo(GetSupplierInfo supplierInfo) {
        GetSupplierInfo.ModelBean model = supplierInfo.getModel();

        supplierName.setTextTwo(model.getName());
        supplierMainProducts.setTextTwo(model.getMain_products());

        if (model.getSupplierTags() != null) {
            supplierTags.setTextTwo(model.getSupplierTags().getName());
        }

        if (model.getCompanyNature() != null) {
            supplierCompanyNature.setTextTwo(model.getCompanyNature().getName());
        }
        supplierWebsite.setTextTwo(model.getWebsite());
        supplierEstablishedAt.setTextTwo(model.getEstablished_at());

        // Chooses the unit suffix: a capital of "500" with currency "usd" shows the formatted
        // number plus the US-dollar suffix, while any other currency, including null, gets the RMB
        // suffix.
        String capitalCurrency = "万(人民币)";
        if ("usd".equals(model.getCapital_currency())) {
            capitalCurrency = "万(美元)";
        }

        // An empty or null capital leaves the row untouched, so a bare suffix is never shown.
        if (!TextUtils.isEmpty(model.getCapital())) {
            supplierCapital.setTextTwo(NumberUtils.formatNumber(model.getCapital()) + capitalCurrency);
        }

        supplierCorpRep.setTextTwo(model.getCorp_rep());
        supplierPaymentCycle.setTextTwo(model.getPayment_cycle());
        supplierAccounts.setTextTwo(model.getAccount_number());

        if (model.getWorkingAddress() != null) {
            supplierWorkAddress.setTextTwo(model.getWorkingAddress().getAddress1());
        }

        supplierTelephone.setTextTwo(model.getTelephone());
        supplierFax.setTextTwo(model.getFax());
        supplierDescription.setTextTwo(model.getDescription());

        if (model.getCreatedBy() != null) {
            supplierCreatedBy.setTextTwo(model.getCreatedBy().getName());
        }
    }

    /**
     * With canUpdate true and canDelete false the list becomes ["edit"], the bar is committed and
     * the container shown. With both false the list is empty, the container is hidden and the
     * transaction is not committed. "edit" always precedes "delete".
     */
    private void setupOperationBar() {
        operations.clear();
        if (canUpdate) {
            operations.add("edit");
        }

        if (canDelete) {
            operations.add("delete");
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        operationBarFragment = new OperationBarFragment(operations);
        transaction.replace(R.id.supplier_operation, operationBarFragment);
        if (operations.size() > 0) {
            // commitAllowingStateLoss lets the replace go through even if the response arrives
            // after the activity saved its state, at the cost of that change not being kept on
            // restore.
            transaction.commitAllowingStateLoss();
            supplierOperation.setVisibility(View.VISIBLE);
        } else {
            supplierOperation.setVisibility(View.GONE);
        }

        // The listener dispatches on the action key rather than the position, so the order of the
        // list does not affect which action runs.
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                switch (content) {
                    case "edit":
                        Intent intent = new Intent(getActivity(), SupplierEditActivity.class);
                        // The edit screen receives the id under the same "supplierId" key this
                        // fragment uses.
                        intent.putExtra("supplierId", supplierId);
                        BaseActivity.launchIntent(intent);
                        break;

                    case "delete":
                        PromptDialogs.showThreeOptionDialog(getActivity(), "确定删除供应商吗?", "删除", "取消");
                        // PromptDialogs exposes its buttons statically, so listeners are attached
                        // only after showThreeOptionDialog has created the dialog. The primary
                        // button confirms the deletion, while searchButton only closes the dialog.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PromptDialogs.dismissDialog();
                                deleteSupplier();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                }
            }
        });
    }

    private void deleteSupplier() {
        // Deletion goes through the generic deleteItem call with the type "supplier" and the id as
        // a string.
        subscribe(ApiClient.getInstance().deleteItem("supplier", "" + supplierId), new LoadingSubscriber(getActivity()) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<String>) o);
            }

            public void handleResponse(final PackResponse<String> response) {
                // The base onNext runs first; only code "200" is acted on, and other codes fall
                // through with no message. On success the first message's text is shown, then
                // "RefreshSupplier" and "toFromActivity" are posted.
                super.onNext(response);

                String code = response.getCode();
                switch (code){
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshSupplier");
                        EventBus.getDefault().post(true, "toFromActivity");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 deleteAction : " + e.getMessage());
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Stores the id in the fragment's arguments. See supplierId.
     */
    public static SupplierInfoFragment newInstance(Bundle bundle, String id) {
        // Copies the caller's bundle, so the caller's own bundle is not modified; the id
        // overwrites any "supplierId" already in it.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString("supplierId", id);
        SupplierInfoFragment fragment = new SupplierInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the sticky supplier event so that subscribers registering later do not receive
        // this fragment's stale data.
        EventBus.getDefault().removeStickyEvent(GetSupplierInfo.class, "notifySupplierInfo");
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every id the view binder looks up, or binding fails.
        return R.layout.fragment_supplier_info;
    }
}
