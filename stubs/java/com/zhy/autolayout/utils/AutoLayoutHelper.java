// Stand-in for AutoLayoutHelper of AndroidAutoLayout (com.zhy.autolayout.utils), which no
// registry serves. A custom ViewGroup calls adjustChildren() before measuring so the library can
// rescale its children from the manifest's design size; this build declares none, so there is
// nothing to adjust.
package com.zhy.autolayout.utils;

import android.view.ViewGroup;

public class AutoLayoutHelper {

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public void adjustChildren() {
    }
}
