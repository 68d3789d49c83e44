/*
 * Shows one client's details as read-only rows plus an operation bar of actions for that client.
 * newInstance supplies the client id, and onCreateView reads it back from the arguments when the
 * field is empty. On every onStart, loadClient requests the edit info from ApiClient. A "200"
 * reply fills the rows, stores the name and three permission flags, builds the bar from those
 * flags and posts the data on EventBus. Bar actions open ClientEditActivity or confirm, then call
 * giveUpClient, whose success posts refresh events.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ClientInfo;
import com.welnolor.platform.model.GetClientEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.ClientEditActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.AddEditTextView;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 客户信息页面
 */

public class ClientInfoFragment extends BaseFragment {

    /**
     * Each row is found by id when ButterKnife.bind runs in onCreateView and is cleared by unbind
     * in onDestroyView. These fields are usable only between those two calls.
     */
    @BindView(R.id.create_client_location)
    TextTextImage createClientLocation;
    @BindView(R.id.create_client_zip)
    TextTextImage createClientZip;
    @BindView(R.id.create_client_name)
    TextTextImage createClientName;
    @BindView(R.id.create_client_client_type)
    TextTextImage createClientClientType;
    @BindView(R.id.create_client_client_class)
    TextTextImage createClientClientClass;
    @BindView(R.id.create_client_client_industry)
    TextTextImage createClientClientIndustry;
    @BindView(R.id.create_client_sales_rep)
    TextTextImage createClientSalesRep;
    @BindView(R.id.create_client_company_nature)
    TextTextImage createClientCompanyNature;
    @BindView(R.id.create_client_website)
    TextTextImage createClientWebsite;
    @BindView(R.id.create_client_capital)
    TextTextImage createClientCapital;
    @BindView(R.id.create_client_established_at)
    TextTextImage createClientEstablishedAt;
    @BindView(R.id.create_client_corp_rep)
    TextTextImage createClientCorpRep;
    @BindView(R.id.create_client_headcount)
    TextTextImage createClientHeadcount;
    @BindView(R.id.create_client_main_business)
    TitleEditImage createClientMainBusiness;
    @BindView(R.id.create_client_telephone)
    TextTextImage createClientTelephone;
    @BindView(R.id.create_client_fax)
    TextTextImage createClientFax;
    @BindView(R.id.create_client_scale)
    TextTextImage createClientScale;
    @BindView(R.id.create_client_branch)
    TextTextImage createClientBranch;
    @BindView(R.id.create_client_purchase_scale_per_y)
    TextTextImage createClientPurchaseScalePerY;
    @BindView(R.id.create_client_purchase_freq)
    TextTextImage createClientPurchaseFreq;
    @BindView(R.id.create_client_description)
    TitleEditImage createClientDescription;
    @BindView(R.id.create_client_invoice_info)
    TitleEditImage createClientInvoiceInfo;
    @BindView(R.id.create_client_created_by)
    TextTextImage createClientCreatedBy;
    @BindView(R.id.create_client_created_at)
    TextTextImage createClientCreatedAt;
    @BindView(R.id.create_client_address1)
    AddEditTextView createClientAddress1;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    /**
     * Set by ButterKnife.bind in onCreateView. onDestroyView calls unbind on it without a check,
     * so it depends on onCreateView having run.
     */
    Unbinder unbinder;
    @BindView(R.id.client_info_operation)
    FrameLayout clientInfoOperation;
    @BindView(R.id.client_info_from)
    TextTextImage clientInfoFrom;
    @BindView(R.id.create_client_en_name)
    TextTextImage createClientEnName;
    /**
     * Rebuilt on each successful load and handed to the OperationBarFragment as the list of action
     * tags it shows.
     */
    private ArrayList<String> operations;
    private OperationBarFragment operationBar;
    /**
     * The three boxed flags stay null until the first "200" reply assigns them. setupOperationBar
     * unboxes them, so it is called only right after that assignment.
     */
    private Boolean canUpdate;
    private Boolean canGiveUp;
    private Boolean canPickUp;
    List<String> tags = new ArrayList<>();
    /**
     * clientId and clientName belong to this instance. The id is also kept in the arguments so it
     * survives restoration.
     */
    private static final String ARG_CLIENT_ID = "client_info_client_id";
    private String clientId;
    private String clientName;

    /**
     * The id goes into this instance's field and into a copy of the bundle, which is handed to
     * setArguments.
     */
    public static Fragment newInstance(Bundle bundle, String clientId) {
        // A null bundle gives arguments that hold only the id. Putting ARG_CLIENT_ID after the
        // copy replaces any entry with the same key that the caller's bundle carried.
        ClientInfoFragment clientInfoFragment = new ClientInfoFragment();
        clientInfoFragment.clientId = clientId;
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_CLIENT_ID, clientId);
        clientInfoFragment.setArguments(args);
        return clientInfoFragment;
    }

    /**
     * Left empty: views are bound in onCreateView and data is loaded from onStart instead of
     * through these BaseFragment hooks.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // newInstance sets the field directly, but a fragment recreated by the system keeps only
        // its arguments, so the id is read back from them. An id already in the field takes
        // precedence.
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        // Binding has to come after super.onCreateView because it needs the view that call
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound row and container, undoing the bind made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than once means the client is fetched again each time the fragment
        // starts, for example on returning from ClientEditActivity.
        loadClient();
    }

    /**
     * 获取客户
     */
    public void loadClient() {
        // A null or empty id only logs and returns, so no request is made and the rows keep
        // whatever the layout showed.
        if (clientId == null || clientId.isEmpty()) {
            LogUtils.log("", "客户 id 为null");
            return;
        }
        requestClientEdit(clientId);
    }

    private void requestClientEdit(String clientId) {
        subscribe(ApiClient.getInstance().getClientEdit(clientId), new LoadingSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getClientEdit: " + e.getMessage());
            }

            @Override
            public void onNext(Object response) {
                PackResponse<GetClientEditInfo> packResponse = (PackResponse<GetClientEditInfo>) response;

                handleResponse(packResponse);
            }

            public void handleResponse(PackResponse<GetClientEditInfo> response) {
                // super.onNext runs with every reply before the switch, so LoadingSubscriber's own
                // handling always happens. Only code "200" is acted on here; any other code
                // changes nothing on screen.
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":
                        // The rows are filled and the flags stored before setupOperationBar reads
                        // the flags. The events are posted only after the screen and flags are up
                        // to date.
                        showClientInfo(response.getData().getModel());
                        clientName = response.getData().getModel().getName();
                        canGiveUp = response.getData().getModel().isCan_give_up();
                        canUpdate = response.getData().getModel().isCan_update();
                        canPickUp = response.getData().getModel().isCan_pick_up();
                        setupOperationBar();
                        EventBus.getDefault().post(response.getData(), "getClientInfo");
                        // notifyClientInfo is sticky, so a subscriber that registers later still
                        // gets the latest reply until onDestroy removes it. getClientInfo and
                        // setEditClientInfo reach only current subscribers, and the latter carries
                        // just the ClientInfo model.
                        EventBus.getDefault().postSticky(response.getData(), "notifyClientInfo");
                        EventBus.getDefault().post(response.getData().getModel(), "setEditClientInfo");
                        break;
                }
            }
        });
    }

    private void showClientInfo(ClientInfo clientInfo) {
        // Missing nested objects are handled three ways. Client source, class, sales rep and
        // creator get fallback strings. Nature, industry, type, capital, zip and location keep
        // their previous text. Plain string fields go straight to setTextTwo whatever their value.
        createClientAddress1.setDate(clientInfo.getAddresses());
        createClientName.setTextTwo(clientInfo.getName());
        if (clientInfo.getClientFrom() != null) {
            clientInfoFrom.setTextTwo(clientInfo.getClientFrom().getName());
        } else {
            clientInfoFrom.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.required));
        }
        if (clientInfo.getCompanyNature() != null) {
            createClientCompanyNature.setTextTwo(clientInfo.getCompanyNature().getName());
        }
        if (clientInfo.getClientIndustry() != null) {
            createClientClientIndustry.setTextTwo(clientInfo.getClientIndustry().getName());
        }
        if (clientInfo.getClientClass() != null) {
            createClientClientClass.setTextTwo(clientInfo.getClientClass().getName());
        } else {
            createClientClientClass.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (clientInfo.getSalesRep() != null) {
            createClientSalesRep.setTextTwo(clientInfo.getSalesRep().getName());
        } else {
            // A client with no sales rep shows R.string.open_sea_client in place of a rep name.
            createClientSalesRep.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }

        if (clientInfo.getClientType() != null) {
            createClientClientType.setTextTwo(clientInfo.getClientType().getName());
        }
        createClientWebsite.setTextTwo(clientInfo.getWebsite());
        // The unit suffix depends only on currency. Capital "500" with currency "usd" shows
        // NumberUtils.formatAmount("500") followed by 万(美元). Any other currency, null included,
        // gets 万(人民币).
        String capital_currency = "万(人民币)";
        if ("usd".equals(clientInfo.getCapital_currency())) {
            capital_currency = "万(美元)";
        }
        // A null or empty capital leaves the row untouched, so a unit never appears without an
        // amount.
        if (!TextUtils.isEmpty(clientInfo.getCapital())) {
            createClientCapital.setTextTwo(NumberUtils.formatAmount(clientInfo.getCapital()) + capital_currency);
        }
        createClientEnName.setTextTwo(clientInfo.getEn_name());
        createClientEstablishedAt.setTextTwo(clientInfo.getEstablished_at());
        createClientCorpRep.setTextTwo(clientInfo.getCorp_rep());
        createClientHeadcount.setTextTwo(clientInfo.getHeadcount());
        createClientMainBusiness.setTextTwo(clientInfo.getMain_business());
        createClientTelephone.setTextTwo(clientInfo.getTelephone());
        createClientFax.setTextTwo(clientInfo.getFax());
        createClientScale.setTextTwo(clientInfo.getScale());
        createClientBranch.setTextTwo(clientInfo.getBranch());
        createClientPurchaseScalePerY.setTextTwo(clientInfo.getPurchase_scale_per_yr());
        createClientPurchaseFreq.setTextTwo(clientInfo.getPurchase_freq());
        createClientDescription.setTextTwo(clientInfo.getDescription());
        createClientInvoiceInfo.setTextTwo(clientInfo.getInvoice_info());
        if (clientInfo.getCreatedBy() != null) {
            createClientCreatedBy.setTextTwo(clientInfo.getCreatedBy().getName());
        } else {
            createClientCreatedBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Only created_at goes through DateUtils.formatDate; established_at above is shown exactly
        // as received.
        createClientCreatedAt.setTextTwo(DateUtils.formatDate(clientInfo.getCreated_at()));
        // Zip and location both come from the working address and both keep their old text when it
        // is null. Location shows address2, while the full address list went to
        // createClientAddress1.
        if (clientInfo.getWorkingAddress() != null) {
            createClientZip.setTextTwo(clientInfo.getWorkingAddress().getZip());
            createClientLocation.setTextTwo(clientInfo.getWorkingAddress().getAddress2());
        }
    }

    private void setupOperationBar() {
        // Tags are added in the fixed order edit, give_up, pick_up for whichever flags are true.
        // For example, canUpdate true, canGiveUp false and canPickUp true gives [edit, pick_up].
        operations = new ArrayList<>();
        if (canUpdate) {
            operations.add("edit");//编辑
        }
        if (canGiveUp) {
            operations.add("give_up");//放弃
        }
        if (canPickUp) {
            operations.add("pick_up");//接手
        }
        //操作 fragment
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        // Each load builds a new bar for the client_info_operation slot. The transaction is
        // committed only when at least one action exists; otherwise the slot is hidden.
        // commitAllowingStateLoss lets this run from a network callback after the fragment's state
        // has been saved.
        operationBar = new OperationBarFragment(operations);
        transaction.replace(R.id.client_info_operation, operationBar);
        if (operations.size() != 0) {
            transaction.commitAllowingStateLoss();
            clientInfoOperation.setVisibility(View.VISIBLE);
        } else {
            clientInfoOperation.setVisibility(View.GONE);
        }

        // The bar reports the tag string of the clicked item, so the case labels below must match
        // the strings added to operations.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String tags) {
                switch (tags) {
                    case "edit":// 编辑
                        // Edit and pick_up both open ClientEditActivity with the id under the
                        // "clientId" extra. pick_up also sets a boolean "pick_up" extra to true.
                        Intent intent = new Intent(getActivity(), ClientEditActivity.class);
                        LogUtils.log("", "跳转 编辑客户clientId : " + clientId);
                        intent.putExtra("clientId", clientId);
                        BaseActivity.launchIntent(intent);
                        break;
                    case "give_up"://放弃
                        // Listeners go on PromptDialogs' static primaryButton and searchButton
                        // right after the dialog is shown. Primary gives the client up and
                        // dismisses; search only dismisses.
                        PromptDialogs.showThreeOptionDialog(getActivity(), "确定放弃客户到公海吗?", "放弃", "取消");
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // giveUpClient only starts the request, so the dialog closes
                                // before the server answers.
                                giveUpClient();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PromptDialogs.dismissDialog();
                            }
                        });

                        break;
                    case "pick_up":
                        Intent intentPickUp = new Intent(getActivity(), ClientEditActivity.class);
                        LogUtils.log("", "跳转 编辑客户clientId : " + clientId);
                        intentPickUp.putExtra("clientId", clientId);
                        intentPickUp.putExtra("pick_up", true);
                        BaseActivity.launchIntent(intentPickUp);
                        break;
                }
            }
        });
    }

    /**
     * 放弃客户
     */
    public void giveUpClient() {
        // Rows on this screen are not refreshed here. The outcome is broadcast on EventBus for
        // other screens to act on.
        subscribe(ApiClient.getInstance().giveUpClient(clientId + ""), new LoadingSubscriber(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(Object response) {
                PackResponse<String> packResponse = (PackResponse<String>) response;

                handleResponse(packResponse);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":
                        // Reads the first message's success text, so a "200" reply is expected to
                        // carry at least one msg entry. RefreshClient and toFromActivity are then
                        // posted with true to whichever subscribers exist.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshClient");
                        EventBus.getDefault().post(true, "toFromActivity");
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the sticky notifyClientInfo event that each successful load posted, keyed by
        // GetClientEditInfo and that tag. A subscriber registering after this fragment is gone
        // therefore gets no stale client data.
        EventBus.getDefault().removeStickyEvent(GetClientEditInfo.class, "notifyClientInfo");
    }
}
