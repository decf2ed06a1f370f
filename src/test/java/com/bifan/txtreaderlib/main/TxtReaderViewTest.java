/*
 * Writes 300 lines of Chinese text as GBK and checks that TxtReaderView.decode detects GBK and
 * gives back the original text. It then lays the view out at 480x800, loads the file and polls the
 * main looper until the load listener reports. Success must be the only event. After that the book
 * must span more than one page, and next and previous page must move the current index to 1 and
 * back to 0.
 */
package com.bifan.txtreaderlib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bifan.txtreaderlib.bean.TxtMsg;
import com.bifan.txtreaderlib.interfaces.ILoadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reading a downloaded book (TxtReadActivity hands the file to the reader). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TxtReaderViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gbkBookLoadsIntoPagesThatTurn() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) text.append("第").append(i).append("章 联络站的工作制度\n");
        File book = tmp.newFile("book.txt");
        Files.write(book.toPath(), text.toString().getBytes(Charset.forName("GBK")));
        // A one-element out-parameter: decode stores the name of the charset it chose here.
        String[] charset = new String[1];
        assertEquals(text.toString(), TxtReaderView.decode(Files.readAllBytes(book.toPath()), charset));
        assertEquals("GBK", charset[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TxtReaderView view = new TxtReaderView(activity);
        activity.setContentView(view);
        // Measures and lays out the view before loading so pagination has a real page size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        List<String> events = new ArrayList<>();
        view.loadTxtFile(book.getPath(), new ILoadListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(TxtMsg txtMsg) {
                events.add("fail " + txtMsg);
            }

            @Override
            public void onMessage(String message) {
            }
        });
        // Loading finishes asynchronously. The loop drains the main looper every 5 ms for up to 10
        // s until a callback lands, and the assertion below fails if none does.
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Exactly one event, and it must be success. A failure is recorded with its TxtMsg so the
        // assertion message shows it.
        assertEquals(List.of("success"), events);
        assertTrue(view.getPageCount() > 1);
        assertTrue(view.nextPage());
        assertEquals(1, view.getCurrentPage());
        assertTrue(view.prePage());
        assertEquals(0, view.getCurrentPage());
    }
}
