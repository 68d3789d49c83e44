/*
 * Shows one client document above the comments left on it. initData takes the document id from the
 * launching intent, and loadDocument fetches the document's edit info. On a "200" response,
 * showDocument fills the card and hands the document's id and comment count to the shared
 * leaveMessageFragment, which loads the list. A refresh through loadData fetches the document
 * again, and reaching the bottom of the scroll asks the fragment for more comments.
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
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.imageload.ImageLoader;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 客户文档留言
 */

public class ClientDocumentLeaveMessageActivity extends BaseLeaveMessageActivity {
    /**
     * Becomes null if the intent has no "documentId" extra; TextUtils.isEmpty treats that like "",
     * so no request is made.
     */
    private String documentId = "";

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

    @Override
    protected void initViews() {
        super.initViews();
        // Hidden once after the parent's view setup; nothing in this class shows it again.
        itemDocumentLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Uses the intent's id and the same "104" code that showDocument passes to
        // requestMessages, with true on every call.
        leaveMessageFragment.loadMessages(documentId, "104", true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentId = bundle.getString("documentId");
        }
        if (!TextUtils.isEmpty(documentId)) {
            loadDocument(documentId);
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        // The parent's refresh work runs first. The document is then fetched again whatever
        // loadMore is, and a "200" reply requests the comment list anew through showDocument.
        super.loadData(loadMore);
        if (!TextUtils.isEmpty(documentId)) {
            loadDocument(documentId);
        }
    }

    public void loadDocument(String documentId) {
        // onNext only casts the untyped item to PackResponse and passes it to handleResponse,
        // which first lets LoadingSubscriber run its own onNext.
        subscribe(ApiClient.getInstance().getDocumentEditOfClient(documentId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<GetClientDocumentEditInfo> response) {
                super.onNext(response);
                LogUtils.log("", "请求成功 getDocumentEditOfClient : " + response);
                String code = response.getCode();
                // Only code "200" updates the views. Any other code, or an error, leaves the
                // previous content in place; any other code still ends the refresh.
                switch (code) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        showDocument(response.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent's error handling runs first; this override adds only a log line and
                // calls neither refreshComplete nor showLoadingState itself.
                super.onError(e);
                LogUtils.log("", "请求失败 getDocumentEditOfClient : " + e.getMessage());
            }
        });
    }

    public void showDocument(GetClientDocumentEditInfo.ModelBean modelBean) {
        // With no creator, the name and avatar keep what they showed before. An avatar without a
        // name gets the my_head_man drawable instead of a loader request.
        if (modelBean.getCreatedBy() != null) {
            creatBy.setText(modelBean.getCreatedBy().getName());
            if (modelBean.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(modelBean.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, modelBean.getCreatedBy().getAvatar().getName(), modelBean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        itemDocumentTitle.setText(modelBean.getTitle());
        if (modelBean.getAttachment() != null) {
            itemDocumentName.setText(modelBean.getAttachment().getOrig_name());
            itemDocumentType.setText(modelBean.getAttachment().getExtension());
            // The name is built from the extension, so "pdf" gives "icon_document_pdf" to
            // getDrawableId, and a result of 0 is taken as no such drawable, so the default icon
            // is used. With no attachment, these three views keep their old content.
            int resourcesId = ResourceHelper.getDrawableId("icon_document_" + modelBean.getAttachment().getExtension());
            if (resourcesId == 0) {
                resourcesId = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(resourcesId);
        }
        itemDocumentDescription.setText(modelBean.getDescription());

        if (leaveMessageFragment != null) {
            // A missing count shows as 0. The list is requested with the id in the returned model
            // rather than documentId, and nothing happens when the fragment is null.
            if (modelBean.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(modelBean.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(modelBean.getId(), "104");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_client_document;
    }
}
