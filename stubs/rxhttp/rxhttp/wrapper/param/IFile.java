// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.param;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;

/**
 * Files to upload. A file that does not exist is refused with an IOException.
 */
public interface IFile<P> {
    P addFile(UpFile file);

    P removeFile(String key);

    P setProgressCallback(ProgressCallback callback);

    default P add(String key, File file) throws IOException {
        return addFile(key, file);
    }

    default P addFile(String key, File file) throws IOException {
        return addFile(key, null, file);
    }

    default P addFile(String key, String filePath) {
        return addFile(new UpFile(key, filePath));
    }

    default P addFile(String key, String contentType, String filePath) {
        return addFile(new UpFile(key, contentType, new File(filePath)));
    }

    default P addFile(String key, String contentType, File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException("File '" + file + "' does not exist");
        }
        return addFile(new UpFile(key, contentType, file));
    }

    default P addFile(String key, List<File> files) throws IOException {
        P result = null;
        for (File file : files) {
            result = addFile(key, file);
        }
        return result;
    }

    default P addFile(List<UpFile> upFiles) {
        P result = null;
        for (UpFile upFile : upFiles) {
            result = addFile(upFile);
        }
        return result;
    }
}
