/*
 * Wraps an OkHttp response body so that each read through its source reports the cumulative byte
 * count to a listener. Media type and length are passed through from the wrapped body.
 */
package com.ads.sdk;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public final ProgressCallback1 progressListener;
    public final ResponseBody responseBody;

    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressCallback1 progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * The buffered source is built once and cached, so repeated calls share one byte counter.
     */
    @Override
    public BufferedSource source() {
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }

        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        final ResponseBody responseBody = this.responseBody;
        final ProgressCallback1 progressListener = this.progressListener;

        return new ForwardingSource(source) {
            public long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                totalBytesRead += -1 != read ? read : 0;

                if (null != progressListener) {
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), -1 == read);
                }

                return read;
            }
        };
    }
}
