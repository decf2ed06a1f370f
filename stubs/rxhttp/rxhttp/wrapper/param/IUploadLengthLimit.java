// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import java.io.IOException;

/**
 * A cap on the total length of the files a request uploads.
 */
public interface IUploadLengthLimit {
    IUploadLengthLimit setUploadMaxLength(long uploadMaxLength);

    void checkLength() throws IOException;
}
