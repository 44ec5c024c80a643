package com.cyderen.sdk.core.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports the progress of a download as its body is read, and its success once the body has
 * been read to the end.
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressCallback callback;

    public ProgressInterceptor(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(body, callback)).build();
    }

    private static final class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressCallback callback;
        private BufferedSource source;

        ProgressBody(ResponseBody body, ProgressCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                private long read;
                private boolean done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    long total = contentLength();
                    if (count == -1) {
                        if (!done) {
                            done = true;
                            callback.onSuccess();
                        }
                        return count;
                    }
                    read += count;
                    int progress = total > 0 ? (int) (read * 100 / total) : 0;
                    callback.onProgress(progress, read, total);
                    return count;
                }
            };
        }
    }
}
