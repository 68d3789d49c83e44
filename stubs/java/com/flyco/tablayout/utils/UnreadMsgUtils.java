// Stand-in for UnreadMsgUtils of FlycoTabLayout (com.flyco.tablayout.utils), which no registry
// serves. setSize gives a badge the width and height (px) the caller asks for.
package com.flyco.tablayout.utils;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) return;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp == null) return;
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
