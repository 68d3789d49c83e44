/*
 * A PtrFrameLayout that, from each constructor, creates a CustomPtrHeader and installs it both as
 * header view and as UI handler, so the header follows every pull, refresh and reset of the frame.
 * The last-update setters forward to it, and the key chooses where the header saves and reads its
 * last refresh time.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomPtrClassicFrameLayout extends PtrFrameLayout {

    private CustomPtrHeader header;

    public CustomPtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public CustomPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public CustomPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        // One header instance is installed as the header view and also passed to addPtrUIHandler(). getHeader
        // returns that same instance.
        header = new CustomPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);

    }

    public CustomPtrHeader getHeader(){
        return header;
    }

    /**
     * An empty key is ignored by the header, which keeps its previous key.
     */
    public void setLastUpdateTimeKey(String key) {
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }


}
