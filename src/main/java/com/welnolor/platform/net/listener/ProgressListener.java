/*
 * Callback reporting bytes read so far, total length and whether the download is done.
 */
package com.welnolor.platform.net.listener;

/**
 * desc: 文件下载监听接口
 */
public interface ProgressListener {
    void onProgress(long read, long contentLength, boolean done);
}
