// Stand-in for MZViewHolder of MZBannerView (com.zhouwei.mzbanner.holder), which no registry
// serves: builds one page's view (createView) and fills it with that page's item (onBind).
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context, int position);

    void onBind(Context context, int position, T data);
}
