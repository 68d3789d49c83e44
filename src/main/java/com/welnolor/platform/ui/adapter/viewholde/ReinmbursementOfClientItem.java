package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;

import com.welnolor.platform.model.ReinmbursementInfo;

/**
 * Reimbursement row in a client's reimbursement list; the client is the one being shown, so its
 * name is left out.
 */
public class ReinmbursementOfClientItem extends ReinmbursementItem {

    public ReinmbursementOfClientItem(Activity activity) {
        super(activity);
    }

    @Override
    public void bindItem(ReinmbursementInfo info, int position) {
        super.bindItem(info, position);
        clientView.setVisibility(View.GONE);
    }
}
