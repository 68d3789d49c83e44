// Stand-in for SimpleTagListener of SuperTagGroup (com.jacksen.taggroup), which no registry
// serves: the click listener callers hand to SuperTagGroup.setOnTagClickListener and override.
// onNormalTagClick gets the position and tag of a clicked tag; onSelected gets the tag views that
// are selected (callers call super.onSelected, so it has a body).
package com.jacksen.taggroup;

import android.util.SparseArray;
import android.view.View;

public abstract class SimpleTagListener {

    public void onNormalTagClick(int position, ITag tag) {
    }

    public void onAppendTagClick(int position, ITag tag) {
    }

    public void onSelected(SparseArray<View> selectedViews) {
    }
}
