// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.entity;

import java.io.File;
import java.net.URLConnection;

/**
 * One file to upload under a form key.
 */
public class UpFile {
    private final String key;

    private final String contentType;

    private final File file;

    public UpFile(String key, String filePath) {
        this(key, null, new File(filePath));
    }

    public UpFile(String key, File file) {
        this(key, null, file);
    }

    public UpFile(String key, String contentType, File file) {
        this.key = key;
        this.contentType = contentType;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return file.getName();
    }

    public String getContentType() {
        if (contentType != null) {
            return contentType;
        }
        String guessed = URLConnection.guessContentTypeFromName(file.getName());
        return guessed == null ? "application/octet-stream" : guessed;
    }

    public long length() {
        return file.length();
    }
}
