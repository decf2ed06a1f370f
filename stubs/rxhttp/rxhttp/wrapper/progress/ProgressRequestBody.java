// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import rxhttp.wrapper.callback.ProgressCallback;

/**
 * Reports the bytes written of the wrapped body, once per whole percent.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody mRequestBody;

    private final ProgressCallback mCallback;

    public ProgressRequestBody(RequestBody requestBody, ProgressCallback callback) {
        this.mRequestBody = requestBody;
        this.mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        ForwardingSink counting = new ForwardingSink(sink) {
            private long written;

            private int lastProgress = Integer.MIN_VALUE;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                int progress = total > 0 ? (int) (written * 100 / total) : -1;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    mCallback.onProgress(progress, written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mRequestBody.writeTo(buffered);
        buffered.flush();
    }
}
