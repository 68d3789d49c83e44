/*
 * Shows one service entry's details and offers edit and delete actions depending on two permission
 * flags. initViews reads serviceId and the can_update/can_delete flags from the intent and builds
 * the operation bar from them. Every onResume then fetches the entry again with
 * getServiceEditInfo, fills the rows, replaces both flags with the server's values, rebuilds the
 * bar and posts the model and a refresh signal on EventBus. Delete asks for confirmation through
 * PromptDialogs, calls deleteAction, posts the same refresh signal and closes the screen. The
 * fields serviceId, canUpdate and canDelete are the state shared between these paths.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetServiceEditInfo;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class ServiceInfoActivity extends BaseActivity {
    @BindView(R.id.service_back)
    ImageText serviceBack;
    @BindView(R.id.service_operation)
    FrameLayout serviceOperation;
    @BindView(R.id.service_title)
    TitleEditImage serviceTitle;
    @BindView(R.id.service_serial_no)
    TextTextImage serviceSerialNo;
    @BindView(R.id.service_brand)
    TextTextImage serviceBrand;
    @BindView(R.id.service_type)
    TextTextImage serviceType;
    @BindView(R.id.service_description)
    TitleEditImage serviceDescription;
    @BindView(R.id.service_point)
    TextTextImage servicePoint;
    @BindView(R.id.service_points_off_time)
    TextTextImage servicePointsOffTime;
    @BindView(R.id.service_points_holiday)
    TextTextImage servicePointsHoliday;
    @BindView(R.id.pre_sales_creat_by)
    TextTextImage preSalesCreatBy;
    @BindView(R.id.pre_sales_creat_at)
    TextTextImage preSalesCreatAt;
    @BindView(R.id.pre_sales_updata_at)
    TextTextImage preSalesUpdataAt;

    /**
     * Boxed so that null stands for a flag nobody has set yet; it is written from the intent
     * extras and again from each successful load.
     */
    private Boolean canDelete;
    private Boolean canUpdate;
    /**
     * A single list instance is cleared and refilled on every refresh, and that same instance is
     * handed to each new OperationBarFragment.
     */
    private ArrayList<String> operations = new ArrayList<>();
    private OperationBarFragment operationBar;
    /**
     * The one id used for the detail request, the delete request and the extra sent to
     * ServiceEditActivity.
     */
    private String serviceId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_service_info);

        serviceBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // The intent flags drive the operation bar only until the server response replaces them in
        // loadServiceInfo. refreshOperations takes a flag that is still unset as false.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            serviceId = bundle.getString("serviceId");
            // Bundle.getBoolean returns false for a missing key, so once extras exist the flags
            // are false rather than null even when the caller left them out.
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }

        // Runs before the id check, so the bar still reflects the intent flags when the id is
        // missing.
        refreshOperations();

        // A null or empty id only triggers a toast and an early return; the activity stays open.
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtils.show("服务目录id为null");
            return;
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in initViews means the data is fetched again whenever the
        // screen comes back to the front, for example after returning from ServiceEditActivity.
        loadServiceInfo();
    }

    public void loadServiceInfo() {
        subscribe(ApiClient.getService().getServiceEditInfo(serviceId),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber receives an untyped Object, so the response is cast to
                        // the type the getServiceEditInfo call is expected to yield.
                        handleResponse((PackResponse<GetServiceEditInfo>) o);
                    }

                    public void handleResponse(PackResponse<GetServiceEditInfo> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                // The rows are filled first, then the server's flags replace the
                                // intent values before the bar is rebuilt. Finally the model is
                                // posted under the tag "setEditServiceInfo" and true under
                                // "RefreshService". Codes other than "200" do nothing in this
                                // handler.
                                showServiceInfo(response.getData().getModel());
                                canDelete = response.getData().getModel().isCan_delete();
                                canUpdate = response.getData().getModel().isCan_update();
                                refreshOperations();
                                EventBus.getDefault().post(response.getData().getModel(), "setEditServiceInfo");
                                EventBus.getDefault().post(true, "RefreshService");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        LogUtils.log("", "请求失败 getPreSalesEdit : " + error.getMessage());
                    }
                }
        );
    }

    /**
     * Fills every row from one ServiceInfo. A null brand shows the "unlimited" text, while a null
     * type, an empty description or a missing creator shows "not set". The three point values are
     * turned into text by concatenation.
     */
    private void showServiceInfo(ServiceInfo serviceInfo) {
        serviceTitle.setTextTwo(serviceInfo.getTitle());
        serviceSerialNo.setTextTwo(serviceInfo.getSerial_no());
        if (null != serviceInfo.getBrand()) {
            serviceBrand.setTextTwo(serviceInfo.getBrand().getName());
        }else {
            serviceBrand.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.unlimited));
        }
        if (null != serviceInfo.getType()) {
            serviceType.setTextTwo(serviceInfo.getType().getName());
        } else {
            serviceType.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The whole description counts as unset when the list is null or empty or its first entry
        // is empty; an empty entry further down does not trigger this branch.
        if (serviceInfo.getDescription() == null || serviceInfo.getDescription().size() <= 0 || TextUtils.isEmpty(serviceInfo.getDescription().get(0))) {
            serviceDescription.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));

        } else {
            String description = "";
            for (int i = 0; i < serviceInfo.getDescription().size(); i++) {
                // The entries are numbered from 1 and each is followed by a newline, so
                // ["Install", "Train"] becomes "1.Install\n2.Train\n".
                description = description + (i + 1) + "." + serviceInfo.getDescription().get(i) + "\n";
            }
            serviceDescription.setTextTwo(description);

        }
        servicePoint.setTextTwo(serviceInfo.getPoints()+"" );
        servicePointsOffTime.setTextTwo(serviceInfo.getPoints_off_time()+"");
        servicePointsHoliday.setTextTwo(serviceInfo.getPoints_holiday()+"");
        // The creator falls back to the not-set text when it is null or when TextUtil.isEmpty returns true
        // for its name.
        if(null == serviceInfo.getCreatedBy() || TextUtil.isEmpty(serviceInfo.getCreatedBy().getName())){
            preSalesCreatBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }else {
            preSalesCreatBy.setTextTwo(serviceInfo.getCreatedBy().getName());
        }
        // Both timestamps go through DateUtils.formatDate; the updated time is set before the
        // created time, and the order has no effect on the result.
        preSalesUpdataAt.setTextTwo(DateUtils.formatDate(serviceInfo.getUpdated_at()));
        preSalesCreatAt.setTextTwo(DateUtils.formatDate(serviceInfo.getCreated_at()));
    }

    /**
     * Rebuilds the operations from canUpdate and canDelete. Adding "edit" before "delete" fixes
     * their order in the bar. Each call puts a new OperationBarFragment in place of the last. The
     * transaction is committed only when at least one operation exists, and otherwise the
     * container is hidden.
     */
    private void refreshOperations() {
        operations.clear();
        if (Boolean.TRUE.equals(canUpdate)) {
            operations.add("edit");
        }
        if (Boolean.TRUE.equals(canDelete)) {
            operations.add("delete");
        }
        // A new transaction is started on every call, but it is only committed in the non-empty
        // branch.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        operationBar = new OperationBarFragment(operations);
        transaction.replace(R.id.service_operation, operationBar);
        if (operations.size() != 0) {
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved, which can happen because this method also runs from a network
            // callback.
            transaction.commitAllowingStateLoss();
            serviceOperation.setVisibility(View.VISIBLE);
        } else {
            // When the list is empty, the uncommitted transaction is discarded, so whatever
            // fragment was there before remains inside the now hidden container.
            serviceOperation.setVisibility(View.GONE);
        }
        // The listener is set on the newly created instance, so it is the one that receives clicks
        // once its commit runs.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {

            @Override
            public void onItemClick(int position, String title) {
                // The titles are compared against the same "edit" and "delete" strings added
                // above, so renaming one requires changing both places.
                switch (title) {
                    case "edit":
                        Intent intent = new Intent(ServiceInfoActivity.this, ServiceEditActivity.class);
                        intent.putExtra("serviceId", serviceId);
                        // Only the id is passed along; the edit screen loads its own data, and
                        // this screen fetches again in onResume when it returns.
                        BaseActivity.launchIntent(intent);
                        break;
                    case "delete":

                        PromptDialogs.showThreeOptionDialog(ServiceInfoActivity.this, "确定删除服务目录吗?", "删除", "取消");
                        // The listeners are attached to PromptDialogs' shared buttons right after
                        // the dialog is shown, so they act on this dialog.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete request is sent before the dialog is dismissed; its
                                // result arrives later in deleteService's subscriber.
                                deleteService();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        // Here the second button only dismisses the dialog, so it acts as the
                        // cancel action.
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });

                        break;
                }
            }
        });
    }

    /**
     * serviceId + "" turns a null id into the four-character string "null" instead of passing null
     * to deleteAction.
     */
    private void deleteService() {
        subscribe(ApiClient.getService().deleteAction("service", serviceId + ""),
                new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<String>) o);
                    }

                    public void handleResponse(PackResponse<String> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                // The toast shows the success text of the first entry in the
                                // response's message list.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshService");
                                // The refresh signal is posted before closing, so other
                                // subscribers learn of the deletion while this screen is still
                                // finishing.
                                closeActivity();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        LogUtils.log("", "请求失败 deleteAction : " + error.getMessage());
                    }
                }
        );
    }
}
