/*
 * Fills one row of a document list from a DocumentInfo and listens for comment-count changes.
 * bindItem records the document id in itemId and lets bindDetails write the creator, avatar,
 * classification, department, tag, template flag, file icon, date and comment counts. It also sets
 * the row tap to open the attachment. messageCount is an event-bus handler for tag "11" that
 * compares against itemId, so it only changes the row while the row shows the document named in
 * the event. The activity field is the context for opening the leave-message screen.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.DocumentInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.AttachmentUtil;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.Subscriber;

public class DocumentItem extends BaseAdapterItem<DocumentInfo> {

    @BindView(R.id.document_title_type)
    ClientNameView documentTitleType;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    private Activity activity;
    /**
     * Id of the document last bound. It is overwritten on each bindItem, so a reused row reacts
     * only to events for the document it currently shows.
     */
    private String itemId;
    @BindView(R.id.document_creat_by)
    TextView documentCreatBy;
    @BindView(R.id.document_message)
    TextView documentMessage;
    @BindView(R.id.document_title)
    TitleTextView documentTitle;
    @BindView(R.id.document_is_template)
    TitleTextView documentIsTemplate;
    @BindView(R.id.document_type)
    TitleTextView documentType;
    @BindView(R.id.document_end)
    TitleTextView documentEnd;
    @BindView(R.id.document_description)
    TitleBackgroundText documentDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.document_item_rl)
    RelativeLayout documentItemRl;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;
    @BindView(R.id.document_classification)
    TitleTextView documentClassification;

    public DocumentItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(final DocumentInfo info, int position) {
        itemId = info.getId();
        bindDetails(info);
        documentItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                if (info.getAttachment() != null)
                    AttachmentUtil.openAttachment(info.getAttachment().getName(), info.getAttachment().getOrig_name());
            }
        });
    }

    private void bindDetails(final DocumentInfo info) {
        // With no creator, the name is cleared and the man head is shown.
        if (info.getCreatedBy() != null){
            documentCreatBy.setText(info.getCreatedBy().getName());
            // An avatar is loaded only when it exists and has a non-empty name, and the loader
            // also receives the creator's sex; otherwise the man head is shown.
            if (info.getCreatedBy().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getCreatedBy().getAvatar().getName())){
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));

            }else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            documentCreatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }     // 文档类型
        // Without a document type, the classification shows the not-set text.
        if (info.getDocumentType() != null) {
            documentClassification.setText(info.getDocumentType().getName());
        }else  {
            documentClassification.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        documentTitleType.setText(info.getTitle());
        DocumentInfo.DepartmentBean department = info.getDepartment();
        // With no department, documentMessage is cleared.
        if (department != null) {
            documentMessage.setText(ResourceHelper.formatResourceString(R.string.documents_department_replace, new String[]{info.getDepartment().getName()}));
        } else {
            documentMessage.setText("");
        }
        // Both the relationship and its taxonomy must be present. Otherwise the title is cleared,
        // so a reused row does not keep the previous tag.
        if (info.getDocumentTypeTagRelationships() != null && info.getDocumentTypeTagRelationships().getTaxonomy() != null) {
            documentTitle.setText(info.getDocumentTypeTagRelationships().getTaxonomy().getName());
        } else {
            documentTitle.setText("");
        }

        if (info.isIs_template()) {
            documentIsTemplate.setText(ResourceHelper.getStringOrEmpty(R.string.yes));
        } else {
            documentIsTemplate.setText(ResourceHelper.getStringOrEmpty(R.string.no));
        }
        if (info.getAttachment() != null){
            // The icon is found by name from the extension, so extension pdf looks up
            // icon_document_pdf. A result of 0 means there is no such drawable, and the default
            // icon is used instead.
            int icon = ResourceHelper.getDrawableId("icon_document_" + info.getAttachment().getExtension());
            if (icon == 0) icon = R.drawable.icon_document_default;
            itemDocumentIcon.setImageResource(icon);
            documentType.setText(info.getAttachment().getExtension());
        } else {
            // Without an attachment, both the icon and the extension text are cleared.
            itemDocumentIcon.setImageDrawable(null);
            documentType.setText("");
        }
        documentDescription.setText(info.getDescription());
        documentCreatAt.setText(DateUtils.formatDate(info.getCreated_at()));

        // The comment count defaults to 0 when the count object is absent, while the unread count
        // is taken straight from the document.
        int commentCount = 0;
        if (info.getCommentCount() != null){
            commentCount= info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(commentCount,info.getUnread());
        // The listener is reset on each bind and captures this info, so it opens the leave-message
        // screen for the document now shown.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, DocumentLeaveMessageActivity.class);
                intent.putExtra("documentId",info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * This layout must contain all fifteen IDs that the view binder requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_document;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
    }

    @Subscriber(tag = "11")
    public void messageCount(KeyValueBean keyValueBean){
        LogUtils.log("","收到通知 messageCount : "+keyValueBean.getValue());
        // Only an event whose key equals itemId changes this row. The value must be a decimal
        // integer, because parseInt throws NumberFormatException otherwise. The parsed number
        // becomes the comment count, and the unread count is reset to 0.
        if (keyValueBean != null && keyValueBean.getKey().equals(itemId)){
           int messageCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(messageCount,0);
        }
    }
}
