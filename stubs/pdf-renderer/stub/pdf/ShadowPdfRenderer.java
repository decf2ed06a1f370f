// Stands in for the platform's native PDF engine (pdfium) behind android.graphics.pdf.PdfRenderer and
// PdfRenderer.Page, which Robolectric lacks: the document is read from the file descriptor and its pages
// counted, measured (in points) and rendered with Apache PDFBox.
package stub.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer mRealObject;
    private PDDocument mDocument;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // the descriptor stays open: its owner closes it
        mDocument = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return mDocument.getNumberOfPages();
    }

    /**
     * Any number of pages may be open at once here, unlike the platform class, which throws
     * IllegalStateException while another page is still open.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, mRealObject), ClassParameter.from(int.class, index));
    }

    /**
     * Only the PDFBox document is freed here; the platform class also closes the file descriptor
     * it was given.
     */
    @Implementation
    protected void close() throws IOException {
        mDocument.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer mRenderer;
        private int mIndex;
        private int mWidth;
        private int mHeight;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            mRenderer = Shadow.extract(renderer);
            mIndex = index;
            PDPage page = mRenderer.mDocument.getPage(index);
            boolean turned = page.getRotation() % 180 != 0;
            mWidth = (int) (turned ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
            mHeight = (int) (turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
        }

        @Implementation
        protected int getIndex() {
            return mIndex;
        }

        @Implementation
        protected int getWidth() {
            return mWidth;
        }

        @Implementation
        protected int getHeight() {
            return mHeight;
        }

        /** Draws the page over the bitmap: by the transform (points to pixels), else fitted to the clip or the bitmap. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // renderMode and the bitmap's config are not checked here, unlike the platform class,
            // which throws IllegalArgumentException for an unsupported mode or a bitmap that is
            // not ARGB_8888.
            int w = destination.getWidth();
            int h = destination.getHeight();
            int[] pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            Graphics2D g = image.createGraphics();
            g.setBackground(Color.WHITE);
            Rect clip = destClip != null ? destClip : new Rect(0, 0, w, h);
            g.clipRect(clip.left, clip.top, clip.width(), clip.height());
            if (transform != null) {
                float[] v = new float[9];
                transform.getValues(v);
                g.transform(new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
                        v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]));
            } else {
                g.translate(clip.left, clip.top);
                g.scale((double) clip.width() / mWidth, (double) clip.height() / mHeight);
            }
            new PDFRenderer(mRenderer.mDocument).renderPageToGraphics(mIndex, g);
            g.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
