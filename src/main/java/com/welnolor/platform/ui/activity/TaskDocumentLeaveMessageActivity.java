/*
 * Shows one task document's details above a leave-message list, reusing the base leave-message
 * screen. initData reads the document id from the intent extras and loads the document. loadData
 * reloads the document on refresh, and onScrollBottom asks the message fragment for more messages.
 * loadDocument subscribes to the task-file request; on code "200", showDocument fills in the
 * creator, title, attachment, dates and description, sets the comment count and requests the
 * messages. Every response code, successful or not, ends the refresh and sets loading state 0.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetClientDocumentEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.imageload.ImageLoader;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 任务文件留言
 */

public class TaskDocumentLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.item_document_title)
    TextView itemDocumentTitle;
    @BindView(R.id.creat_by)
    TextView creatBy;
    @BindView(R.id.item_document_name)
    TitleTextView itemDocumentName;
    @BindView(R.id.item_document_type)
    TitleTextView itemDocumentType;
    @BindView(R.id.item_document)
    TitleTextView itemDocument;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;
    @BindView(R.id.item_document_description)
    TitleBackgroundText itemDocumentDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.item_document_ll)
    LinearLayout itemDocumentLl;
    @BindView(R.id.item_document_item)
    RelativeLayout itemDocumentItem;
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;
    @BindView(R.id.document_updata_at)
    TitleTextView documentUpdataAt;
    /**
     * While this is empty, initData and loadData skip the request, but onScrollBottom still passes
     * it to loadMessages.
     */
    private String documentId = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_task_document;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The document container is hidden as soon as the base views are set up, and no code in
        // this class shows it again.
        itemDocumentLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads more messages for this document. "103" must match the value passed to requestMessages in
        // showDocument.
        leaveMessageFragment.loadMessages(documentId, "103",true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is absent, getString can return null; TextUtils.isEmpty below treats
            // null the same as an empty string.
            documentId = bundle.getString("documentId");
        }
        if (!TextUtils.isEmpty(documentId)) {
            loadDocument(documentId);
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The base refresh runs first, then the document details are fetched again, so a refresh
        // also updates the details.
        super.loadData(isRefresh);
        if (!TextUtils.isEmpty(documentId)) {
            loadDocument(documentId);
        }
    }

    public void loadDocument(String id) {
        subscribe(ApiClient.getInstance().getTaskFileEdit(id), new LoadingSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getTaskFileEdit : " + e.getMessage());
            }

            @Override
            public void onNext(Object t) {
                // The subscriber is untyped, so the payload is cast here to the document response
                // type; any other payload type fails at this cast.
                onDocumentLoaded((PackResponse<GetClientDocumentEditInfo>) t);
            }

            public void onDocumentLoaded(PackResponse<GetClientDocumentEditInfo> packResponse) {
                // The response is passed to LoadingSubscriber's onNext first, so its own handling
                // runs before the response code is checked.
                super.onNext(packResponse);
                LogUtils.log("", "请求成功 getTaskFileEdit : " + packResponse);
                String responseCode = packResponse.getCode();
                // Only code "200" shows the document. Any other code leaves the screen unchanged
                // but still ends the refresh.
                switch (responseCode) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        // The data and model are used without null checks, so a "200" response
                        // must carry both.
                        showDocument(packResponse.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                        break;
                }
            }
        });
    }

    public void showDocument(GetClientDocumentEditInfo.ModelBean model) {
        // Without a creator, the whole block is skipped and the name and avatar keep whatever they
        // showed before.
        if (model.getCreatedBy() != null) {
            creatBy.setText(model.getCreatedBy().getName());
            // An avatar image is loaded only when the avatar and its name are both present;
            // otherwise the default my_head_man picture is shown. The creator's sex is passed to
            // buildRequest along with the name.
            if (model.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(model.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, model.getCreatedBy().getAvatar().getName(), model.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        itemDocumentTitle.setText(model.getTitle());
        // Without an attachment, the name, type and icon views keep their previous content.
        if (model.getAttachment() != null) {
            itemDocumentName.setText(model.getAttachment().getOrig_name());
            itemDocumentType.setText(model.getAttachment().getExtension());
            // The drawable name is built from the extension: an extension of pdf looks up
            // icon_document_pdf. A result of 0 is treated as no match, and the default document
            // icon is used instead.
            int resid = ResourceHelper.getDrawableId("icon_document_" + model.getAttachment().getExtension());
            if (resid == 0) {
                resid = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(resid);
        }
        documentCreatAt.setText(DateUtils.formatDate(model.getCreated_at()));
        documentUpdataAt.setText(DateUtils.formatDate(model.getUpdated_at()));
        itemDocumentDescription.setText(model.getDescription());

        // The count and the message request are skipped when there is no fragment; the detail
        // fields above are filled either way.
        if (leaveMessageFragment != null) {
            // A missing comment-count object is shown as a count of 0.
            if (model.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(model.getCommentCount().getComment());
            }
            // Messages are requested with the model's id, not with the documentId taken from the
            // intent.
            leaveMessageFragment.requestMessages(model.getId(), "103");
        }
    }
}
