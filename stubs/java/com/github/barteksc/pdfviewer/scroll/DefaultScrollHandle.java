// Stand-in for DefaultScrollHandle of AndroidPdfViewer (com.github.barteksc.pdfviewer.scroll); see
// PDFView for why the served package is not used here. The caller only hands a new one to
// Configurator.scrollHandle.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
