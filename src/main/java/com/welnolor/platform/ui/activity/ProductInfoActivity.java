/*
 * Shows one implement product's details and, depending on two permission flags, an edit/delete
 * bar. initViews reads productId, implementId, action and the flags from the intent extras, builds
 * the bar, and switches between the supplier row (action "sales-order") and the operation frame.
 * onResume fetches the product through loadProductInfo each time. Outside "sales-order", the
 * reply's flags replace the extras and the bar is rebuilt, then showProductInfo fills the rows.
 * The bar's edit item opens the edit screen, and delete asks for confirmation and calls
 * deleteProduct, which on success posts a refresh event and closes the screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetImplementProduct;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class ProductInfoActivity extends BaseActivity {

    /**
     * Sent to the API with productId; the value "sales-order" also makes the screen view-only,
     * hiding the operation bar and ignoring server permissions.
     */
    private String action;
    private ArrayList<String> operations;
    /**
     * Boolean objects that stay null until extras or a reply set them; refreshOperationBar uses
     * Boolean.TRUE.equals, so null counts as no permission.
     */
    private Boolean canDelete;
    private OperationBarFragment operationBarFragment;
    private String implementId;
    private Boolean canUpdate;
    private String productId;

    @BindView(R.id.product_back)
    ImageText productBack;
    @BindView(R.id.product_search)
    TextSearchImage productSearch;
    @BindView(R.id.product_component)
    TextTextImage productComponent;
    @BindView(R.id.product_brand)
    TextTextImage productBrand;
    @BindView(R.id.product_serie)
    TextTextImage productSerie;
    @BindView(R.id.product_misc)
    TextTextImage productMisc;
    @BindView(R.id.product_type)
    TextTextImage productType;
    @BindView(R.id.product_pn)
    TitleEditImage productPn;
    @BindView(R.id.product_sn)
    TitleEditImage productSn;
    @BindView(R.id.product_equipements)
    TitleEditImage productEquipements;
    @BindView(R.id.product_operation)
    FrameLayout productOperation;
    @BindView(R.id.product_supplier)
    TextTextImage productSupplier;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_implement_product_info);

        productBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Must exist before refreshOperationBar runs, since that method clears and refills this
        // list.
        operations = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId");
            implementId = bundle.getString("implementId");
            action = bundle.getString("action");
            // Bundle.getBoolean returns false for a missing key, so once a bundle exists absent
            // flags become FALSE; without a bundle both stay null.
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }

        // Builds the bar from the extras before any network reply, and runs even when productId
        // turns out to be empty.
        refreshOperationBar();

        LogUtils.log("", "产品 id : " + productId);
        // An empty or null id shows a toast and skips the visibility setup below; onResume still
        // calls loadProductInfo afterwards with that same id.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.show("产品id为null");
            return;
        }

        LogUtils.log("", "action : " + action);
        // In the else branch the frame is made visible unconditionally, overriding the GONE that
        // refreshOperationBar sets when neither flag is true.
        if ("sales-order".equals(action)) {
            productOperation.setVisibility(View.GONE);
            productBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.product_log_title));
            productSupplier.setVisibility(View.VISIBLE);
        } else {
            productSupplier.setVisibility(View.GONE);
            productOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume lets changes saved in ImplementProductEditActivity appear when
        // the user returns here.
        loadProductInfo();
    }

    public void loadProductInfo() {
        subscribe(
                ApiClient.instance().getImplementProduct(action, productId),
                new LoadingSubscriber(ProductInfoActivity.this) {

                    @Override
                    public void onNext(Object response) {
                        // Unchecked cast; the reply for getImplementProduct is taken to be a
                        // PackResponse wrapping GetImplementProduct.
                        handleProductInfo((PackResponse<GetImplementProduct>) response);
                    }

                    public void handleProductInfo(PackResponse<GetImplementProduct> response) {
                        // The response goes to LoadingSubscriber's own onNext before it is handled
                        // here.
                        super.onNext(response);

                        String code = response.getCode();
                        // Only "200" is acted on; any other code leaves the rows and the bar as
                        // they were.
                        switch (code) {
                            case "200":
                                // action 为 sales-order 时只查看产品, 不更新操作权限
                                if (!"sales-order".equals(action)) {
                                    // The server flags replace the ones from the extras: with
                                    // can_update true in the intent but false in the reply, the
                                    // bar is rebuilt without "edit".
                                    canDelete = response.getData().getModel().getCan_delete();
                                    canUpdate = response.getData().getModel().getCan_update();
                                    refreshOperationBar();
                                }

                                GetImplementProduct.ModelBean model = response.getData().getModel();
                                showProductInfo(model);
                                break;
                            default:

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Failure is only logged after the base handling, so fields and views keep
                        // their previous values.
                        LogUtils.log("", "getImplementProductEdit : " + e.getMessage());
                    }
                });
    }


    /**
     * 刷新操作栏
     */
    private void refreshOperationBar() {
        // Rebuilt from scratch on each call: canUpdate TRUE and canDelete FALSE give ["edit"];
        // both null give an empty list.
        operations.clear();
        if (Boolean.TRUE.equals(canUpdate)) {
            operations.add("edit");
        }
        if (Boolean.TRUE.equals(canDelete)) {
            operations.add("delete");
        }

        FragmentManager suppliersFragmentManager = getSupportFragmentManager();
        FragmentTransaction suppliersFragmentTransaction = suppliersFragmentManager.beginTransaction();
        // A new fragment each call; replace drops whatever fragment the frame held before.
        operationBarFragment = new OperationBarFragment(operations);
        suppliersFragmentTransaction.replace(R.id.product_operation, operationBarFragment);
        // The transaction is committed only for a non-empty list; for an empty one it is dropped,
        // so any earlier fragment stays in the frame while the frame is hidden.
        if (operations.size() != 0) {
            productOperation.setVisibility(View.VISIBLE);
            suppliersFragmentTransaction.commitAllowingStateLoss();
        } else {
            productOperation.setVisibility(View.GONE);
        }

        // Set on the freshly created fragment, so every rebuild needs this listener attached
        // again.
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String action) {
                switch (action) {
                    case "edit":
                        Intent intent = new Intent(ProductInfoActivity.this, ImplementProductEditActivity.class);
                        // Hands both ids to the edit screen; the reload in onResume shows its
                        // result on return.
                        intent.putExtra("productId", productId);
                        intent.putExtra("implementId", implementId);
                        launchIntent(intent);
                        break;
                    case "delete":
                        LogUtils.log("", "点击  删除");
                        // The confirmation text is built from the title currently shown in
                        // productBack.
                        PromptDialogs.showThreeOptionDialog(ProductInfoActivity.this, "确定删除" +
                                productBack.getText().getText().toString() + "吗?", "删除", "取消");
                        // PromptDialogs exposes its buttons statically, so these listeners are
                        // attached after show() and replace any earlier ones.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed right after the request starts, without
                                // waiting for its reply.
                                deleteProduct();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                }
            }
        });
    }

    private void showProductInfo(GetImplementProduct.ModelBean model) {
        // Each row is written only for a non-null value, so a missing field keeps whatever text an
        // earlier load put there.
        if(model.getName()!=null){
            productSearch.setTextTwo(model.getName());
        }
        if (model.getProductComponent() != null) {
            productComponent.setTextTwo(model.getProductComponent().getName());
        }
        if (model.getProductComponent() != null) {
            productComponent.setTextTwo(model.getProductComponent().getName());
        }
        if (model.getProductBrand() != null) {
            productBrand.setTextTwo(model.getProductBrand().getName());
        }
        if (model.getProductSerie() != null) {
            productSerie.setTextTwo(model.getProductSerie().getName());
        }
        if (model.getProductMisc() != null) {
            productMisc.setTextTwo(model.getProductMisc().getName());
        }
        if (model.getProductType() != null) {
            productType.setTextTwo(model.getProductType().getName());
        }
        if (model.getPn() != null) {
            productPn.setTextTwo(model.getPn());
        }
        if (model.getSn() != null) {
            productSn.setTextTwo(model.getSn());
        }
        if (model.getEquipements() != null) {
            productEquipements.setTextTwo(model.getEquipements());
        }
        if (model.getSupplier() != null) {
            productSupplier.setTextTwo(model.getSupplier().getName());
            // The click reads the supplier id from the model captured at this load, not from any
            // later reload.
            productSupplier.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
                @Override
                public void onImageClick(View view) {
                    Intent intent = new Intent(ProductInfoActivity.this, SupplierInfoActivity.class);
                    intent.putExtra("supplierId", model.getSupplier().getId());
                    launchIntent(intent);
                }
            });
        }
    }

    private void deleteProduct() {

        // Deletion is keyed by productId alone; implementId and action are not sent.
        subscribe(ApiClient.instance().deleteImplementProduct(productId),
                new LoadingSubscriber(ProductInfoActivity.this) {

                    @Override
                    public void onNext(Object response) {
                        handleDelete((PackResponse<String>) response);
                    }

                    public void handleDelete(PackResponse<String> response) {

                        super.onNext(response);

                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                // The toast text is the success message of the first entry in the
                                // reply's msg list.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                // Posts true under the tag "RefreshSalesLog" so subscribers
                                // registered for that tag can reload, then closes this screen.
                                EventBus.getDefault().post(true, "RefreshSalesLog");
                                closeActivity();

                                break;
                            default:

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On failure nothing is closed or changed; the error is only logged after
                        // the base handling.
                        LogUtils.log("", "请求失败 getImplementProductEdit : " + e.getMessage());
                    }
                });
    }
}
