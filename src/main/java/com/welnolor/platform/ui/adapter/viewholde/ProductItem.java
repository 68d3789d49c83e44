/*
 * Shows one product of a product list as a row of six text lines and opens its detail screen on
 * tap. bindItem puts the name, plus the names of the type, component, brand, misc and serie
 * objects, into format strings through formatText. A missing object and an object with an empty
 * name both end up as the not-set text. The background's click listener passes the product id and
 * action to ProductInfoActivity, adding the implement record id only for the implement action.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ProductList;
import com.welnolor.platform.ui.activity.ProductInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ProductItem extends BaseAdapterItem<ProductList.ListBean> {
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_type)
    TitleTextView productType;
    @BindView(R.id.product_component)
    TitleTextView productComponent;
    @BindView(R.id.product_brand)
    TitleTextView productBrand;
    @BindView(R.id.product_misc)
    TitleTextView productMisc;
    @BindView(R.id.product_serie)
    TitleTextView productSerie;
    @BindView(R.id.product_background)
    LinearLayout productBackground;
    private Activity activity;


    public ProductItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(final ProductList.ListBean data, int position) {
        // data is used without a null check, so a null entry fails here; an empty name becomes the
        // not-set text inside the product_name format.
        productName.setText(formatText(R.string.product_name_replace, data.getName()));

        // Each of the five blocks below formats not-set directly when the object is null. A
        // non-null object with an empty name goes through formatText's own empty check instead, so
        // both cases show the same line.
        if (data.getProductType() == null) {
            productType.setText(formatText(R.string.product_type_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            productType.setText(formatText(R.string.product_type_replace, data.getProductType().getName()));
        }
        if (data.getProductComponent() == null) {
            productComponent.setText(formatText(R.string.product_component_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            productComponent.setText(formatText(R.string.product_component_replace, data.getProductComponent().getName()));
        }
        if (data.getProductBrand() == null) {
            productBrand.setText(formatText(R.string.product_brand_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            productBrand.setText(formatText(R.string.product_brand_replace, data.getProductBrand().getName()));
        }
        if (data.getProductMisc() == null) {
            productMisc.setText(formatText(R.string.product_misc_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            productMisc.setText(formatText(R.string.product_misc_replace, data.getProductMisc().getName()));
        }
        if (data.getProductSerie() == null) {
            productSerie.setText(formatText(R.string.product_serie_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            productSerie.setText(formatText(R.string.product_serie_replace, data.getProductSerie().getName()));
        }


        // The listener captures this bind's data, so a recycled row opens the product it was most
        // recently bound to.
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, ProductInfoActivity.class);
                // The literal is the receiver, so a null action gives false and the implement id
                // is simply not added.
                if ("implement".equals(data.getAction())) {
                    intent.putExtra("implementId", data.getImplement_record_id());
                }
                intent.putExtra("productId", data.getId());
                // action is put on every intent, whatever its value, so ProductInfoActivity sees
                // the same action the row was bound with.
                intent.putExtra("action", data.getAction());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Puts text into the format string id, or puts "not set" there when TextUtil.isEmpty(text) is true. When
     * id is 0 and that test is false, text is returned as it is, without formatting.
     */
    private String formatText(int id, String text) {
        if (TextUtil.isEmpty(text)) {
            return ResourceHelper.formatResourceString(id, ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            // Example: formatText(0, "A") returns "A" unchanged, while a non-zero id such as
            // R.string.product_name_replace gets "A" placed into that format string.
            if (id == 0) {
                if (TextUtil.isEmpty(text)) {
                    return ResourceHelper.formatResourceString(id, ResourceHelper.getStringOrEmpty(R.string.not_set));
                } else {
                    return text;
                }
            }
            return ResourceHelper.formatResourceString(id, text);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_implement_product;
    }
}
