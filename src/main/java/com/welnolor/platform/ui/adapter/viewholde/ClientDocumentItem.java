/*
 * Fills one client-document row: the creator's name and avatar, the title, the attachment name,
 * extension and icon, the description, the creation and update dates, and the comment and unread
 * counts. Each bindItem call also registers two listeners. One launches
 * ClientDocumentLeaveMessageActivity with the document id, and the other opens the attachment
 * through AttachmentUtil. Both capture the document passed to that bindItem call, so the row click
 * acts on the document bound last.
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
import com.welnolor.platform.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.AttachmentUtil;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ClientDocumentItem extends BaseAdapterItem<ClientDocumentList.ListBean> {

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
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;
    @BindView(R.id.document_updata_at)
    TitleTextView documentUpdataAt;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;

    /**
     * Used only as the Intent's context when opening the message screen.
     */
    private Activity activity;

    public ClientDocumentItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(ClientDocumentList.ListBean document, int position) {

        // Without a creator, the name is cleared and the my_head_man drawable is shown.
        if (document.getCreatedBy() != null) {
            creatBy.setText(document.getCreatedBy().getName());

            // The avatar is loaded only when an avatar object exists and TextUtil.isEmpty is false for its
            // name. The creator's sex goes with the request. Otherwise the my_head_man drawable is
            // shown.
            if (document.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(document.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, document.getCreatedBy().getAvatar().getName(), document.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            // Resets both the name and the image, so nothing from an earlier bind stays visible.
            creatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }

        itemDocumentTitle.setText(document.getTitle());

        // Without an attachment, the name, type and icon are cleared.
        if (document.getAttachment() != null) {
            itemDocumentName.setText(document.getAttachment().getOrig_name());
            // The raw extension is shown as the type text and also builds the icon name below.
            itemDocumentType.setText(document.getAttachment().getExtension());

            // Icon resource is looked up by file extension, with a generic fallback
            int icon = ResourceHelper.getDrawableId("icon_document_" + document.getAttachment().getExtension());
            // For example, extension pdf asks for icon_document_pdf; a result of 0 is treated as
            // no match and selects icon_document_default.
            if (icon == 0) {
                icon = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(icon);
        } else {
            itemDocumentName.setText("");
            itemDocumentType.setText("");
            // Clearing the drawable, rather than using the default icon, leaves the icon blank for
            // documents without an attachment.
            itemDocumentIcon.setImageDrawable(null);
        }

        itemDocumentDescription.setText(document.getDescription());
        // Both dates go through the same DateUtils.formatDate, so they share one display format.
        documentCreatAt.setText(DateUtils.formatDate(document.getCreated_at()));
        documentUpdataAt.setText(DateUtils.formatDate(document.getUpdated_at()));

        // A missing comment-count object counts as 0 comments; the unread value is passed through
        // unchanged.
        int count = 0;
        if (document.getCommentCount() != null) {
            count = document.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(count, document.getUnread());

        // Registered on every bind; the anonymous class captures the document parameter, which
        // must stay effectively final for that.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, ClientDocumentLeaveMessageActivity.class);
                // The id travels under the documentId extra key, and launching goes through
                // BaseActivity.launchIntent rather than the stored activity.
                intent.putExtra("documentId", document.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        itemDocumentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                // The attachment is re-checked at click time, so a click on a row without one does
                // nothing; otherwise the stored name and the original file name go to
                // AttachmentUtil.
                if (document.getAttachment() != null) {
                    AttachmentUtil.openAttachment(document.getAttachment().getName(), document.getAttachment().getOrig_name());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_document;
    }
}
