/*
 * Fills one document row from a ClientDocumentList.ListBean and wires its two click targets.
 * bindItem sets the creator name and avatar, the title, the attachment's name, type and icon, the
 * description, the formatted created and updated dates and the message counter. Where a source
 * object is missing, it falls back to an empty or default value. Both listeners capture the bean
 * being bound and are replaced on every bind: the message control opens the leave-message screen
 * with the document id, and tapping the row opens the attachment when there is one.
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
import com.welnolor.platform.model.ClientDocumentList;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.TaskDocumentLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.AttachmentUtil;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskDocumentItem extends BaseAdapterItem<ClientDocumentList.ListBean> {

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
    @BindView(R.id.item_document_description)
    TitleBackgroundText itemDocumentDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.item_document_ll)
    LinearLayout itemDocumentLl;
    @BindView(R.id.item_document_item)
    RelativeLayout itemDocumentItem;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;
    @BindView(R.id.document_updata_at)
    TitleTextView documentUpdataAt;

    /**
     * Used only as the context for the leave-message intent.
     */
    private Activity activity;

    public TaskDocumentItem(Activity taskDocumentIte) {
        activity = taskDocumentIte;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_document;

    }

    @Override
    public void bindItem(ClientDocumentList.ListBean bean, int position) {
        // With no creator, the name is cleared and the default avatar is shown.
        if (bean.getCreatedBy() != null) {
            creatBy.setText(bean.getCreatedBy().getName());
            // The avatar is loaded only when its object exists and has a non-empty name. Otherwise
            // the default head image is set, so the image is reset on every bind.
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(myHead, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            creatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        itemDocumentTitle.setText(bean.getTitle());
        // With no attachment, the name and type are cleared and the default icon is shown.
        if (bean.getAttachment() != null) {
            itemDocumentName.setText(bean.getAttachment().getOrig_name());
            itemDocumentType.setText(bean.getAttachment().getExtension());
            // The icon is looked up by a name built from the extension: "pdf" gives
            // "icon_document_pdf", and a null extension gives "icon_document_null". When the
            // lookup yields 0, the default document icon is used instead.
            int identifier = ResourceHelper.getDrawableId("icon_document_" + bean.getAttachment().getExtension());
            if (identifier==0)
                identifier=R.drawable.icon_document_default;
            itemDocumentIcon.setImageResource(identifier);
        } else {
            itemDocumentName.setText("");
            itemDocumentType.setText("");
            itemDocumentIcon.setImageResource(R.drawable.icon_document_default);
        }

        itemDocumentDescription.setText(bean.getDescription());
        documentCreatAt.setText(DateUtils.formatDate(bean.getCreated_at()));
        documentUpdataAt.setText(DateUtils.formatDate(bean.getUpdated_at()));
        // A missing comment-count object is shown as 0 comments. The unread value is passed
        // through unchanged.
        int comment = 0;
        if (bean.getCommentCount() != null)
            comment = bean.getCommentCount().getComment();
        itemLeaveMessage.updateCounts(comment, bean.getUnread());
        // Replaced on each bind, so the leave-message screen receives the id of the document
        // currently shown, under the "documentId" extra.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, TaskDocumentLeaveMessageActivity.class);
                intent.putExtra("documentId", bean.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        itemDocumentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");

                // With no attachment the tap does nothing. Otherwise the attachment's stored name
                // and original name are handed to AttachmentUtil to open it.
                if (bean.getAttachment() != null)
                    AttachmentUtil.openAttachment(bean.getAttachment().getName(), bean.getAttachment().getOrig_name());

            }
        });


    }

}
