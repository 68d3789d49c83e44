// Stand-in for AutoUtils of AndroidAutoLayout (com.zhy.autolayout.utils), which no registry
// serves. The library rescales a view's px sizes (autoSize) or sizes, paddings, margins and text
// size (auto) from the design size declared in the manifest. This build declares no design size,
// so the ratio is 1 and the views keep the sizes their layouts give.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }

    public static void auto(View view) {
    }
}
