// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from the callers
// in this tree: picks or takes photos through Android's own intents (ACTION_PICK,
// MediaStore.ACTION_IMAGE_CAPTURE) and hands them back as TResult/TImage to the TakeResultListener.
// (The package is spelled "uitl" as the callers write it.)
package com.jph.takephoto.uitl;

import android.content.Context;

public class TConstant {

    /** The FileProvider authority photos and files are shared through: <package>.fileprovider. */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
