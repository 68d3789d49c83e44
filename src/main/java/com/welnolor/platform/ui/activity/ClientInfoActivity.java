/*
 * Shows one client's detail screen: a header with logo, name and a row of tags, above a tab pager
 * whose tabs depend on the permission and role strings held in SpUtils. initViews builds the tab
 * list, fills the header from the launching intent's extras and wires the pager. onResume then
 * jumps to the tab named by the pagePosition extra. A getClientInfo event-bus post replaces the
 * header and stores the client's name, coordinates and distance, which the navigation button and
 * the add button read afterwards. The add button's visibility and click action are reset on each
 * tab selection. initData may load project filter options, which getOptions returns.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetClientEditInfo;
import com.welnolor.platform.model.LocationInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.ClientInfoAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ViewPagerTabPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.MapAppHelper;
import com.welnolor.platform.utils.AppUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class ClientInfoActivity extends BaseActivity {
    @BindView(R.id.client_info_back)
    ImageView clientInfoBack;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.client_info_name)
    TextView clientInfoName;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.client_info_add)
    ImageView clientInfoAdd;
    @BindView(R.id.client_info_title)
    RelativeLayout clientInfoTitle;
    @BindView(R.id.client_info_all_tab)
    ImageView clientInfoAllTab;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.client_info_tag)
    ImageView clientInfoTag;
    @BindView(R.id.client_info_tab)
    RelativeLayout clientInfoTab;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Starts as the intent's boolean extra and is overwritten by each getClientInfo event. It
     * chooses which of the two cooperation strings is shown as a tag.
     */
    private Boolean cooperated;
    /**
     * Set only by getClientInfo, so it stays null until that event arrives. Most create screens
     * receive it as the "name" extra.
     */
    private String clientName;
    private String salesRep;
    private GetClientEditInfo clientInfo;//客户的详细信息
    private String clientClass;
    private String clientFrom;
    /**
     * Starts as the intent's "clientId" extra and is overwritten by the id in each getClientInfo
     * event.
     */
    private String clientId;
    private String intentClientName;
    private String clientType;
    /**
     * Holds a tab title, not an index. onResume looks it up in tabTitles.
     */
    private String pagePosition;

    /**
     * Ordered list of visible tab titles, handed to the pager adapter. Positions in the pager are
     * indexes into this list, and onPageSelected and onResume map between the two.
     */
    private ArrayList<String> tabTitles;
    /**
     * Stays empty until a getClientInfo event carries a working address. An empty or "0" value
     * stops locateClient before it opens navigation.
     */
    private String lng = "";//经度
    private String lat = "";//纬度
    /**
     * Updated in onPageSelected. The all-tabs popup uses it to mark the current tab.
     */
    private int currentTabIndex = 0;//当前Tab位置
    /**
     * Comes from the getClientInfo event. locateClient treats a value below 0 or at least
     * 1000000000 as "no location set". With the starting value of 0, it goes on to the coordinate
     * checks instead.
     */
    private Float distance = 0f;

    /**
     * Starts empty and is replaced only when the filter request answers with code "200".
     * getOptions returns whichever list is current.
     */
    private List<OptionsBean> optionsList = new ArrayList<>();

    @Override
    protected void initViews() {
        //添加客户各个模块的tab
        setContentView(R.layout.activity_client_info);
        // The info tab always comes first, and the memo and client document tabs are always added.
        // Each other tab needs its "view..." text to appear anywhere in the stored permissions
        // string, or "Admin" to appear in the roles string. These are plain substring checks. An
        // admin gets all 13 tabs in this order; a user with no matching permission gets only info,
        // memo and client document, at positions 0 to 2.
        tabTitles = new ArrayList<>();
        tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.client_info_title));
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewClientContact") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.contacts_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewWorkLog") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.work_log_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.project_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSchedule") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.schedule));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewCase") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.case_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSalesOrder") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.sales_order_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewSalesContract") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.sales_contract_title));
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewPurchaseContract") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.purchase_contract_title));
        }
        tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.memo));
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewTask") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.task_list));
        }
        tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.client_document));
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewReimbursement") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            tabTitles.add(ResourceHelper.getStringOrEmpty(R.string.reimbursement));
        }

        // With no extras, the header keeps its layout defaults, clientId stays null and setup
        // continues. Bundle.getBoolean gives false when the "clientCooperated" key is absent.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            clientId = bundle.getString("clientId");
            intentClientName = bundle.getString("clientName");
            cooperated = bundle.getBoolean("clientCooperated");
            clientClass = bundle.getString("clientClass");
            clientType = bundle.getString("clientType");
            clientFrom = bundle.getString("clientFrom");
            pagePosition = bundle.getString("pagePosition");

            String logo = bundle.getString("logo");
            String intentSalesRep = bundle.getString("salesRep");
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, logo, R.drawable.client_head_default));
            }
            clientInfoName.setText(intentClientName);
            // Header tags from the intent are, in order: class, type, cooperation state, source
            // only when non-empty, and sales rep. getClientInfo later replaces them with a list
            // that always has five entries.
            List<String> tags = new ArrayList<>();
            tags.clear();

            tags.add(clientClass);
            tags.add(clientType);
            if (cooperated) {
                tags.add(ResourceHelper.getStringOrEmpty(R.string.cooperated_true));
            } else {
                tags.add(ResourceHelper.getStringOrEmpty(R.string.cooperated_false));
            }
            if (!TextUtils.isEmpty(clientFrom)) {
                tags.add(ResourceHelper.formatResourceString(R.string.client_info_from_replace, clientFrom));
            }
            tags.add(intentSalesRep);

            TagGroupUtils.clearTags(tagGroup);
            TagGroupUtils.setTags(tagGroup, tags);
        }
        // A client id of "0" returns before the pager gets an adapter or listener and before the
        // tab layout is attached. The header filled above stays on screen.
        if ("0".equals(clientId)) {
            LogUtils.log("", "客户ID为 null");
            return;
        }
        pager.setAdapter(new ClientInfoAdapter(getSupportFragmentManager(), tabTitles, "" + clientId));
        // onPageSelected picks its branch by comparing the selected tab's title with each resource
        // string, not by position. A title's index changes with the permissions: without the
        // contact or work-log permission, for example, position 1 is memo. Every branch that shows
        // the add button also calls setOnClickListener on it, which replaces the debouncing
        // listener attached at bind time.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentTabIndex = i;
                String title = tabTitles.get(i);
                if (title.equals(ResourceHelper.getStringOrEmpty(R.string.client_info_title))) {
                    clientInfoAdd.setVisibility(View.GONE);
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.contacts_title))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createClientContact") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ClientInfoActivity.this, ContactsCreatActivity.class);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("name", clientName);
                            launchIntent(intent);
                        }
                    });
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.work_log_title))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createWorkLog") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openWorkLogCreate();
                        }
                    });
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.project_title))) {
                    // The project add button appears only after a getClientInfo event has stored
                    // client details with a sales rep, and the user holds the create permission or
                    // Admin role. Before that event clientInfo is null and the button is hidden.
                    if (clientInfo != null && clientInfo.getModel().getSalesRep() != null) {
                        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createProject") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                            clientInfoAdd.setVisibility(View.VISIBLE);
                        } else {
                            clientInfoAdd.setVisibility(View.GONE);
                        }
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openProjectCreate();
                        }
                    });
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.schedule))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createSchedule") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openScheduleCreate();
                        }
                    });
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.pre_salse_title))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createPreSales") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openPreSalesCreate();
                        }
                    });

                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.implement_title))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createImplement") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openImplementCreate();
                        }
                    });
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.sales_order_title))) {
                    clientInfoAdd.setVisibility(View.GONE);
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.sales_contract_title))) {
                    clientInfoAdd.setVisibility(View.GONE);
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.memo))) {
                    clientInfoAdd.setVisibility(View.GONE);
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.reimbursement))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createReinmbursement") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openReimbursementCreate();
                        }
                    });
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.purchase_contract_title))) {
                    clientInfoAdd.setVisibility(View.GONE);
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.task_list))) {
                    // Unlike the other branches, this one attaches its click listener only when
                    // the button is made visible. Without the permission, the button keeps its
                    // previous listener but stays hidden.
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createTask") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                        clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ClientInfoActivity.this, TaskGroupCreatActivity.class);
                                intent.putExtra("clientId", clientId);
                                intent.putExtra("name", clientName);
                                launchIntent(intent);
                            }
                        });
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.client_document))) {
                    clientInfoAdd.setVisibility(View.GONE);
                } else if (title.equals(ResourceHelper.getStringOrEmpty(R.string.case_title))) {
                    if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createCase") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                        clientInfoAdd.setVisibility(View.VISIBLE);
                    } else {
                        clientInfoAdd.setVisibility(View.GONE);
                    }
                    clientInfoAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCaseCreate();
                        }
                    });
                } else {
                    ToastUtils.show(ResourceHelper.getStringOrEmpty(R.string.no_support));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }


        });
        // Both calls run only when the early return above was not taken. setupWithViewPager takes
        // its tab titles from the adapter just set.
        tabs.setxTabDisplayNum(5);
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("跳转11 ： " + pagePosition);
        // The search keeps no break, so the last matching title wins. If nothing matches, index 0
        // is used. A worker thread waits 500 ms and then posts setCurrentItem back to the UI
        // thread, because ViewPager may only be changed there. This runs on every resume, so
        // returning to the screen jumps back to the same tab.
        if (!TextUtils.isEmpty(pagePosition)) {
            int selectedIndex = 0;
            for (int i = 0; i < tabTitles.size(); i++) {
                LogUtils.log("跳转22 ： " + tabTitles.get(i));
                if (tabTitles.get(i).equals(pagePosition)) {
                    selectedIndex = i;
                }
            }
            final int index = selectedIndex;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(index);
                        }
                    });
                }
            }).start();
        }


    }

    /**
     * The create screens below all receive the current clientId and a "name" extra. Most take that
     * name from clientName, which is null until getClientInfo has run.
     */
    private void openWorkLogCreate() {
        Intent intent = new Intent(this, WorkLogCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        launchIntent(intent);
    }

    private void openProjectCreate() {
        Intent intent = new Intent(this, ProjectCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        launchIntent(intent);
    }

    private void openCaseCreate() {
        Intent intent = new Intent(this, CaseCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        launchIntent(intent);
    }

    private void openScheduleCreate() {
        Intent intent = new Intent(this, ScheduleCreatActivity.class);
        intent.putExtra("clientId", clientId);
        // This screen alone takes the name passed in by the launching intent, so it gets a value
        // before any getClientInfo event arrives.
        intent.putExtra("name", intentClientName);
        launchIntent(intent);
    }

    private void openPreSalesCreate() {
        Intent intent = new Intent(this, PreSalesCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        launchIntent(intent);
    }

    private void openImplementCreate() {
        Intent intent = new Intent(this, ImplementCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        launchIntent(intent);
    }

    private void openReimbursementCreate() {
        Intent intent = new Intent(this, ReinmbursementCreateActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        launchIntent(intent);
    }

    @Override
    protected void initData() {
        // The project filter options are requested only when the user can see the project tab.
        // Otherwise optionsList stays the empty list.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            //获取筛选数据内容
            loadFilterOptions();
        }

    }

    @OnClick({R.id.client_info_back, R.id.client_info_add, R.id.client_info_all_tab, R.id.client_info_navigation})
    public void onViewClicked(View view) {
        // The add button is bound to this method too, but it has no case here, so a click on it
        // reaching this method does nothing. Once a tab has been selected, its listener is
        // replaced by the one set in onPageSelected.
        switch (view.getId()) {
            case R.id.client_info_back:
                closeActivity();
                break;
            case R.id.client_info_all_tab:
                // The popup lists every entry of tabTitles. Picking one moves the pager to that
                // index, which in turn triggers onPageSelected.
                ViewPagerTabPopUpwindow upwindow = new ViewPagerTabPopUpwindow(clientInfoTitle, this, tabTitles, 0);
                upwindow.setOnTabSelectListener(new ViewPagerTabPopUpwindow.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int which) {
                        pager.setCurrentItem(which);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                upwindow.show(currentTabIndex);
                break;
            case R.id.client_info_navigation: {
                //点击导航图标
                locateClient();
                break;
            }

        }
    }

    private void locateClient() {
        // Only users with one of the client-editing permissions, or the Admin role, are offered
        // the option to set a location. These checks include the trailing comma, so
        // "createClientContact," does not match "createClient,". Everyone else gets a toast.
        // Either way the method returns without navigating.
        if (distance < 0 || distance >= 1000000000) {
            //该客户未设置定位则弹出弹框询问是否定位
            if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createClient,")
                    || SpUtils.getString(AppConstants.PERMISSIONS).contains("updateClient,")
                    || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                showLocateDialog();
            } else {
                ToastUtils.show("该客户未设置位置");
            }
            return;
        }
        // The start point is the device location saved under these keys. If any of the three is
        // missing, or the client's coordinates are empty or "0", nothing happens.
        String longitude = SpUtils.getString("Longitude", null);
        String latitude = SpUtils.getString("Latitude", null);
        String address = SpUtils.getString("Address", null);

        if (longitude == null || latitude == null || address == null || "0".equals(lat) || "0".equals(lng)
                || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }

        // Navigation opens only if at least one of the two map app packages is installed.
        // Otherwise nothing visible happens.
        boolean isBaiduMapInstalled = AppUtils.isAppInstalled(ClientInfoActivity.this, "com.baidu.BaiduMap");
        boolean isGaodeMapInstalled = AppUtils.isAppInstalled(ClientInfoActivity.this, "com.autonavi.minimap");
        if (isBaiduMapInstalled || isGaodeMapInstalled) {

            LocationInfo startPoint = new LocationInfo();
            startPoint.setAddress(address);
            // LatLng takes longitude first, then latitude. Stored values that are not numeric make
            // Double.parseDouble throw NumberFormatException.
            startPoint.setLatLng(new LocationInfo.LatLng(Double.parseDouble(longitude), Double.parseDouble(latitude)));

            LocationInfo endPoint = new LocationInfo();
            endPoint.setAddress(clientName);
            endPoint.setLatLng(new LocationInfo.LatLng(Double.parseDouble(lng), Double.parseDouble(lat)));

            // Both installed-app flags are passed along with the start and end points, so
            // MapAppHelper can choose between the two apps.
            MapAppHelper.openNavigation(ClientInfoActivity.this, startPoint, endPoint, "北京", clientName, isBaiduMapInstalled, isGaodeMapInstalled, 1);
        }
    }

    /**
     * 询问是否定位的弹框
     */
    private void showLocateDialog() {
        // The listeners are attached after the dialog is shown, through PromptDialogs' static
        // button fields. "Yes" closes the dialog and opens the screen that sets the client's
        // location. "No" only closes the dialog.
        PromptDialogs.showThreeOptionDialog(ClientInfoActivity.this, "该客户未设置定位,是否定位?", ResourceHelper.getStringOrEmpty(R.string.yes), ResourceHelper.getStringOrEmpty(R.string.no));

        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                openAmapLocation();
            }
        });

        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * 跳转高德地图进行定位
     */
    private void openAmapLocation() {
        Intent intent = new Intent(ClientInfoActivity.this, AmapSendClientLocationActivity.class);
        intent.putExtra("clientId", clientId);
        launchIntent(intent);
    }


    @Subscriber(tag = "getClientInfo")
    public void getClientInfo(GetClientEditInfo clientInfos) {
        LogUtils.log("", "收到post..............." + clientInfos.getModel().toString());
        clientInfo = clientInfos;
        clientId = clientInfos.getModel().getId();
        clientName = clientInfos.getModel().getName();
        salesRep = clientInfos.getModel().getSales_rep();
        if (clientInfos.getModel().getWorkingAddress() != null) {
            lng = clientInfos.getModel().getWorkingAddress().getLng();
            lat = clientInfos.getModel().getWorkingAddress().getLat();
        }
        distance = clientInfos.getModel().getDistance();
        //客户是否合作过
        cooperated = clientInfos.getModel().isCooperated();

        LogUtils.log("", "获取缓存图片");
        if (clientInfos.getModel().getLogo() != null && !TextUtil.isEmpty(clientInfos.getModel().getLogo())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, clientInfos.getModel().getLogo(), R.drawable.client_head_default));
        }

        if (!TextUtil.isEmpty(clientName)) {
            clientInfoName.setText(clientName);
        } else {
            clientInfoName.setText(R.string.not_set);
        }

        // This always produces five tags in a fixed order: class, type, cooperation state, source
        // and sales rep. A missing or empty value becomes a "not set" placeholder. A missing sales
        // rep shows the open-sea string instead. Clearing the group before setting the tags keeps
        // them from piling up across events.
        List<String> tags = new ArrayList<>();
        tags.clear();
        if (clientInfos.getModel().getClientClass() != null && !TextUtil.isEmpty(clientInfos.getModel().getClientClass().getName())) {
            tags.add(clientInfos.getModel().getClientClass().getName());
        } else {
            tags.add(ResourceHelper.formatResourceString(R.string.client_level_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }

        if (clientInfos.getModel().getClientType() != null && !TextUtil.isEmpty(clientInfos.getModel().getClientType().getName())) {
            tags.add(clientInfos.getModel().getClientType().getName());
        } else {
            tags.add(ResourceHelper.formatResourceString(R.string.client_nature_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }

        if (cooperated) {
            tags.add(ResourceHelper.getStringOrEmpty(R.string.cooperated_true));
        } else {
            tags.add(ResourceHelper.getStringOrEmpty(R.string.cooperated_false));
        }

        if (clientInfos.getModel().getClientFrom() != null && !TextUtil.isEmpty(clientInfos.getModel().getClientFrom().getName())) {
            tags.add(ResourceHelper.formatResourceString(R.string.client_info_from_replace, clientInfos.getModel().getClientFrom().getName()));
        } else {
            tags.add(ResourceHelper.formatResourceString(R.string.client_info_from_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }

        if (clientInfos.getModel().getSalesRep() != null && !TextUtils.isEmpty(clientInfos.getModel().getSalesRep().getName())) {
            tags.add(clientInfos.getModel().getSalesRep().getName());
        } else {
            tags.add(ResourceHelper.getStringOrEmpty(R.string.open_sea_client));
        }


        TagGroupUtils.clearTags(tagGroup);
        TagGroupUtils.setTags(tagGroup, tags);
    }


    /**
     * 判断点击位置是否在EditText组件上，点击不在EditText组件上时返回true
     */

    @Override
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        LogUtils.log("", "点击 isShouldHideInput 范围111111");
        // Returns true only for an EditText when the touch falls outside its on-screen rectangle.
        // The comparisons are strict, so a touch exactly on an edge counts as outside. Example: a
        // field at (100, 200) that is 300 by 50 spans x 100 to 400 and y 200 to 250. A touch at
        // (150, 260) has y ≥ 250, so the method returns true.
        if (v != null && (v instanceof EditText)) {
            LogUtils.log("", "点击 isShouldHideInput 范围22222");
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom && event.getX() > left && event.getX() < right) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取筛选数据
     */
    public void loadFilterOptions() {
        // The filter request uses the "project" type. In handleResponse, any code other than "200"
        // leaves optionsList unchanged, and a failed request only logs the error.
        subscribe(ApiClient.getInstance().getFilterOptions("project"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<List<OptionsBean>>) o);
            }

            public void handleResponse(final PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        optionsList = response.getData();
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    /**
     * Returns the live list field itself. It is the empty initial list until a successful filter
     * response replaces it.
     */
    public List<OptionsBean> getOptions() {
        return optionsList;
    }

    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean isExit) {
        LogUtils.log("", "收到通知 : " + isExit);
        if (isExit) {
            closeActivity();
        }
    }
}
