// Stand-in for the rxhttp runtime (RxHttp, a library not served by Maven Central): written from its callers, over okhttp 3.
package rxhttp.wrapper.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream to file and file to string.
 */
public class IOUtil {
    public interface WriteListener {
        void onWritten(long written);
    }

    private IOUtil() {
    }

    public static boolean write(InputStream in, String path, boolean append) throws IOException {
        return write(in, path, append, null);
    }

    public static boolean write(InputStream in, String path, boolean append, WriteListener listener)
            throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Can't create directory " + parent);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            long written = 0L;
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (listener != null) {
                    listener.onWritten(written);
                }
            }
            out.flush();
        }
        return true;
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String read(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
