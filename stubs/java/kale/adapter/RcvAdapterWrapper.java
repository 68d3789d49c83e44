// Stand-in for RcvAdapterWrapper of CommonAdapter (kale.adapter), which no registry serves.
// Written from the callers: new RcvAdapterWrapper(adapter, layoutManager) wraps a RecyclerView
// adapter and puts the view given to setHeaderView before its rows (spanning the whole row in a
// grid); getHeaderCount() is 1 while a header is set, getDataCount() is the wrapped adapter's count,
// and the wrapped adapter's change notices reach the RecyclerView shifted by the header.
package kale.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RcvAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 99930;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    private final RecyclerView.LayoutManager layoutManager;
    private View headerView;

    @SuppressWarnings("unchecked")
    public RcvAdapterWrapper(@NonNull RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.wrapped = adapter;
        this.layoutManager = layoutManager;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < getHeaderCount()) {
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position - getHeaderCount()) : 1;
                }
            });
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    public int getDataCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return wrapped.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            return;
        }
        wrapped.onBindViewHolder(holder, position - getHeaderCount());
    }
}
