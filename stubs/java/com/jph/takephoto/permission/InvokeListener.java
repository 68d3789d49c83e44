// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves. Written from the callers
// in this tree: picks or takes photos through Android's own intents (ACTION_PICK,
// MediaStore.ACTION_IMAGE_CAPTURE) and hands them back as TResult/TImage to the TakeResultListener.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    /** Asked before a pick or capture runs; it runs at once only for GRANTED or NOT_NEED. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
