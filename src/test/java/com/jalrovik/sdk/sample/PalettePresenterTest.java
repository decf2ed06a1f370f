package com.jalrovik.sdk.sample;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Point;

import com.ainemo.sdk.model.LineMessage;
import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.annotation.PalettePresenter;
import com.jalrovik.sdk.sample.annotation.PaletteView;
import com.jalrovik.sdk.sample.annotation.XyLine;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Received strokes come in parts that share a seq: a head (width > 0), middles (width < 0) and
 * a foot (width 0). A stroke is drawn once its foot arrives; parts without a head are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PalettePresenterTest {

    private static String part(String cid, int x, int w, boolean withColor) {
        return "{\"type\":1,\"id\":\"a\",\"seq\":5,\"cid\":\"" + cid + "\",\"p\":[{\"x\":" + x + ",\"y\":100"
                + (withColor ? ",\"c\":\"#2081bfff\"" : "") + ",\"w\":" + w + "}]}";
    }

    @Test
    public void strokeInPartsIsDrawnWhenItsFootArrives() throws Exception {
        PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());
        palette.setMode(PaletteView.RECEIVE_MODE);
        PalettePresenter presenter = new PalettePresenter(palette);

        presenter.drawJsonLineMessages(Arrays.asList(part("orphan", 50, 0, false), part("s1", 100, 3, true),
                part("s1", 200, -1, false), "not json"));
        assertEquals(0, remoteLines(palette).size());

        LineMessage foot = JsonUtil.toObject(part("s1", 300, 0, false), LineMessage.class);
        presenter.drawLineMessage(foot);
        assertEquals(1, remoteLines(palette).size());
        assertEquals(3, ((com.jalrovik.sdk.sample.annotation.XyLine) remoteLines(palette).get("s1")).width);
    }

    @Test
    public void modeCanBeSetAgainBeforeAndAfterTheLineCheckRuns() {
        PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());
        palette.setMode(PaletteView.RECEIVE_MODE);
        palette.setMode(PaletteView.SEND_MODE);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        palette.setMode(PaletteView.SEND_MODE);
    }

    @Test
    public void receivedLinesKeepAllTheirPoints() throws Exception {
        PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());
        palette.setMode(PaletteView.RECEIVE_MODE);
        palette.drawLine(line("pen", Color.BLUE, 3));
        palette.drawLine(line("eraser", Color.TRANSPARENT, 2));

        assertEquals(3, ((XyLine) remoteLines(palette).get("pen")).points.size());
        assertEquals(2, ((XyLine) remoteLines(palette).get("eraser")).points.size());
    }

    private static XyLine line(String cid, int color, int points) {
        XyLine line = new XyLine(PaletteView.OPAQUE_WIDTH, color, cid);
        for (int i = 0; i < points; i++) {
            line.addPoint(new Point(10 + 20 * i, 40));
        }
        return line;
    }

    private static Map<String, ?> remoteLines(PaletteView palette) throws Exception {
        Field f = PaletteView.class.getDeclaredField("remoteLines");
        f.setAccessible(true);
        return (Map<String, ?>) f.get(palette);
    }
}
