// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.entity;

/**
 * Transfer progress in percent (-1 when the total size is unknown); the last one carries the
 * result.
 */
public class Progress<T> {
    private int progress;

    private long currentSize;

    private long totalSize;

    private boolean finish;

    private T result;

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public Progress(T result) {
        this.progress = 100;
        this.finish = true;
        this.result = result;
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public boolean isFinish() {
        return finish;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
