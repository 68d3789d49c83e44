/*
 * Builds a drop-down menu of create actions. The constructor inflates the layout, adds one text
 * row per IconItem labelled with its name, and shows the popup under the anchor at once. A tap on
 * a row closes the menu and starts that item's activity.
 */
package com.welnolor.platform.ui.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.fragment.HomePageIconFragment;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.List;

/**
 * 首页“+”快捷新建菜单：在标题下方列出有权限的新建项，点一项打开对应的新建页面并关闭菜单。创建时即显示。
 */
public class AddMenuPopup extends PopupWindow {
    private View anchor;

    public AddMenuPopup(FragmentActivity activity, TextView anchor, List<HomePageIconFragment.IconItem> createList) {
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // open.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_add_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        // A transparent background together with outside touch lets a tap outside the menu dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        LinearLayout list = (LinearLayout) getContentView().findViewById(R.id.add_menu_list);
        float density = activity.getResources().getDisplayMetrics().density;
        for (final HomePageIconFragment.IconItem item : createList) {
            TextView textView = new TextView(activity);
            textView.setText(item.name);
            textView.setTextSize(14);
            textView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is given in dp and converted with the screen density. At density 3.0, each
            // row gets 60 px left and right and 36 px top and bottom.
            textView.setPadding((int) (20 * density), (int) (12 * density), (int) (20 * density), (int) (12 * density));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    BaseActivity.startActivity(item.activity);
                }
            });
            list.addView(textView);
        }
        show();
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
