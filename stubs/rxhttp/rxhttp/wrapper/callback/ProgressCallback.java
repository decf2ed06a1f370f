// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.callback;

public interface ProgressCallback {
    void onProgress(int progress, long currentSize, long totalSize);
}
