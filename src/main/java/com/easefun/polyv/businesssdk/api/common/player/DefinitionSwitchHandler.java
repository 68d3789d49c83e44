/*
 * Runs on the given looper and turns a message whose what is 12 into callOnDefineError(-1020) on
 * the video view; it ignores every other message.
 */
package com.easefun.polyv.businesssdk.api.common.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 处理清晰度切换的特殊的{@link Handler}
 */
final class DefinitionSwitchHandler extends Handler {

    final PolyvBaseVideoView videoView;

    DefinitionSwitchHandler(PolyvBaseVideoView videoView, Looper looper) {
        super(looper);
        this.videoView = videoView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 12) {
            videoView.callOnDefineError(-1020);
        }
    }
}
