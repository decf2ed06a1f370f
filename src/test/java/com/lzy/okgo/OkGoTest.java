/*
 * Exercises OkGo requests against a com.sun HttpServer that listens on a free loopback port.
 * Before each test, startServer registers three contexts: an echo of the method and body, a
 * bodyless 500, and a 100,000-byte download. After each test, stopServer stops the server. Each
 * test records callback names in a list and calls await, which idles Robolectric's main looper
 * until the expected last event appears, because OkGo works on its own threads and delivers
 * callbacks on the main thread. The assertions check callback order, the URL-encoded form body,
 * the error type and the saved file with its final progress.
 */
package com.lzy.okgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Requests of the app's HttpUtil: form posts, server errors and file downloads over OkGo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkGoTest {
    /**
     * The temporary folder is created before each test and deleted after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // echoes the method and form body
        server.createContext("/echo", exchange -> {
            byte[] request = exchange.getRequestBody().readAllBytes();
            // The reply is "METHOD body", so a POST with form a=1 comes back as "POST a=1".
            byte[] reply = (exchange.getRequestMethod() + " " + new String(request, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/fail", exchange -> {
            // A length of -1 sends no body; closing ends the exchange so the client sees a bare
            // 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.createContext("/files/book.txt", exchange -> {
            byte[] reply = new byte[100_000];
            // Bytes cycle through 'a'..'z': index 0 is 'a', 25 is 'z' and 26 is 'a' again.
            for (int i = 0; i < reply.length; i++) reply[i] = (byte) ('a' + i % 26);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(List<String> events, String last) throws InterruptedException {
        // After 10 s the loop gives up quietly, and the test's own assertions then fail.
        long end = System.currentTimeMillis() + 10_000;
        while (!events.contains(last) && System.currentTimeMillis() < end) {
            // Each pass runs the callbacks posted so far; the short sleep leaves time for OkGo's
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One last idle flushes anything posted together with the awaited event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postSendsFormParamsAndDeliversBodyOnMainThread() throws Exception {
        List<String> events = new ArrayList<>();
        String[] body = new String[1];
        HttpParams params = new HttpParams();
        params.put("studioId", "7 & 8");
        params.put("pageNo", 2);
        OkGo.<String>post(base + "/echo").tag("t").params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                events.add("start");
            }

            @Override
            public void onSuccess(Response<String> response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                body[0] = response.body();
                events.add("success");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        await(events, "finish");
        assertEquals(List.of("start", "success", "finish"), events);
        // Params keep insertion order, and the space and '&' in "7 & 8" are percent-encoded, with
        // spaces as %20 rather than '+'.
        assertEquals("POST studioId=7%20%26%208&pageNo=2", body[0]);
    }

    @Test
    public void serverErrorGoesToOnErrorAsHttpException() throws Exception {
        List<String> events = new ArrayList<>();
        Throwable[] error = new Throwable[1];
        OkGo.<String>get(base + "/fail").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                events.add("success");
            }

            @Override
            public void onError(Response<String> response) {
                error[0] = response.getException();
                assertNull(response.body());
                events.add("error");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        await(events, "finish");
        // onStart is not overridden here, so only error and finish are recorded.
        assertEquals(List.of("error", "finish"), events);
        assertTrue(error[0] instanceof HttpException);
    }

    @Test
    public void fileCallbackSavesDownloadAndReportsProgress() throws Exception {
        // The "12" directory is not created here; the later read shows the download was written
        // under it.
        File dir = new File(tmp.getRoot(), "12");
        List<String> events = new ArrayList<>();
        List<Progress> progress = new ArrayList<>();
        File[] saved = new File[1];
        OkGo.<File>get(base + "/files/book.txt").execute(new FileCallback(dir.getPath(), "book.txt") {
            @Override
            public void onSuccess(Response<File> response) {
                saved[0] = response.body();
            }

            @Override
            public void downloadProgress(Progress p) {
                progress.add(p);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        await(events, "finish");
        assertEquals(new File(dir, "book.txt"), saved[0]);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        assertEquals(100_000, bytes.length);
        assertArrayEquals(new byte[]{'a', 'b', 'c'}, new byte[]{bytes[0], bytes[1], bytes[2]});
        // The last progress report must show the whole 100,000 of 100,000 bytes, so its fraction
        // is exactly 1.
        Progress last = progress.get(progress.size() - 1);
        assertEquals(100_000, last.currentSize);
        assertEquals(100_000, last.totalSize);
        assertEquals(1f, last.fraction, 0f);
    }
}
