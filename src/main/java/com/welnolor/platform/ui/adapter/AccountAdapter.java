/*
 * Shows an alphabetically grouped account list in a RecyclerView, with the last row drawn as a
 * footer. setSortList swaps in the data and refreshes the list. getItemViewType marks the last
 * position as the footer (2), the first row of each letter group as 0 and every other row as 1;
 * createHolder and SortHolder pick the footer or row layout and views from that code. bindHolder
 * shows the letter header only on a group's first row, loads the avatar, and on tap opens
 * AccountInfoActivity with the row's id.
 */
package com.welnolor.platform.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AccountSortList;
import com.welnolor.platform.ui.activity.AccountInfoActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount returns 0 before setSortList is called; setSortList
     * replaces this reference with the caller's list.
     */
    private List<AccountSortList> sortList = new ArrayList<>();
    private Context context;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public static class SortHolder extends RecyclerView.ViewHolder {
        TextView catalogView;
        RoundImageView headImage;
        TextView titleView;
        LinearLayout backgroundLayout;
        View lineView;

        /**
         * Type 2 binds only the footer text view and leaves the other fields null, so a footer
         * holder must only ever take the footer branch of bindHolder.
         */
        public SortHolder(View itemView, int type) {
            super(itemView);

            if (type == 2) {
                titleView = (TextView) itemView.findViewById(R.id.item_foot_tv);
            } else {
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                catalogView = (TextView) itemView.findViewById(R.id.item_catalog);
                headImage = (RoundImageView) itemView.findViewById(R.id.item_head);
                lineView = itemView.findViewById(R.id.item_line);
                backgroundLayout = (LinearLayout) itemView.findViewById(R.id.item_background);
            }


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * Types 0 and 1 share the row layout and only 2 inflates the footer; attachToRoot is false
     * because RecyclerView adds the view itself.
     */
    public SortHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_account_foot, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_account, parent, false);
        }
        return new SortHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SortHolder) holder, position);
    }

    public void bindHolder(SortHolder holder, final int position) {


        if (getItemViewType(position) == 2) {
            LogUtils.log("", "foot position ===" + position);
            // The footer shows the last item's name through the account_list_count_replace format
            // string.
            if (sortList.size() > position) {
                holder.titleView.setText(ResourceHelper.formatResourceString(R.string.account_list_count_replace, sortList.get(position).getName()));
            }
            return;
        }
        // A row is a group head when findSectionPosition returns this same index. For example,
        // with sort letters "A", "A", "B": position 2 has 'B' (66), the first match is 2, so the
        // catalog shows "B" and the line is hidden; position 1 matches index 0, so it shows the
        // line instead.
        int section = getSortLetter(position);
        AccountSortList accountSortList = sortList.get(position);
        if (position == findSectionPosition(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(accountSortList.getSortLetters());
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.catalogView.setVisibility(View.GONE);
        }

        // An empty or null head URL falls back to the default drawable; setting it here also
        // replaces any image left from a recycled holder.
        if (TextUtils.isEmpty(sortList.get(position).getHead())) {
            holder.headImage.setImageResource(R.drawable.account_head);
        } else {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.headImage, sortList.get(position).getHead(), R.drawable.account_head));

        }
        holder.titleView.setText(sortList.get(position).getName());


        // The listener reads sortList when the tap happens, using the captured position, so it
        // sends the id of whatever item sits at that index at that moment.
        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountInfoActivity.class);
                intent.putExtra("accountId", sortList.get(position).getId());
                BaseActivity.launchIntent(intent);

            }
        });
    }

    public void setSortList(List<AccountSortList> sortList) {
        this.sortList = sortList;

        notifyDataSetChanged();
    }

    /**
     * Returns the char code of the first sort letter, e.g. 'b' gives 98; a position past the end,
     * or a null list, gives 0.
     */
    public int getSortLetter(int position) {

        if (sortList != null && sortList.size() > position) {


            return sortList.get(position).getSortLetters().charAt(0);
        } else {
            return 0;
        }
    }


    /**
     * Linear scan that returns the first index whose upper-cased first letter equals the upper-cased code. For
     * example, both "b" and "B" match 66. Returns -1 when nothing matches.
     */
    public int findSectionPosition(int sectionIndex) {
        // Each call walks from index 0, so every bind and every view-type lookup costs a pass over
        // the items up to the match.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = sortList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == Character.toUpperCase(sectionIndex)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, even though it holds an item; with a single
        // item, position 0 is the footer.
        if (position == getItemCount() - 1) {
            return 2;
        }
        int section = getSortLetter(position);

        if (position == findSectionPosition(section)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }
}
