// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from the callers
// in this tree: picks or takes photos through Android's own intents (ACTION_PICK,
// MediaStore.ACTION_IMAGE_CAPTURE) and hands them back as TResult/TImage to the TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Picks up to limit photos from the gallery. */
    void onPickMultiple(int limit);

    /** Picks one photo from the gallery. */
    void onPickFromGallery();

    /**
     * Takes a photo with the camera into outPutUri (a file: Uri); with null it goes to a new file
     * in the app's cache.
     */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** To be called from the host's onActivityResult; answers the TakeResultListener. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
