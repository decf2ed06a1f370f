// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.utils.IOUtil;

/**
 * Writes a successful response body to a file and returns its path. With an offset (a resumed
 * download answered with 206) the body is appended and progress counts from the offset.
 */
public class DownloadParser implements Parser<String> {
    private final String mDestPath;

    private final long mOffsetSize;

    private final ProgressCallback mCallback;

    public DownloadParser(String destPath, long offsetSize, ProgressCallback callback) {
        this.mDestPath = destPath;
        this.mOffsetSize = offsetSize;
        this.mCallback = callback;
    }

    @Override
    public String onParse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response);
        }
        ResponseBody body = response.body();
        boolean append = mOffsetSize > 0 && response.code() == 206;
        long offset = append ? mOffsetSize : 0L;
        long length = body.contentLength();
        long total = length < 0 ? -1 : length + offset;
        IOUtil.write(body.byteStream(), mDestPath, append, (written) -> {
            if (mCallback != null) {
                long current = written + offset;
                mCallback.onProgress(total > 0 ? (int) (current * 100 / total) : -1, current, total);
            }
        });
        return mDestPath;
    }
}
