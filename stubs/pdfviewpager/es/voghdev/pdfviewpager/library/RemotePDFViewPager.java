// Stands in for PdfViewPager's RemotePDFViewPager: downloads the PDF at a url into the cache folder
// (named by FileUtil.extractFileNameFromURL) over okhttp and tells the listener on the main thread.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemotePDFViewPager extends PDFViewPager {
    private static OkHttpClient sClient;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DownloadFile.Listener mListener;

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        mListener = listener;
        download(context, pdfUrl);
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) sClient = new OkHttpClient();
        return sClient;
    }

    private void download(Context context, final String url) {
        final File dest;
        final Request request;
        try {
            dest = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, dest);
                    mHandler.post(() -> mListener.onSuccess(url, dest.getAbsolutePath()));
                } catch (IOException e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(Response response, File dest) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        final int total = (int) body.contentLength();
        File part = new File(dest.getPath() + ".part");
        int done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                int percent = total > 0 ? (int) (100L * done / total) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final int progress = done;
                    mHandler.post(() -> mListener.onProgressUpdate(progress, total));
                }
            }
        }
        if (dest.exists() && !dest.delete() || !part.renameTo(dest)) {
            part.delete();
            throw new IOException("can't save " + dest);
        }
    }

    private void fail(final Exception e) {
        mHandler.post(() -> mListener.onFailure(e));
    }
}
