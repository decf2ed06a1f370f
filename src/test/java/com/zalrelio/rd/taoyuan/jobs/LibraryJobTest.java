package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

/**
 * The digital library from the 数字书院 tab: a type's books, read as TXT; the search, a PDF read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class LibraryJobTest {
    private final Jobs3Support mApp = Jobs3Support.start();

    @After
    public void tearDown() {
        mApp.stop();
    }

    @Test
    public void typeThenTxt() throws Exception {
        MainActivity main = mApp.login("SXZX", "数字书院");
        BookHomeFragment home = Jobs3Support.fragment(main, BookHomeFragment.class, f -> true);
        Jobs3Support.waitForText(home.getView(), "履职读本");
        TextView type = Jobs3Support.withText(home.getView(), "履职读本");
        type.performClick();
        BookPageActivity page = mApp.next(BookPageActivity.class);
        Jobs3Support.waitForText(page.getWindow().getDecorView(), "代表工作");
        BookPageFragment all = Jobs3Support.fragment(page, BookPageFragment.class, f -> true);
        Jobs3Support.waitForText(all.getView(), "代表履职小手册");
        assertFalse(Jobs3Support.shown(all.getView()).contains("联络站工作规范"));
        Jobs3Support.clickRow(all.getView().findViewById(R.id.recyclerview), 0);

        mApp.next(TxtReadActivity.class);
        Intent reader = Jobs3Support.waitFor(() -> mApp.started(), "the reader");
        assertEquals(HwTxtPlayActivity.class.getName(), reader.getComponent().getClassName());
        File file = new File(reader.getStringExtra("FilePath"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("第一章 进站接待"));
    }

    @Test
    public void searchThenPdf() {
        MainActivity main = mApp.login("SXZX", "数字书院");
        BookHomeFragment home = Jobs3Support.fragment(main, BookHomeFragment.class, f -> true);
        home.getView().findViewById(R.id.tv_search).performClick();
        BookSearchActivity search = mApp.next(BookSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("规范");
        search.findViewById(R.id.tv_search).performClick();
        View root = search.getWindow().getDecorView();
        Jobs3Support.waitForText(root, "联络站工作规范");
        assertFalse(Jobs3Support.shown(root).contains("代表履职小手册"));
        Jobs3Support.clickRow(search.findViewById(R.id.recyclerview), 0);

        PDFReadActivity pdf = mApp.next(PDFReadActivity.class);
        Jobs3Support.waitForText(pdf.getWindow().getDecorView(), "联络站工作规范");
        // the downloaded file's pages are on the screen in place of the progress bar
        Jobs3Support.waitFor(() -> pdf.findViewById(R.id.pdfViewPager) instanceof RemotePDFViewPager
                && ((RemotePDFViewPager) pdf.findViewById(R.id.pdfViewPager)).getAdapter() != null, "the PDF pages");
        assertNull(pdf.findViewById(R.id.pb_bar));
    }
}
