/*
 * Shows one notification row in a list: an unread dot, a formatted creation date, the title and
 * the description. bindItem copies each of these from a NotificationList.ListBean into views from
 * item_notification.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.NotificationList;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.Subscriber;

public class NotificationItem extends BaseAdapterItem<NotificationList.ListBean> {
    @BindView(R.id.notification_red)
    ImageView notificationRed;
    @BindView(R.id.notification_date)
    TextView notificationDate;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_text)
    TextView notificationText;
    @BindView(R.id.notification_item)
    RelativeLayout notificationItem;

    private String itemId;
    private Activity activity;

    public NotificationItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notification;
    }

    @Override
    public void bindItem(NotificationList.ListBean bean, int position) {
        // Keeps the id of the most recently bound bean and is overwritten on each bind.
        itemId = bean.getId();
        // Visibility is set in both branches, so binding again always reflects this bean's read
        // flag.
        if (bean.getIs_read())
            notificationRed.setVisibility(View.GONE);
        else
            notificationRed.setVisibility(View.VISIBLE);
        notificationDate.setText(DateUtils.formatDate(bean.getCreated_at()));
        notificationTitle.setText(bean.getTitle());
        notificationText.setText(bean.getDescription());
    }

    /**
     * Listens for tag "1" events while registered on the event bus and only logs the value; it
     * does not touch the views.
     */
    @Subscriber(tag = "1")
    public void messageCount(KeyValueBean bean) {
        LogUtils.log("", "收到通知 messageCount : " + bean.getValue());
    }
}
