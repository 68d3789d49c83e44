package com.welnolor.platform.net.subscriber;

/**
 * desc: 下载进度的单例，把 ProgressInterceptor 报来的进度交给当前设置的监听
 */
public class ProgressTracker implements com.welnolor.platform.net.listener.ProgressListener {

    private ProgressListener progressListener;

    private ProgressTracker() {
    }

    private static class SingletonHolder {
        private static final ProgressTracker INSTANCE = new ProgressTracker();
    }

    public static ProgressTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 进度监听
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgress(long read, long contentLength, boolean done) {
        if (progressListener != null) {
            progressListener.onProgress(read, contentLength, done);
        }
    }
}
