/*
 * One AndroidLogger sets ERROR for "Conf" and VERBOSE for "Chat", and its toString gives the
 * config text. A second logger set up from that text must report the same tag levels. It must also
 * apply them to file logging: a WARN line for Conf is refused and a DEBUG line for Chat is
 * accepted.
 */
package com.huawei.hwm.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hwm.logger.log.AndroidLogger;
import com.huawei.hwm.logger.log.LogLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A logger's per-tag levels are written as a PML config and set up again from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerConfigTest {

    @Test
    public void tagLevelsSurviveTheirPmlConfig() {
        AndroidLogger source = new AndroidLogger(false);
        source.setLogLevel("Conf", LogLevel.ERROR);
        source.setLogLevel("Chat", LogLevel.VERBOSE);
        // The config text is also each assertion's message, so a failure shows what was written.
        String config = source.toString();

        AndroidLogger copy = new AndroidLogger(false);
        copy.setup(config);

        assertEquals(config, LogLevel.ERROR, copy.getLogLevel("Conf"));
        assertEquals(config, LogLevel.VERBOSE, copy.getLogLevel("Chat"));
        // WARN falls below Conf's ERROR level, while Chat's VERBOSE level still lets DEBUG
        // through.
        assertFalse(copy.isFileLoggable("Conf", LogLevel.WARN));
        assertTrue(copy.isFileLoggable("Chat", LogLevel.DEBUG));
    }
}
