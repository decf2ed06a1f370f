/*
 * Checks that HCLog lines reach a file. setUp points Foundation's logger handler at a log folder
 * in the app's files directory. waitForLog flushes the Logger and rereads meeting.txt every 50 ms
 * until the text appears. The tests check the line format (tag in brackets, an [INFO] marker),
 * that a debug line is dropped while a warning is marked, and how LogLevel parses names and
 * numbers.
 */
package com.huawei.hwm.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cloudlink.bridge.JavaLoggerHandlerImpl;
import com.huawei.hwm.logger.log.LogLevel;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HCLog lines go through the SDK's logger handler into the logger thread and end up in
 * meeting.txt under the log path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HCLogWriteTest {
    private File logDir;

    @Before
    public void setUp() {
        logDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        // the logger keeps its first file for the whole process, so every test uses the same path
        Foundation.setJavaLoggerHandler(new JavaLoggerHandlerImpl(logDir.getPath() + "/"));
    }

    @Test
    public void infoLineIsWrittenToMeetingTxt() throws Exception {
        // The unique text lets waitForLog pick out this line in a file that other tests also write
        // to.
        HCLog.i("Conf", "joined conf 9001");

        String log = waitForLog("joined conf 9001");
        assertTrue(log, log.contains("[Conf]joined conf 9001"));
        assertTrue(log, log.contains("[INFO]"));
    }

    @Test
    public void linesBelowTheLevelAreDroppedAndWarningsMarked() throws Exception {
        // The debug line is logged before the warning, so it would already be in the file when the
        // warning shows up if its level let it through.
        HCLog.d("Conf", "debug detail 77");
        HCLog.w("Conf", "warn detail 78");

        String log = waitForLog("warn detail 78");
        assertFalse(log, log.contains("debug detail 77"));
        assertTrue(log, log.contains("<<< WARN >>>"));
    }

    @Test
    public void levelsAreReadByNameOrNumber() {
        assertEquals(LogLevel.ERROR, LogLevel.get("error"));
        // "5" is read as a number and gives WARN. An unknown name gives null rather than throwing.
        assertEquals(LogLevel.WARN, LogLevel.get("5"));
        assertNull(LogLevel.get("loud"));
        assertTrue(LogLevel.OUT.value() > LogLevel.ASSERT.value());
    }

    private String waitForLog(String text) throws IOException, InterruptedException {
        File file = new File(logDir, "meeting.txt");
        String content = "";
        // Tries up to 50 times at 50 ms, about 2.5 s. On timeout the last content is returned, and
        // the caller's contains assertion fails with the log as its message.
        for (int i = 0; i < 50 && !content.contains(text); i++) {
            Logger.flush();
            Thread.sleep(50);
            // A missing file reads as empty, so the loop keeps waiting instead of throwing.
            content = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        return content;
    }
}
