/*
 * Wraps another OkHttp response body so that reading it reports download progress. Content type
 * and length are passed straight through from the wrapped body. source() builds, on its first call
 * only, a buffered stream around a forwarding source that counts the bytes passing through and
 * calls the listener after every read.
 */
package com.welnolor.platform.net.response.body;

import com.welnolor.platform.net.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Description : 带下载进度的响应体，每读一段就把已读字节数和总长度交给 ProgressListener
 */

public class DownloadResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    /**
     * Cached so repeated source() calls share one stream and its running byte count.
     */
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // 读完时 bytesRead 为 -1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // Called on every read, including the final one that returns -1 and passes
                    // true as the last argument; for example, reads of 8192 and 1808 bytes from a
                    // 10000-byte body report 8192, then 10000, then 10000 with true. The total may
                    // be -1 when the length is unknown.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
