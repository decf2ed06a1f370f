// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.utils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.Param;

/**
 * Request bodies built from files.
 */
public class BuildUtil {
    private BuildUtil() {
    }

    /**
     * One file streams as the whole body, typed by the request's Content-Type header (else by the
     * file); several files go as a multipart form.
     */
    public static RequestBody buildStreamRequestBody(Param<?> param, List<UpFile> files) {
        if (files == null || files.isEmpty()) {
            return null;
        }
        String headerType = param.getHeader("Content-Type");
        if (files.size() == 1) {
            UpFile file = files.get(0);
            if (file == null) {
                return null;
            }
            String type = headerType == null || headerType.isEmpty() ? file.getContentType() : headerType;
            return RequestBody.create(MediaType.parse(type), file.getFile());
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (UpFile file : files) {
            if (file != null) {
                builder.addFormDataPart(file.getKey(), file.getFilename(),
                        RequestBody.create(MediaType.parse(file.getContentType()), file.getFile()));
            }
        }
        return builder.build();
    }
}
