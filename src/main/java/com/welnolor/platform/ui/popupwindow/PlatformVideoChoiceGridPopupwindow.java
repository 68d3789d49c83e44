/*
 * Holds a popup that lists product types as items, each of which can be selected. Each item shows
 * one ListBean, colored by its choose flag. A tap on the item's background sends the id and name
 * to the listener, closes the popup and marks only that position as chosen before handing the list
 * back to the adapter. Items read popupWindow, listener, items and adapter straight from the
 * enclosing instance, so these have to be set before the user can tap.
 */
package com.welnolor.platform.ui.popupwindow;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

public class PlatformVideoChoiceGridPopupwindow {

    public PopupWindow popupWindow;
    private OnTypeSelectedListener listener;
    private MyCommonAdapter adapter;
    private List<PlatformLiveProductType.ListBean> items;

    /**
     * An inner class, so each item can only be created with an enclosing popup instance and reads
     * that instance's state.
     */
    public class PlatformVieVideoTypeItem extends BaseAdapterItem<PlatformLiveProductType.ListBean>{

        PlatformVideoChoiceGridPopupwindow parent = PlatformVideoChoiceGridPopupwindow.this;

        /**
         * Left package-private so the matching binder can assign and clear this field directly.
         */
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.product_background)
        ConstraintLayout productBackground;

        /**
         * productId and position are cached in bindItem so that the click handler reports the
         * content bound last.
         */
        private String productId;
        private int position;
        @Override
        public int getLayoutId() {
            return R.layout.item_platform_live_brand_type;
        }

        @Override
        public void bindItem(PlatformLiveProductType.ListBean content, int position) {

            LogUtils.log("PlatformLiveProductChildItem ===================>>>>>>>>>>>"+content.getName());
            this.position = position;
            productId = content.getId();
            title.setText(content.getName());
            // The title's background has to be a GradientDrawable, or this cast throws.
            GradientDrawable backgroundDrawable = (GradientDrawable) title.getBackground();
            // A chosen item gets white text on c5c7fff, and any other item gets c333333 text on
            // cf0f3fe.
            if (content.isChoose()){
                title.setTextColor(ResourceHelper.getColorValue(R.color.white));
                backgroundDrawable.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            }else {
                title.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                backgroundDrawable.setColor(ResourceHelper.getColorValue(R.color.cf0f3fe));
            }

        }

        @Override
        public void onItemReady() {
            // With no listener set, a tap does nothing at all: the popup stays open and the
            // selection stays the same.
            productBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick ( View view ) {
                    if (parent.listener != null){
                        // The name reported is the title's current text, which is the name set in
                        // bindItem.
                        parent.listener.onTypeSelected(productId, title.getText().toString());
                        parent.popupWindow.dismiss();
                        updateSelection();
                    }


                }
            });
        }

        /**
         * Marks only the cached position as chosen. For example, 4 items with position 2 end as
         * false, false, true, false. setItems then gives the updated list back to the adapter.
         */
        private void updateSelection(){
            for (int i = 0 ;i < parent.items.size();i++){
                if (position == i){
                    parent.items.get(i).setChoose(true);
                }else {
                    parent.items.get(i).setChoose(false);
                }
            }
            parent.adapter.setItems(parent.items);
        }

    }

    /**
     * Receives the selected item's id and its displayed name.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(String id,String name);
    }
}
