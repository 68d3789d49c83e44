/*
 * Shows three tabbed pages in a ViewPager and a filter popup that opens when the title is tapped.
 * initData requests the filter options, and applyFilters turns each option group into a
 * FirstClassItem with its choices as SecondClassItems, preselecting the current user in the
 * "sales" group. Confirming or resetting the popup rewrites periodId and salesId and posts true
 * under "ServicePlanGetData" on EventBus. The ids are read back through getSalesId and
 * getPeriodId.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.ServicePlanAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.FilterPopupWindow;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ServicePlanActivity extends BaseActivity {
    @BindView(R.id.service_plan_back)
    ImageText servicePlanBack;
    @BindView(R.id.service_plan_title)
    TextView servicePlanTitle;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private FilterPopupWindow filterPopup;
    /**
     * Public and reused: applyFilters clears and refills this same list before passing it to the
     * popup.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    private ServicePlanAdapter adapter;
    /**
     * Only ever set to true, when some sales option's key equals userId; after that, a reset puts
     * salesId back to the user's own id.
     */
    private boolean hasDefaultSales = false;
    private String userId;
    /**
     * Both ids stay null until the first reset or confirm; after that, an empty string stands for
     * no selection.
     */
    private String periodId;
    private String salesId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_service_plan);
        servicePlanBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        servicePlanTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterPopup is only created further down in initViews, but it exists before any
                // click can reach this listener.
                filterPopup.show();
            }
        });


        ArrayList<String> pageTitls = new ArrayList<>();
        pageTitls.add("产品销售合同");
        pageTitls.add("运维服务合同");
        pageTitls.add("产品记录");
        adapter = new ServicePlanAdapter(getSupportFragmentManager(), pageTitls);
        pager.setAdapter(adapter);
        // The display count of 3 matches the three page titles given to the adapter.
        tabs.setxTabDisplayNum(3);
        tabs.setupWithViewPager(pager);

        //筛选数据源
        filterPopup = new FilterPopupWindow(servicePlanTitle, this);
        filterPopup.setListener(new FilterPopupWindow.LevelListener() {
            @Override
            public void onReset() {
                // Reset example: when the user was found among the sales options, salesId becomes
                // userId and periodId becomes ""; otherwise both become "".
                if (hasDefaultSales) {
                    salesId = userId;
                } else {
                    salesId = "";
                }
                periodId = "";
                notifyRefresh();
            }

            @Override
            public void onConfirm(List<FirstClassItem> lists) {
                // For each group, the chosen value is the id of the second-level item at index
                // getIsSeleted. A group with no items gives "", and the literal string "null" also
                // becomes "". Only groups with the id "period" or "sales" are stored; any other
                // group is skipped.
                if (lists == null) {
                    return;
                }
                String key = "";
                for (int i = 0; i < lists.size(); i++) {
                    key = "";
                    if (lists.get(i).getSecondList().size() != 0) {
                        key = lists.get(i).getSecondList().get(lists.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + lists.get(i).getIsSeleted());
                        if ("null".equals(key)) {
                            key = "";
                        }
                    }
                    LogUtils.log("", "====111====222===>" + key);
                    if ("period".equals(lists.get(i).getId())) {
                        periodId = key;

                    } else if ("sales".equals(lists.get(i).getId())) {
                        salesId = key;
                    } else {
                        key = "";
                    }
                }
                notifyRefresh();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * All three pages share the one "ServicePlanGetData" tag; the posted value is always true, and
     * the ids themselves are read back through the getters.
     */
    private void notifyRefresh() {
        EventBus.getDefault().post(true, "ServicePlanGetData");
    }

    @Override
    protected void initData() {
        // Passing null for the parent key, parent id and type requests the top-level filter set.
        // userId is assigned after this call starts.
        loadFilters(null, null, null);
        userId = UserSession.UserManager.getUserId();
    }

    public void loadFilters(String parentKey, String parentId, String type) {
        subscribe(ApiClient.getService().getFilter("get-filter-service-plan", parentKey, parentId,type),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<List<OptionsBean>>) o);
                    }

                    public void handleResponse(PackResponse<List<OptionsBean>> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                LogUtils.log("", "getFilter成功 : " + response.getData().size());

                                applyFilters(response.getData());

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        LogUtils.log("", "getFilter失败 getFilter: " + error.getMessage());
                    }
                }
        );
    }

    /**
     * Each option group becomes one FirstClassItem whose default index is 0 unless it is the
     * "sales" group and one of its keys equals userId. For example, sales keys [a, me, b] with
     * userId "me" give default index 1 and set hasDefaultSales; if several keys matched, the last
     * would win.
     */
    private void applyFilters(List<OptionsBean> optionsBeans) {
        ArrayList<SecondClassItem> secondListItems;
        filterItems.clear();

        for (OptionsBean optionsBean : optionsBeans) {
            secondListItems = new ArrayList<>();
            int defaultOption = 0;
            for (int i = 0; i < optionsBean.getValue().size(); i++) {
                OptionsBean.ValueBean bean = optionsBean.getValue().get(i);
                secondListItems.add(new SecondClassItem(bean.getKey(), bean.getName()));
                if ("sales".equals(optionsBean.getKey()) && (bean.getKey().equals(userId))) {
                    defaultOption = i;
                    hasDefaultSales = true;
                }
            }
            LogUtils.log("", "添加进数组" + secondListItems.toString());

            filterItems.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondListItems, defaultOption));

        }
        // The popup receives the same list instance that the field holds, now refilled.
        filterPopup.setData(filterItems);
    }

    /**
     * Returns null before the popup is first used, and afterwards whatever the last reset or
     * confirm stored.
     */
    public String getSalesId() {
        return salesId;
    }

    public String getPeriodId() {
        return periodId;
    }
}
