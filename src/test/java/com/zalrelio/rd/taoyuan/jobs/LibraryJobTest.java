/*
 * Drives the 数字书院 library through its screens with the helpers inherited from JobsBase.
 * typeThenTxt opens the 履职读本 type and its first book, then expects the TXT screen to hand the
 * downloaded file to HwTxtPlayActivity. searchThenPdf searches for 规范, opens the PDF found and
 * checks that both of its pages are drawn with dark pixels. Each test expects only its own book to
 * show, and never the book the other test reaches.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.shuyuan.bookpage.BookPageActivity;
import com.zalrelio.rd.taoyuan.shuyuan.bookpage.BookPageFragment;
import com.zalrelio.rd.taoyuan.shuyuan.home.BookHomeFragment;
import com.zalrelio.rd.taoyuan.shuyuan.pdf.PDFReadActivity;
import com.zalrelio.rd.taoyuan.shuyuan.search.BookSearchActivity;
import com.zalrelio.rd.taoyuan.shuyuan.txt.TxtReadActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/**
 * The digital library from the 数字书院 tab: a type's books, read as TXT; the search, a 2-page PDF read.
 */
public class LibraryJobTest extends JobsBase {
    @Test
    public void typeThenTxt() throws Exception {
        MainActivity main = login("SXZX", "数字书院");
        BookHomeFragment home = fragment(main, BookHomeFragment.class, f -> true);
        waitForText(home.getView(), "履职读本");
        TextView type = withText(home.getView(), "履职读本");
        type.performClick();
        BookPageActivity page = next(BookPageActivity.class);
        waitForText(page.getWindow().getDecorView(), "代表工作");
        BookPageFragment all = fragment(page, BookPageFragment.class, f -> true);
        waitForText(all.getView(), "代表履职小手册");
        // The type's page lists only its own books, so the book that the search test finds must be
        // absent here.
        assertFalse(shown(all.getView()).contains("联络站工作规范"));
        clickRow(all.getView().findViewById(R.id.recyclerview), 0);

        // TxtReadActivity comes first; the reader itself is the intent it starts next, which is
        // polled for through started().
        next(TxtReadActivity.class);
        Intent reader = waitFor(() -> started(), "the reader");
        assertEquals(HwTxtPlayActivity.class.getName(), reader.getComponent().getClassName());
        // The reader is given the file's path in the FilePath extra, so the test reads that file
        // itself.
        File file = new File(reader.getStringExtra("FilePath"));
        // All bytes are decoded as UTF-8, so the downloaded file must hold the chapter heading as
        // UTF-8 text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("第一章 进站接待"));
    }

    @Test
    public void searchThenPdf() {
        MainActivity main = login("SXZX", "数字书院");
        BookHomeFragment home = fragment(main, BookHomeFragment.class, f -> true);
        home.getView().findViewById(R.id.tv_search).performClick();
        BookSearchActivity search = next(BookSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("规范");
        search.findViewById(R.id.tv_search).performClick();
        View root = search.getWindow().getDecorView();
        waitForText(root, "联络站工作规范");
        assertFalse(shown(root).contains("代表履职小手册"));
        clickRow(search.findViewById(R.id.recyclerview), 0);

        PDFReadActivity pdf = next(PDFReadActivity.class);
        waitForText(pdf.getWindow().getDecorView(), "联络站工作规范");
        // the downloaded file's pages are on the screen in place of the progress bar
        waitFor(() -> pdf.findViewById(R.id.pdfViewPager) instanceof RemotePDFViewPager
                && ((RemotePDFViewPager) pdf.findViewById(R.id.pdfViewPager)).getAdapter() != null, "the PDF pages");
        // The progress bar must be gone from the view tree, so findViewById returns null, and not
        // merely a hidden view.
        assertNull(pdf.findViewById(R.id.pb_bar));
        // both pages of the book, each drawn with its text
        RemotePDFViewPager pages = pdf.findViewById(R.id.pdfViewPager);
        // The adapter's count is the number of pages in the PDF, which is two for this book.
        assertEquals(2, pages.getAdapter().getCount());
        // Selecting page 1 and idling the main looper lets the pager lay out, after which both
        // page views are children.
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each child is cast to ImageView with a BitmapDrawable, so a page drawn any other way
            // fails with a ClassCastException.
            assertTrue(inked(((BitmapDrawable) ((ImageView) pages.getChildAt(i)).getDrawable()).getBitmap()));
        }
    }

    /** Whether the page has a dark (text) pixel. */
    private static boolean inked(Bitmap page) {
        // One ARGB int per pixel; for example, a 600x800 page needs 480000 ints.
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        for (int pixel : pixels) {
            // Only the red channel is tested: white has a red value of 255 and black text 0, so a
            // red value below 128 counts as ink (a pure blue pixel would count too).
            if (Color.red(pixel) < 128) {
                return true;
            }
        }
        // Reached only if every pixel has a red value of 128 or more, as on a blank white page.
        return false;
    }
}
