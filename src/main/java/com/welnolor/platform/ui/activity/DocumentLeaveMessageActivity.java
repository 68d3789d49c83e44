/*
 * Shows one document's details above its message list and reloads them on refresh. initData reads
 * the document id from the launching intent's extras and calls loadDocument when the id is
 * non-empty. loadData repeats that load after the base refresh. loadDocument subscribes to the
 * getDocumentEdit request and, on a "200" response, passes the model to showDocument. showDocument
 * fills the bound views, then gives leaveMessageFragment the comment count and asks it for the
 * document's messages. onScrollBottom asks the same fragment for more messages using the stored
 * documentId, so that field links the details load to message paging.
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
import com.welnolor.platform.model.DocumentInfo;
import com.welnolor.platform.model.GetDocumentEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.imageload.ImageLoader;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 功能：文档详情及留言
 */
public class DocumentLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.document_title_type)
    ClientNameView documentTitleType;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.document_creat_by)
    TextView documentCreatBy;
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;
    @BindView(R.id.document_message)
    TextView documentMessage;
    @BindView(R.id.document_classification)
    TitleTextView documentClassification;
    @BindView(R.id.document_title)
    TitleTextView documentTitle;
    @BindView(R.id.document_is_template)
    TitleTextView documentIsTemplate;
    @BindView(R.id.document_type)
    TitleTextView documentType;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;
    @BindView(R.id.document_description)
    TitleBackgroundText documentDescription;
    @BindView(R.id.document_end)
    TitleTextView documentEnd;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.document_item_rl)
    RelativeLayout documentItemRl;

    /**
     * Starts empty so the isEmpty checks skip loading until an id arrives. It stays empty when
     * there are no extras, and becomes null when the extras lack a "documentId" string.
     */
    private String documentId = "";

    @Override
    protected void initViews() {
        super.initViews();
        // The schedule block in this layout is hidden once the base views are set up.
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Requests further messages for the stored documentId with the same "11" argument that
        // showDocument passes to requestMessages, so both calls address the same message list.
        leaveMessageFragment.loadMessages(documentId, "11", true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentId = bundle.getString("documentId");
        }
        // With no extras, or with an empty or missing id, no request is made and the views keep
        // their layout defaults.
        if (!TextUtils.isEmpty(documentId)) {
            loadDocument(documentId);
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // The base refresh runs first. The document is then fetched again, so a refresh also
        // updates its details and comment count.
        if (!TextUtils.isEmpty(documentId)) {
            loadDocument(documentId);
        }
    }

    public void loadDocument(String id) {
        subscribe(ApiClient.getInstance().getDocumentEdit(id), new LoadingSubscriber<PackResponse<GetDocumentEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetDocumentEditInfo> response) {
                super.onNext(response);
                LogUtils.log("", "请求成功 getDocumentEdit : " + response);
                // Only code "200" fills the view. For any other code this handler still calls
                // refreshComplete and showLoadingState, and the view keeps its previous content.
                switch (response.getCode()) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        DocumentInfo documentInfo = response.getData().getModel();
                        showDocument(documentInfo);
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling the failure is only logged, and the document views
                // are left unchanged.
                super.onError(e);
                LogUtils.log("", "请求失败 getDocumentEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Requires a non-null documentInfo. Views tied to optional parts (creator, department,
     * taxonomy, attachment) are written only when that part exists, so a missing part leaves
     * whatever text or image the view already had. Classification and template always get a value.
     */
    public void showDocument(DocumentInfo documentInfo) {
        if (documentInfo.getCreatedBy() != null) {
            documentCreatBy.setText(documentInfo.getCreatedBy().getName());
            // The creator's avatar is loaded only when an avatar object exists and TextUtil.isEmpty returns
            // false for its name. Otherwise the default head image is used.
            if (documentInfo.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(documentInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, documentInfo.getCreatedBy().getAvatar().getName(), documentInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        documentTitleType.setText(documentInfo.getTitle());
        documentCreatAt.setText(DateUtils.formatDate(documentInfo.getCreated_at()));

        if (documentInfo.getDocumentType() != null) {
            documentClassification.setText(documentInfo.getDocumentType().getName());
        } else {
            documentClassification.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        if (documentInfo.getDepartment() != null) {
            documentMessage.setText(documentInfo.getDepartment().getName());
        }
        if (documentInfo.getDocumentTypeTagRelationships() != null && documentInfo.getDocumentTypeTagRelationships().getTaxonomy() != null) {
            documentTitle.setText(documentInfo.getDocumentTypeTagRelationships().getTaxonomy().getName());
        }

        if (documentInfo.isIs_template()) {
            documentIsTemplate.setText(ResourceHelper.getStringOrEmpty(R.string.yes));
        } else {
            documentIsTemplate.setText(ResourceHelper.getStringOrEmpty(R.string.no));
        }

        if (documentInfo.getAttachment() != null) {
            // The drawable name is built from the attachment extension, so an extension "pdf"
            // gives "icon_document_pdf". A 0 id from ResourceHelper.getDrawableId falls back to
            // the default icon.
            String iconString = "icon_document_" + documentInfo.getAttachment().getExtension();
            int iconPath = ResourceHelper.getDrawableId(iconString);
            if (iconPath == 0) {
                iconPath = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(iconPath);
            documentType.setText(documentInfo.getAttachment().getExtension());
        }

        documentDescription.setText(documentInfo.getDescription());

        if (leaveMessageFragment != null) {
            // A missing comment count is shown as 0. requestMessages then loads messages for the
            // id from the response model, not for the documentId field.
            if (documentInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(documentInfo.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(documentInfo.getId(), "11");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_document;
    }
}
