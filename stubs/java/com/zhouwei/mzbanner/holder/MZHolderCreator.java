// Stand-in for MZHolderCreator of MZBannerView (com.zhouwei.mzbanner.holder), which no registry
// serves: hands the banner a new view holder for each page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
