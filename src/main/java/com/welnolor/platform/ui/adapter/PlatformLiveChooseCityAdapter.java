/*
 * Lists letter-sorted groups, where each row shows a catalog header above a vertical nested list
 * of that group's children, rendered by PlatformLiveChooseCityItem. Rows reuse the brand item
 * layout. setData replaces the list and redraws everything. At bind time a header appears only
 * when the row is the first in the list for its letter, which is found by comparing
 * getSectionForPosition with getPositionForSection.
 */
package com.welnolor.platform.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveBrandSortList;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveChooseCityItem;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformLiveChooseCityAdapter extends RecyclerView.Adapter {

    private List<PlatformLiveBrandSortList> sortList = new ArrayList<>();

    private Activity activity;

    private boolean enabledFlag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSortHolder((SortHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSortHolder(parent, viewType);
    }

    public PlatformLiveChooseCityAdapter(Activity activity, boolean enabledFlag) {
        this.activity = activity;
        this.enabledFlag = enabledFlag;
    }

    public SortHolder createSortHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_platform_live_brand, parent, false);
        return new SortHolder(view, viewType);
    }

    public void bindSortHolder(SortHolder holder, final int position) {
        int section = getSectionForPosition(position);
        // Example: with sort letters B, C, C, the section for row 2 is 'C', whose first match is
        // row 1, so row 2 hides its header. Rows 0 and 1 show theirs.
        PlatformLiveBrandSortList sort = sortList.get(position);

        if(position == getPositionForSection(section)){
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(sort.getSortLetters());
        }else{
            holder.catalog.setVisibility(View.GONE);
        }

        LogUtils.log("列表 : " + sort.getSortLetters());
        // A new vertical layout manager and inner adapter are attached on each bind, replacing
        // whatever a recycled holder carried before.
        holder.recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(activity));
        holder.recyclerView.setAdapter(new MyCommonAdapter(sortList.get(position).getChildList()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveChooseCityItem(activity);
            }
        });
    }



    public static class SortHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView catalog;

        public SortHolder(View itemView, int viewType) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            catalog = (TextView) itemView.findViewById(R.id.item_catalog);
        }
    }

    /**
     * Returns the first sort character as an int, and 0 once position reaches the list size.
     */
    public int getSectionForPosition(int position) {

        if(sortList != null && sortList.size() > position){
            return sortList.get(position).getSortLetters().charAt(0);
        }

        return 0;
    }

    /**
     * Walks the rows from the top and stops at the first whose upper-cased leading sort character
     * equals section. Returns -1 when nothing matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr =sortList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        // getPositionForSection also calls this once per loop step, so a single bind can log
        // several times.
        LogUtils.log("更新数据 getItemCount : "+sortList.size());
        return sortList.size();
    }


    public void setData(List<PlatformLiveBrandSortList> data){
        LogUtils.log("更新数据 : "+data.size());
        // Keeps the caller's list itself rather than a copy, and notifyDataSetChanged rebinds
        // every row.
        this.sortList = data;
        notifyDataSetChanged();
    }
}
