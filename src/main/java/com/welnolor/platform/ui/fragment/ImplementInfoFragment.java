/*
 * Shows the details of one implement record and the actions allowed on it. On every onStart the
 * fragment reads the implement and client ids from its arguments and, when the implement id is
 * non-empty, requests the record. A 200 response stores the three permission flags, rebuilds the
 * child operation bar from them, fills the bound views and posts the data on EventBus under
 * several tags, one of them sticky. A click in the bar opens a confirm dialog that calls the
 * delete or complete request, or launches the edit screen with both ids. Results are announced
 * through EventBus tags and the host activity's refreshData, and onDestroy removes the sticky
 * event.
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
import com.welnolor.platform.model.GetimplementEditInfo;
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.ImplementEditActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.SignInView_New;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ImplementInfoFragment extends BaseFragment {

    @BindView(R.id.implement_service)
    TextTextImage implementService;
    @BindView(R.id.implement_contacts)
    TextTextImage implementContacts;
    @BindView(R.id.implement_type)
    TextTextImage implementType;
    @BindView(R.id.implement_method)
    TextTextImage implementMethod;
    @BindView(R.id.implement_date)
    TextTextImage implementDate;
    @BindView(R.id.implement_start_at)
    TextTextImage implementStartAt;
    @BindView(R.id.implement_end_at)
    TextTextImage implementEndAt;
    @BindView(R.id.implement_address)
    TextTextImage implementAddress;
    @BindView(R.id.implement_project_type)
    TitleEditImage implementProjectType;
    @BindView(R.id.implement_description)
    TitleEditImage implementDescription;
    @BindView(R.id.implement_has_following_work)
    TextTextImage implementHasFollowingWork;
    @BindView(R.id.implement_following_work_content)
    TitleEditImage implementFollowingWorkContent;
    @BindView(R.id.implement_creat_by)
    TextTextImage implementCreatBy;
    @BindView(R.id.implement_creat_at)
    TextTextImage implementCreatAt;
    @BindView(R.id.implement_operation)
    FrameLayout implementOperation;
    @BindView(R.id.implement_client_name)
    TextTextImage implementClientName;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.implement_sign_in)
    SignInView_New implementSignIn;

    /**
     * Child fragment placed in the implement_operation container; it is found or created by
     * setupOperationBar and kept for later loads.
     */
    private OperationBarFragment operationBar;
    /**
     * Parallel to attachmentNames: index i of both lists describes the same attachment. Both are
     * rebuilt by bindInfo.
     */
    private  List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames= new ArrayList<>();
    /**
     * These ids are read from this instance's arguments, so each instance keeps its own values
     * across recreation.
     */
    private String implementId;
    private String clientId;

    /**
     * Set together from each successful response, just before setupOperationBar reads them.
     */
    private Boolean canUpdate;
    private Boolean canDelete;
    private Boolean canComplete;
    /**
     * Names of the allowed actions, cleared and refilled on each load. They are the same strings
     * the bar's click listener switches on.
     */
    private ArrayList<String> operations = new ArrayList<>();

    /**
     * The ids are put in args, which become the arguments.
     */
    public static Fragment newInstance(Bundle args, String id, String clientId) {
        ImplementInfoFragment implementInfoFragment = new ImplementInfoFragment();
        // args must be non-null; the caller's own bundle is written to here, so a bundle reused
        // for several instances carries the ids written last.
        args.putString("implementId", id);
        args.putString("clientId", clientId);
        implementInfoFragment.setArguments(args);
        LogUtils.log("","客户Id : " + clientId );
        return implementInfoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_implement_info;
    }

    /**
     * Nothing is set up here; the views are filled by bindInfo once the detail has loaded.
     */
    @Override
    protected void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The ids are read again on every start, so each return to the foreground, for example
        // from the edit screen, requests the record again.
        implementId = getArguments().getString("implementId");
        clientId = getArguments().getString("clientId");
        // A null or empty id skips the request, and the views and operation bar stay unfilled.
        if (implementId!=null && !implementId.isEmpty()){
            loadDetail();
        }
    }

    private void loadDetail() {
        // Only the code "200" is handled. Any other code falls through the switch and changes
        // nothing, while a null code would make the String switch throw.
        subscribe(ApiClient.getInstance().getImplementEdit(implementId), new LoadingSubscriber<PackResponse<GetimplementEditInfo>>(getActivity()) {
            @Override
            public void onNext(PackResponse<GetimplementEditInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // The whole response data goes to "getClientInfo" subscribers before any
                        // view of this fragment is filled.
                        EventBus.getDefault().post(response.getData(),"getClientInfo");
                        LogUtils.log("","请求成功 getImplementEdit : " + response.getData().getModel());
                        // The flags must be assigned before setupOperationBar, which builds the
                        // operation list from them.
                        canComplete = response.getData().getModel().getCan_complete();
                        canDelete = response.getData().getModel().getCan_delete();
                        canUpdate = response.getData().getModel().getCan_update();
                        setupOperationBar();
                        // The operation bar is set up before bindInfo fills the detail views.
                        bindInfo(response.getData().getModel());
                        // The sticky post lets a subscriber that registers later still get the
                        // latest data; onDestroy removes it.
                        EventBus.getDefault().postSticky(response.getData(),"notifyImpliementInfo");
                        // Only the model, not the wrapping data, goes out under
                        // "setEditImplement".
                        EventBus.getDefault().post(response.getData().getModel(),"setEditImplement");

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged, so the views keep whatever a previous load showed.
                LogUtils.log("","请求失败 getImplementEdit: " + e.getMessage());
            }
        });

    }

    /**
     * Rebuilds the operation list in a fixed order: complete, edit, delete. The bar fragment is
     * created and added once to this fragment's own child manager, or taken back from it after
     * recreation, and later loads reuse it through setData.
     */
    private void setupOperationBar() {
        // Clearing first lets an action that lost its permission since the last load drop out of
        // the bar. With can_complete true, can_update false and can_delete true, the list becomes
        // ["complete", "delete"].
        operations.clear();
        if (canComplete){
            operations.add("complete");
        }
        if (canUpdate){
            operations.add("edit");
        }
        if (canDelete){
            operations.add("delete");
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (operationBar == null) {
            // After recreation the child manager restores the bar into its container, so it is
            // looked up by container id first; skipping this would add a second bar to the same
            // container.
            operationBar = (OperationBarFragment) getChildFragmentManager().findFragmentById(R.id.implement_operation);
        }
        if (operationBar == null) {
            // First load only: the bar is created with the current list and added inside the
            // transaction.
            operationBar = new OperationBarFragment(operations);
            transaction.add(R.id.implement_operation, operationBar);
        } else {
            // On later loads the existing bar gets the refilled list and is shown again.
            operationBar.setData(operations);
            transaction.show(operationBar);
        }
        // The transaction is always committed so the fragment is attached; with no operation the
        // container is hidden.
        // commitAllowingStateLoss lets the commit go through when the response arrives after the
        // activity has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        // With all three flags false the list is empty, and the container is set to GONE even
        // though the bar fragment stays attached.
        if (operations.size()>0) {
            implementOperation.setVisibility(View.VISIBLE);
        } else {
            implementOperation.setVisibility(View.GONE);
        }
        // The listener is replaced on every load. It reads the ids at click time.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String title) {
                switch (title){
                    case "delete":
                        LogUtils.log("","点击  删除");
                        // Listeners are attached to PromptDialogs' static primaryButton and
                        // searchButton right after the dialog is shown. The primary button
                        // confirms, and the other one only dismisses.
                        PromptDialogs.showThreeOptionDialog(getActivity(),"确定删除实施工单吗?","删除","取消");
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                                // The dialog is closed before the delete request starts.
                                deleteImplement();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                    case "complete":
                        LogUtils.log("","点击  完成");
                        PromptDialogs.showThreeOptionDialog(getActivity(),"您确定后续工作已完成?", ResourceHelper.getStringOrEmpty(R.string.ensure),ResourceHelper.getStringOrEmpty(R.string.cancel));
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                                // Same order for completion: dismiss first, then send the request.
                                completeImplement();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                    case "edit":
                        // Edit passes both ids as extras and starts the screen through
                        // BaseActivity's static launcher, not this fragment's own startActivity.
                        Intent intent = new Intent(getActivity(), ImplementEditActivity.class);
                        intent.putExtra("clientId",clientId);
                        intent.putExtra("implementId",implementId);
                        BaseActivity.launchIntent(intent);
                        break;

                }
            }
        });
    }


    /**
     * Copies the model into the bound views. A null nested object leaves its view untouched,
     * except for the service, which then shows the not_set string.
     */
    private void bindInfo(ImplementInfo model) {
        if (model.getService() != null){
            LogUtils.log("服务目录===>>>> : " + model.getService().getTitle());
            LogUtils.log("服务目录===>>>> : " + implementService.getMaxLine());
            implementService.setTextTwo(model.getService().getTitle());
        }else {
            implementService.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (model.getClient() != null){
            implementClientName.setTextTwo(model.getClient().getName());
        }
        // The date and the start time both come from arrived_at; only the end time uses left_at.
        implementDate.setTextTwo(DateUtils.formatDate(model.getArrived_at()));
        implementStartAt.setTextTwo(DateUtils.formatDate(model.getArrived_at()));
        implementEndAt.setTextTwo(DateUtils.formatDate(model.getLeft_at()));

        // "999999999" is not shown as a distance
        if (!TextUtils.isEmpty(model.getDistance()) && !"999999999".equals(model.getDistance())){
            // An empty distance also leaves the previous distance text in place.
            implementSignIn.setTextInstance(model.getDistance());
        }
        // The location row is hidden on every bind, before the address and time are set from a
        // location that is present.
        implementSignIn.hideLocation();
        if (model.getLocation() != null){
            implementSignIn.setTextAddress(model.getLocation().getAddress());
            implementSignIn.setTextDate(model.getLocation().getTime());
        }
        if (model.getClientAddress() != null){
            implementAddress.setTextTwo(model.getClientAddress().getName());
        }
        // The lists are cleared so that repeated loads do not append duplicates. Relationships
        // without an attachment are skipped, which keeps ids and names aligned: three
        // relationships where the second has none give two ids and two names.
        attachmentNames.clear();
        attachmentIds.clear();
        if (model.getAttachmentRelationships()!=null&&model.getAttachmentRelationships().size() >0){
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        // Called even when both lists are empty, so setPhotos always gets the current attachments.
        uploadPhoto.setPhotos(attachmentNames,attachmentIds);
        implementDescription.setTextTwo(model.getDescription());
        // The content view is shown only when there is following work, but its text is set either
        // way.
        if (model.isHas_following_work()){
            implementHasFollowingWork.setTextTwo("是");
            implementFollowingWorkContent.setVisibility(View.VISIBLE);
        }else {
            implementHasFollowingWork.setTextTwo("否");
            implementFollowingWorkContent.setVisibility(View.GONE);
        }
        implementFollowingWorkContent.setTextTwo(model.getFollowing_work_content());
        if (model.getCreatedBy() !=null){
            implementCreatBy.setTextTwo(model.getCreatedBy().getName());
        }
        implementCreatAt.setTextTwo(DateUtils.formatDate(model.getCreated_at()));
        if (model.getImplementType() != null){
            implementType.setTextTwo(model.getImplementType().getName());
        }
        if (model.getImplementMethod()!=null){
            implementMethod.setTextTwo(model.getImplementMethod().getName());
        }

        if (model.getContact()!=null){
            implementContacts.setTextTwo(model.getContact().getName());
        }
        // Each name is added after a single space, so ["A", "B"] becomes " A B". A null or empty
        // list leaves the view unchanged.
        if (model.getProjectTypes2()!=null && model.getProjectTypes2().size()>0){
            String name = "";
            for (int i = 0; i < model.getProjectTypes2().size(); i++) {
                name  = name+" "+ model.getProjectTypes2().get(i).getName();
            }
            implementProjectType.setTextTwo(name);
        }
    }

    private void deleteImplement() {
        // "implement" names the record type for the shared delete endpoint.
        subscribe(ApiClient.getInstance().deleteAction("implement",""+implementId), new LoadingSubscriber<PackResponse<String>>(getActivity()) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // The success message is taken from the first msg entry of the response.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // "RefreshImplement" makes ImplementListFragmentRefresh reload from page
                        // 0, and "toFromActivity" is posted after it.
                        EventBus.getDefault().post(true,"RefreshImplement");
                        EventBus.getDefault().post(true,"toFromActivity");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 deleteAction : " + e.getMessage());
            }
        });
    }

    private void completeImplement() {
        subscribe(ApiClient.getInstance().completeAction("implement", implementId), new LoadingSubscriber<PackResponse<String>>(getActivity()) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // A bare ImplementInfo carrying only the id and has_following_work set to
                        // false tells "noFollowingWork" subscribers which record changed, without
                        // a new fetch. The host activity then refreshes.
                        ImplementInfo postEvent = new ImplementInfo();
                        postEvent.setId(implementId);
                        postEvent.setHas_following_work(false);
                        EventBus.getDefault().post(postEvent,"noFollowingWork");
                        ((BaseActivity)getActivity()).refreshData();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","请求失败 completeAction : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the sticky data posted on load, so subscribers that register later do not get
        // the record from a destroyed fragment.
        EventBus.getDefault().removeStickyEvent(GetimplementEditInfo.class,"notifyImpliementInfo");
    }
}
