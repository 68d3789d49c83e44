/*
 * Home-screen grid of module shortcuts. initViews sets up a RecyclerView with a grid from
 * LayoutManagerUtils.createGrid and fills its adapter from getIconList. The EventBus subscriber
 * tagged refreshIcon rebuilds that list when new permissions arrive. getIconList and getCreateList
 * test entries with hasPower against the permission and role strings kept in SpUtils, and some
 * grid entries are added with no test. Each IconItem pairs a label with an activity class, and a
 * tap on a cell starts that activity through BaseActivity.startActivity.
 */
package com.welnolor.platform.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.SystemCache;
import com.welnolor.platform.ui.activity.AccountActivity;
import com.welnolor.platform.ui.activity.CalendarActivity;
import com.welnolor.platform.ui.activity.CallBackActivity;
import com.welnolor.platform.ui.activity.CaseActivity;
import com.welnolor.platform.ui.activity.CaseCreatActivity;
import com.welnolor.platform.ui.activity.ClientActivity;
import com.welnolor.platform.ui.activity.ClientCreatActivity;
import com.welnolor.platform.ui.activity.DocumentActivity;
import com.welnolor.platform.ui.activity.ImplementActivity;
import com.welnolor.platform.ui.activity.ImplementCreatActivity;
import com.welnolor.platform.ui.activity.PreSalesActivity;
import com.welnolor.platform.ui.activity.PreSalesCreatActivity;
import com.welnolor.platform.ui.activity.ProjectActivity;
import com.welnolor.platform.ui.activity.ProjectCreatActivity;
import com.welnolor.platform.ui.activity.PunchActivity;
import com.welnolor.platform.ui.activity.PurchaseContractActivity;
import com.welnolor.platform.ui.activity.RatingActivity;
import com.welnolor.platform.ui.activity.ReimbursementActivity;
import com.welnolor.platform.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.platform.ui.activity.SalesContractActivity;
import com.welnolor.platform.ui.activity.SalesOrderActivity;
import com.welnolor.platform.ui.activity.ScheduleCreatActivity;
import com.welnolor.platform.ui.activity.ServiceActivity;
import com.welnolor.platform.ui.activity.ServiceCreatActivity;
import com.welnolor.platform.ui.activity.SupplierActivity;
import com.welnolor.platform.ui.activity.SupplierCreatActivity;
import com.welnolor.platform.ui.activity.TaskInventoryCreatActivity;
import com.welnolor.platform.ui.activity.WorkLogActivity;
import com.welnolor.platform.ui.activity.WorkLogCreatActivity;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 首页的模块图标，按 SpUtils 里保存的权限显示（有权限或角色含 Admin）；权限更新（"refreshIcon"）后重新生成。
 * getCreateList() 给首页“+”快捷新建菜单用，同样按 create 权限筛选。
 */
public class HomePageIconFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private IconAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_icon;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 4));
        adapter = new IconAdapter();
        recyclerView.setAdapter(adapter);
        // The list is read from SpUtils at view setup, so it reflects the permissions stored at
        // that moment.
        adapter.setItems(getIconList());
    }

    /**
     * Runs only when this fragment is registered with the bus, and it needs initViews to have run
     * first because it uses adapter. The SystemCache payload is not read; the list is rebuilt from
     * SpUtils again.
     */
    @Subscriber(tag = "refreshIcon")
    public void refreshIcon(SystemCache cache) {
        LogUtils.log("", "refreshIcon 权限更新");
        adapter.setItems(getIconList());
    }

    /**
     * permissions 含 power 或 roles 含 "Admin" 时为 true
     */
    private static boolean hasPower(String power) {
        // Both checks are plain substring tests. With permissions "viewClient,viewCase", viewCase
        // passes but viewProject fails. A role string that contains Admin anywhere passes every
        // check.
        return SpUtils.getString(AppConstants.PERMISSIONS).contains(power) || SpUtils.getString(AppConstants.ROLES).contains("Admin");
    }

    private List<IconItem> getIconList() {
        // The order of the adds is the order of the cells in the grid.
        List<IconItem> list = new ArrayList<>();
        if (hasPower("viewClient")) list.add(new IconItem("客户", ClientActivity.class));
        if (hasPower("viewProject")) list.add(new IconItem("项目", ProjectActivity.class));
        if (hasPower("viewCase")) list.add(new IconItem("工单", CaseActivity.class));
        // CallBackActivity, PreSalesActivity, ImplementActivity and ServiceActivity are added
        // without any permission test.
        list.add(new IconItem("回访", CallBackActivity.class));
        list.add(new IconItem("售前", PreSalesActivity.class));
        list.add(new IconItem("实施", ImplementActivity.class));
        list.add(new IconItem("服务", ServiceActivity.class));
        if (hasPower("viewCalendarMng")) list.add(new IconItem("日历", CalendarActivity.class));
        if (hasPower("viewWorkLog")) list.add(new IconItem("工作日志", WorkLogActivity.class));
        // PunchActivity is also shown to every user.
        list.add(new IconItem("考勤", PunchActivity.class));
        if (hasPower("viewReimbursement")) list.add(new IconItem("报销", ReimbursementActivity.class));
        if (hasPower("viewSupplier")) list.add(new IconItem("供应商", SupplierActivity.class));
        if (hasPower("viewPurchaseContract")) list.add(new IconItem("采购合同", PurchaseContractActivity.class));
        if (hasPower("viewSalesContract")) list.add(new IconItem("销售合同", SalesContractActivity.class));
        if (hasPower("viewSalesOrder")) list.add(new IconItem("销售订单", SalesOrderActivity.class));
        // DocumentActivity, RatingActivity and AccountActivity close the list, again without a
        // permission test.
        list.add(new IconItem("文档", DocumentActivity.class));
        list.add(new IconItem("评分", RatingActivity.class));
        list.add(new IconItem("同事", AccountActivity.class));
        return list;
    }

    /**
     * 快捷新建菜单
     */
    public List<IconItem> getCreateList() {
        // Built fresh on each call from the permissions stored at that time. Every entry needs its
        // own create permission or the Admin role.
        List<IconItem> list = new ArrayList<>();
        if (hasPower("createClient,")) list.add(new IconItem("新建客户", ClientCreatActivity.class));
        if (hasPower("createProject")) list.add(new IconItem("新建项目", ProjectCreatActivity.class));
        if (hasPower("createSchedule")) list.add(new IconItem("新建日程", ScheduleCreatActivity.class));
        if (hasPower("createWorkLog")) list.add(new IconItem("新建工作日志", WorkLogCreatActivity.class));
        if (hasPower("createCase")) list.add(new IconItem("新建工单", CaseCreatActivity.class));
        if (hasPower("createPreSales")) list.add(new IconItem("新建售前", PreSalesCreatActivity.class));
        if (hasPower("createImplement")) list.add(new IconItem("新建实施", ImplementCreatActivity.class));
        if (hasPower("createTask")) list.add(new IconItem("新建任务", TaskInventoryCreatActivity.class));
        if (hasPower("createReimbursement")) list.add(new IconItem("新建报销", ReinmbursementCreateActivity.class));
        if (hasPower("createService")) list.add(new IconItem("新建服务", ServiceCreatActivity.class));
        if (hasPower("createSupplier")) list.add(new IconItem("新建供应商", SupplierCreatActivity.class));
        return list;
    }

    public static class IconItem {
        public String name;
        public Class<?> activity;

        public IconItem(String name, Class<?> activity) {
            this.name = name;
            this.activity = activity;
        }
    }

    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
        private List<IconItem> items = new ArrayList<>();

        /**
         * Keeps the given list itself, not a copy, and redraws all cells.
         */
        public void setItems(List<IconItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are inflated from item_home_page_icon without attaching to the parent, as
            // RecyclerView requires.
            return new IconViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_page_icon, parent, false));
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int position) {
            final IconItem item = items.get(position);
            holder.name.setText(item.name);
            // The click listener is set on every bind and replaces the listener from the cell's
            // previous item, so a recycled cell starts the right activity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the activity class is passed to BaseActivity's static helper.
                    BaseActivity.startActivity(item.activity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class IconViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            public IconViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.home_page_icon_name);
            }
        }
    }
}
