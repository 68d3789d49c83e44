/*
 * Shows letter-sorted groups, where each row holds a catalog header and a nested four-column grid
 * of that group's children. setData swaps in a new list and redraws all rows. Binding compares
 * getSectionForPosition with getPositionForSection so that only the first row of each letter shows
 * its header. It then builds a fresh inner adapter whose items receive the activity and the
 * multiSelect flag.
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
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveBrandItem;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformLiveBrandAdapter extends RecyclerView.Adapter {

    private List<PlatformLiveBrandSortList> sortList = new ArrayList<>();

    private Activity activity;

    private boolean multiSelect;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSortHolder((SortHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSortHolder(parent, viewType);
    }

    public PlatformLiveBrandAdapter(Activity activity, boolean multiSelect) {
        this.activity = activity;
        this.multiSelect = multiSelect;
    }

    public SortHolder createSortHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_platform_live_brand, parent, false);
        return new SortHolder(view, viewType);
    }

    /**
     * Example: for rows with sort letters A, A, B, rows 0 and 2 are the first matches for their
     * sections and show the header. Row 1 uses GONE, so its header takes no space.
     */
    public void bindSortHolder(SortHolder holder, final int position) {
        int section = getSectionForPosition(position);
        PlatformLiveBrandSortList sort = sortList.get(position);

        if(position == getPositionForSection(section)){
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(sort.getSortLetters());
        }else{
            holder.catalog.setVisibility(View.GONE);
        }

        LogUtils.log("列表 : " + sort.getSortLetters());
        // Setting a new layout manager and inner adapter on every bind keeps a recycled holder
        // from showing the previous group's children.
        holder.recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(activity, 4));
        holder.recyclerView.setAdapter(new MyCommonAdapter(sortList.get(position).getChildList()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveBrandItem(activity, multiSelect);
            }
        });
    }


    public void setData(List<PlatformLiveBrandSortList> data){
        LogUtils.log("更新数据 : "+data.size());
        // The list is kept by reference, so any later edits the caller makes to it appear at the
        // next redraw.
        this.sortList = data;
        notifyDataSetChanged();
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
     * Yields the first character of the row's sort letters as an int, or 0 when position is past
     * the end of the list.
     */
    public int getSectionForPosition(int position) {

        if(sortList != null && sortList.size() > position){
            return sortList.get(position).getSortLetters().charAt(0);
        }

        return 0;
    }

    /**
     * A linear scan that returns the first index whose upper-cased first sort letter equals
     * section, or -1 if none matches. It runs once per bind.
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
        LogUtils.log("更新数据 getItemCount : "+sortList.size());
        return sortList.size();
    }
}
