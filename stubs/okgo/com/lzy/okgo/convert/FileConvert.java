// Stands in for OkGo's FileConvert: writes a response body to dir/name and reports the progress
// to the callback on the main thread.
package com.lzy.okgo.convert;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class FileConvert {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String folder;
    private String fileName;
    private AbsCallback<File> callback;

    public FileConvert(String destFileDir, String destFileName) {
        folder = destFileDir;
        fileName = destFileName;
    }

    public void setCallback(AbsCallback<File> callback) {
        this.callback = callback;
    }

    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dirPath = folder;
        // An empty folder falls back to the public Downloads folder here; OkGo defaults to
        // download under external storage.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) name = nameOf(response);

        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new StorageException("can't create folder " + dirPath);
        }
        File file = new File(dir, name);
        if (file.exists() && !file.delete()) {
            throw new StorageException("can't replace " + file.getAbsolutePath());
        }

        ResponseBody body = response.body();
        if (body == null) return null;

        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        try (FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    report(progress, false);
                }
            }
            out.flush();
        } catch (java.io.FileNotFoundException e) {
            throw new StorageException("can't write " + file.getAbsolutePath());
        } finally {
            in.close();
        }
        report(progress, true);
        return file;
    }

    private void report(Progress progress, boolean finished) {
        if (callback == null) return;
        final Progress copy = new Progress();
        copy.totalSize = progress.totalSize;
        copy.currentSize = progress.currentSize;
        if (finished) {
            copy.fraction = 1f;
        } else if (progress.totalSize > 0) {
            copy.fraction = Math.min(1f, (float) progress.currentSize / progress.totalSize);
        }
        final AbsCallback<File> target = callback;
        OkGo.getInstance().getDelivery().post(() -> target.downloadProgress(copy));
    }

    /** The name the server gives (Content-Disposition), else the last segment of the url. */
    private static String nameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end).trim();
                name = new File(name).getName();
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        List<String> segments = response.request().url().pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(segments.get(i))) return segments.get(i);
        }
        // OkGo names this fallback unknownfile_ with the time instead.
        return "download_" + System.currentTimeMillis();
    }
}
