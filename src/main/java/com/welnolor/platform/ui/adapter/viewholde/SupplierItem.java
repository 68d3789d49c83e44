/*
 * Fills one supplier row of a list from a SupplierListBean.ListBean and routes its clicks.
 * bindItem records the supplier's id, calls bindSupplier for the name, tag, creator, text fields
 * and message counter, then picks which date line to show. The two event-bus handlers share that
 * recorded id with binding: an edited-supplier event re-runs bindSupplier only when its id
 * matches, and a count event resets the message counter only when its key matches. Both click
 * listeners capture the bean being bound, so each rebind replaces them and clicks use the latest
 * bean.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.SupplierListBean;
import com.welnolor.platform.ui.activity.SupplierInfoActivity;
import com.welnolor.platform.ui.activity.SupplierLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SupplierItem extends BaseAdapterItem<SupplierListBean.ListBean> {

    @BindView(R.id.supplier_title)
    ClientNameView supplierTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.supplier_creat_by)
    TextView supplierCreatBy;
    @BindView(R.id.supplier_message)
    TextView supplierMessage;
    @BindView(R.id.supplier_payment_cycle)
    TitleTextView supplierPaymentCycle;
    @BindView(R.id.supplier_tags)
    TitleTextView supplierTags;
    @BindView(R.id.supplier_tags_text)
    SuperTagGroup supplierTagsText;
    @BindView(R.id.supplier_main_products)
    TitleTextView supplierMainProducts;
    @BindView(R.id.supplier_description)
    TitleBackgroundText supplierDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.supplier_item_rl)
    RelativeLayout supplierItemRl;

    /**
     * Used only as the starting context for the intents built in the click listeners.
     */
    private Activity activity;

    public SupplierItem(Activity activity) {
        this.activity = activity;
    }

    /**
     * Id of the bean last passed to bindItem. It is null until the first bind and is compared
     * against incoming events, so a row reacts only to its own supplier.
     */
    private String supplierId;

    @Override
    public int getLayoutId() {
        return R.layout.item_supplier;
    }

    @Override
    public void bindItem(SupplierListBean.ListBean bean, int position) {
        supplierId=bean.getId();
        bindSupplier(bean);

        // Chooses the date line: null or empty shows the updated time, "created_at" shows the
        // created time and "updated_at" shows the updated time. Any other value, say "name",
        // matches no branch and leaves supplierMessage with whatever text it already had.
        String textMsgType = bean.getTextMsgType();
        if (textMsgType != null && !textMsgType.isEmpty()) {
            if ("created_at".equals(textMsgType)) {
                supplierMessage.setText(ResourceHelper.formatResourceString(R.string.creat_time, DateUtils.formatDate(bean.getCreated_at())));
            } else if ("updated_at".equals(textMsgType)) {
                supplierMessage.setText(ResourceHelper.formatResourceString(R.string.updated_time_replace, DateUtils.formatDate(bean.getUpdated_at())));
            }
        } else {
            supplierMessage.setText(ResourceHelper.formatResourceString(R.string.updated_time_replace, DateUtils.formatDate(bean.getUpdated_at())));
        }
    }

    private void bindSupplier(SupplierListBean.ListBean bean) {
        // An empty name still produces a title, built from the name-title format string filled
        // with the not-set text.
        if (TextUtil.isEmpty(bean.getName())) {
            supplierTitle.setText(ResourceHelper.formatResourceString(R.string.supplier_name_title_replace,ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else
            supplierTitle.setText(bean.getName());

        List<String> list = new ArrayList<String>();
        list.clear();
        // The tag list holds at most one entry, the supplier tag's name. With a name, the label
        // text becomes a single space and the tag group shows that name. Without one, the group is
        // emptied, painted white and the label shows the not-set text, and setTags below then
        // receives an empty list.
        if (bean.getSupplierTags()!=null&&!TextUtils.isEmpty(bean.getSupplierTags().getName())) {
            list.add(bean.getSupplierTags().getName());
            supplierTags.setText(" ");
        } else {
            TagGroupUtils.clearTags(supplierTagsText);
            supplierTags.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            supplierTagsText.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        }
        TagGroupUtils.setTags(supplierTagsText, list);

        // With no creator, the name is cleared and the default avatar is shown.
        if (bean.getCreatedBy() != null) {
            supplierCreatBy.setText(bean.getCreatedBy().getName());
            // The avatar is requested only when its object exists and has a non-empty name, with
            // the creator's sex passed into the request. Otherwise the default head image is set,
            // so the image is reset on every bind.
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(myHead, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            supplierCreatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        supplierMainProducts.setText(bean.getMain_products());
        supplierDescription.setText(bean.getDescription());
        supplierPaymentCycle.setText(bean.getPayment_cycle());
        // A missing comment-count object counts as 0 comments, so updateCounts always gets a
        // number. The unread value is passed through as the bean gives it.
        int comment = 0;
        if (bean.getCommentCount()!=null)
            comment = bean.getCommentCount().getComment();
        itemLeaveMessage.updateCounts(comment, bean.getUnread());
        // The listener is replaced on every bind, so a rebound row opens messages for the supplier
        // it now shows, passing its id under the "supplierId" extra.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, SupplierLeaveMessageActivity.class);
                intent.putExtra("supplierId", bean.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        // Sends the supplier's fields to the detail screen as extras. The "supplierTag" extra is
        // left out entirely when the bean has no tag object.
        supplierItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, SupplierInfoActivity.class);
                intent.putExtra("supplierId", bean.getId());
                intent.putExtra("createdBy", bean.getCreated_by());
                intent.putExtra("supplierName", bean.getName());
                if (bean.getSupplierTags()!=null) {
                    intent.putExtra("supplierTag", bean.getSupplierTags().getName());
                }
                intent.putExtra("payment_cycle", bean.getPayment_cycle());
                intent.putExtra("main_products", bean.getMain_products());
                intent.putExtra("can_update", bean.getCan_update());
                intent.putExtra("can_delete", bean.getCan_delete());
                BaseActivity.launchIntent(intent);

            }
        });
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
    }


    /**
     * Runs for events posted with this tag. TextUtils.equals treats two nulls as equal, and a
     * matching id re-runs bindSupplier with the new bean. supplierMessage and the stored
     * supplierId are not changed.
     */
    @Subscriber(tag = "setEditSupplierContactsInfo")
    public void setEditSupplierContactsInfo(SupplierListBean.ListBean bean) {
        LogUtils.log("", "收到通知 : " + bean.getId());
        if (TextUtils.equals(supplierId, bean.getId())) {
            bindSupplier(bean);
        }
    }

    /**
     * For a matching key, the value is parsed as the new comment count and unread is reset to 0: a
     * value of "5" gives updateCounts(5, 0). A value that is not a whole number makes parseInt
     * throw NumberFormatException.
     */
    @Subscriber(tag = "12")
    public void messageCount(KeyValueBean bean) {
        LogUtils.log("", "收到通知 messageCount : " + bean.getValue());
        if (bean != null && bean.getKey().equals(supplierId)) {
            int i = Integer.parseInt(bean.getValue());

            itemLeaveMessage.updateCounts( i,0);
        }
    }
}
