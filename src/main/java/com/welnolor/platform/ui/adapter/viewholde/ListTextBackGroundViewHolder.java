/*
 * Renders a KeyNameBean as a single styled text label in the item_text_background layout. bindItem
 * switches between two looks: a null bean or an empty name shows not_set in gray text on a white
 * background. Otherwise the name is shown in white text on the description_text_background
 * drawable.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.utils.ResourceHelper;

public class ListTextBackGroundViewHolder extends BaseAdapterItem<KeyNameBean> {

    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.item_background)
    LinearLayout itemBackground;

    Activity activity;

    public ListTextBackGroundViewHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_background;
    }


    @Override
    public void bindItem(KeyNameBean object, int position) {
        // A null bean is handled here, so adapters may pass null entries without a crash in this
        // method.
        if (object == null || TextUtils.isEmpty(object.getName())) {
            itemText.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            itemText.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
            itemText.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
        } else {
            itemText.setText(object.getName());
            // Both branches style the text view itself rather than the bound background layout.
            itemText.setBackgroundResource(R.drawable.description_text_background);
            itemText.setTextColor(ResourceHelper.getColorValue(R.color.white));
        }
    }
}
