package com.welnolor.platform.utils;

import android.content.Intent;

import com.welnolor.platform.ui.activity.OpenPDFActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppManager;

/**
 * Opens a document's attachment in OpenPDFActivity, which shows PDFs and images.
 */
public class AttachmentUtil {

    /**
     * @param name     the file's path on the server, e.g. "upload/a/b.pdf"
     * @param origName the name the file was uploaded with; its extension picks the viewer and it
     *                 is shown as the title
     */
    public static void openAttachment(String name, String origName) {
        String extension = "";
        if (origName != null && origName.lastIndexOf(".") >= 0) {
            extension = origName.substring(origName.lastIndexOf(".") + 1);
        }
        Intent intent = new Intent(AppManager.getInstance().getTopActivity(), OpenPDFActivity.class);
        intent.putExtra("file_url", name);
        intent.putExtra("extension", extension);
        intent.putExtra("title", origName);
        BaseActivity.launchIntent(intent);
    }
}
