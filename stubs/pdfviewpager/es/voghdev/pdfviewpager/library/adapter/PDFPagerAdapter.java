// Stands in for PdfViewPager's PDFPagerAdapter: each page of the PDF rendered to a bitmap with the
// platform's PdfRenderer. A path without a folder is taken from the cache folder, where
// RemotePDFViewPager saves downloads.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";
    /** Longest side of a rendered page, in pixels. */
    private static final int MAX_SIDE = 2048;

    private final Context mContext;
    private final PdfScale mScale;
    private ParcelFileDescriptor mFile;
    private PdfRenderer mRenderer;

    private PDFPagerAdapter(Context context, String pdfPath, PdfScale scale) {
        mContext = context;
        mScale = scale;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) file = new File(context.getCacheDir(), pdfPath);
        try {
            mFile = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFile);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "can't open " + file, e);
            close();
        }
    }

    public static class Builder {
        private final Context context;
        private String pdfPath = "";
        private PdfScale scale = new PdfScale();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath, scale);
        }
    }

    @Override
    public int getCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = render(position);
        if (bitmap != null) view.setImageBitmap(bitmap);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private Bitmap render(int position) {
        if (mRenderer == null) return null;
        synchronized (mRenderer) {
            try (PdfRenderer.Page page = mRenderer.openPage(position)) {
                int width = Math.max(1, page.getWidth());
                int height = Math.max(1, page.getHeight());
                float factor = Math.min(2f * mScale.scale, (float) MAX_SIDE / Math.max(width, height));
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * factor)), Math.max(1, (int) (height * factor)), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (RuntimeException e) {
                Log.e(TAG, "can't render page " + position, e);
                return null;
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) ((BitmapDrawable) drawable).getBitmap().recycle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Frees the renderer and the file. */
    public void close() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException ignored) {
            }
            mFile = null;
        }
    }
}
