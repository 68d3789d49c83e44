/*
 * Builds a row for one chosen ServiceInfo, showing its title and a quantity the user picks from 1
 * to 10 in a SingleChoosePopUpwindow. The row writes the quantity straight into the ServiceInfo it
 * was given, so the caller's object holds the displayed count. Tapping the row opens the picker
 * unless the swipe menu is open, in which case it closes the menu; the revealed delete text posts
 * the ServiceInfo on EventBus under the caseServiceChooseFalse tag.
 */
package com.welnolor.platform.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ItemAddServiceTextView extends RelativeLayout {
    private TextView countText;
    private TextView titleText;
    private ImageView deleteIcon;
    private RelativeLayout itemLayout;
    /**
     * Mirrors the swipe menu's open state from its change listener so a row tap can close an open
     * menu instead of opening the picker.
     */
    private Boolean swipeOpen = false;
    private SwipeMenuLayout swipeMenu;
    private TextView deleteText;
    private ViewListeners.ImageClickListener clickListener;
    private String serviceId;
    private int clientId;
    private Boolean newFlag;
    private int key;

    public ItemAddServiceTextView(Context context, ServiceInfo serviceInfo) {
        super(context);
        init(context, serviceInfo);
    }


    private void init(Context context, ServiceInfo serviceInfo) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_add_service_view, this, true);
        deleteIcon = view.findViewById(R.id.item_del);
        titleText = view.findViewById(R.id.item_title);
        countText = view.findViewById(R.id.item_count);
        swipeMenu = view.findViewById(R.id.item_layout);
        deleteText = view.findViewById(R.id.item_del_text);
        itemLayout = view.findViewById(R.id.item_rl);

        deleteIcon.setVisibility(VISIBLE);
        swipeMenu.setSwipeEnable(true);

        serviceId = serviceInfo.getId();

        titleText.setText(serviceInfo.getTitle());
        // A count of 0 is treated as 1 and written back, so a new service starts at quantity 1;
        // any other count is shown as is.
        int count = serviceInfo.getCount() == 0 ? 1 : serviceInfo.getCount();
        serviceInfo.setCount(count);
        countText.setText(ResourceHelper.formatResourceString(R.string.quantity_replace, count + ""));

        // Keeps swiping on, so the row can be swiped open to reveal the delete action.
        swipeMenu.setSwipeEnable(true);

        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeMenu.toggleMenu();
            }
        });

        //数量
        List<String> options = new ArrayList<>();
        // Options are the strings 1 through 10; the chosen index i maps to count i + 1, e.g. index
        // 2 is option 3.
        for (int i = 1; i < 11; i++) {
            options.add(i + "");
        }
        // The cast needs an Activity context; any other Context fails here with
        // ClassCastException.
        final SingleChoosePopUpwindow chooseDate = new SingleChoosePopUpwindow((Activity) context, options, "数量");
        chooseDate.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int index, String option) {
                countText.setText(ResourceHelper.formatResourceString(R.string.quantity_replace, option));
                serviceInfo.setCount(index + 1);
            }

            @Override
            public void onCancel() {

            }

        });
        //删除
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row itself is not removed here; the post only carries this ServiceInfo under
                // that tag.
                EventBus.getDefault().post(serviceInfo, "caseServiceChooseFalse");
            }
        });

        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeOpen) {
                    swipeMenu.toggleMenu();
                } else {
                    chooseDate.show();
                }

            }
        });
        swipeMenu.setOnDelMenuChangeListener(new SwipeMenuLayout.OnDelMenuChangeListener() {
            @Override
            public void onDelMenuChange(Boolean open) {
                swipeOpen = open;

            }
        });
    }

    /**
     * Set once from the ServiceInfo in init; there is no setter.
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setItemTitleText(int format) {
        if (format != -1) {
            titleText.setText(format);
        }

    }

    public void setOnImageClickListener(ViewListeners.ImageClickListener listener) {
        this.clickListener = listener;
    }

    public int getClient_id() {
        return clientId;
    }

    public void setClient_id(int client_id) {
        this.clientId = client_id;
    }

    public Boolean getNew() {
        return newFlag;
    }

    public void setNew(Boolean aNew) {
        newFlag = aNew;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
