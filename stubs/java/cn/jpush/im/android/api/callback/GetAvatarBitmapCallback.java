// Stand-in for the JMessage IM Android SDK (cn.jpush.im), which no registry serves. Written from
// the callers in this tree; part of a small in-memory replacement (see JMessageClient).
// Answers UserInfo.getAvatarBitmap with a code (0 = success), a message and the bitmap.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
