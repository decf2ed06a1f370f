/*
 * Robolectric tests of the drawing palette on two paths. Received strokes arrive as JSON line
 * messages through the presenter, and the test reads the view's private remoteLines map by
 * reflection to see which strokes were drawn. Local touches go to a palette laid out at an offset
 * inside a real activity, and listeners collect the finished strokes and the click flags.
 */
package com.jalrovik.sdk.sample;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ainemo.sdk.model.LineMessage;
import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.annotation.PalettePresenter;
import com.jalrovik.sdk.sample.annotation.PaletteView;
import com.jalrovik.sdk.sample.annotation.XyLine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    /**
     * Builds a one-point message at (x, 100) with seq 5, so parts differ only by cid, x and width;
     * for example part("s1", 100, 3, true) is a head of width 3 with a colour, while w 0 makes a
     * foot and a negative w a middle.
     */
    private static String part(String cid, int x, int w, boolean withColor) {
        return "{\"type\":1,\"id\":\"a\",\"seq\":5,\"cid\":\"" + cid + "\",\"p\":[{\"x\":" + x + ",\"y\":100"
                + (withColor ? ",\"c\":\"#2081bfff\"" : "") + ",\"w\":" + w + "}]}";
    }

    @Test
    public void strokeInPartsIsDrawnWhenItsFootArrives() throws Exception {
        PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());
        palette.setMode(PaletteView.RECEIVE_MODE);
        PalettePresenter presenter = new PalettePresenter(palette);

        // The "orphan" foot has no head and is dropped, the s1 head and middle wait for their
        // foot, and the unparsable string must not throw, so nothing is drawn yet.
        presenter.drawJsonLineMessages(Arrays.asList(part("orphan", 50, 0, false), part("s1", 100, 3, true),
                part("s1", 200, -1, false), "not json"));
        assertEquals(0, remoteLines(palette).size());

        // The foot is parsed here and passed to drawLineMessage, not the list method, so both
        // entry points must feed the same pending s1 stroke.
        LineMessage foot = JsonUtil.toObject(part("s1", 300, 0, false), LineMessage.class);
        presenter.drawLineMessage(foot);
        assertEquals(1, remoteLines(palette).size());
        // The drawn stroke takes its width from the head (3), not from the foot's 0.
        assertEquals(3, ((com.jalrovik.sdk.sample.annotation.XyLine) remoteLines(palette).get("s1")).width);
    }

    @Test
    public void modeCanBeSetAgainBeforeAndAfterTheLineCheckRuns() {
        PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());
        palette.setMode(PaletteView.RECEIVE_MODE);
        palette.setMode(PaletteView.SEND_MODE);
        // Idling 6 seconds runs any task that setMode posted with a delay up to that long, so the
        // last setMode comes after it; the test passes if nothing throws.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        palette.setMode(PaletteView.SEND_MODE);
    }

    @Test
    public void receivedLinesKeepAllTheirPoints() throws Exception {
        PaletteView palette = new PaletteView(RuntimeEnvironment.getApplication());
        palette.setMode(PaletteView.RECEIVE_MODE);
        palette.drawLine(line("pen", Color.BLUE, 3));
        // A transparent-colour line is also stored in full, so it keeps all its points as a pen
        // line does.
        palette.drawLine(line("eraser", Color.TRANSPARENT, 2));

        assertEquals(3, ((XyLine) remoteLines(palette).get("pen")).points.size());
        assertEquals(2, ((XyLine) remoteLines(palette).get("eraser")).points.size());
    }

    /** A palette shown 100 px right and 200 px down in a window, so its screen and view coordinates differ. */
    private static PaletteView placedPalette(List<XyLine> drawn, List<Boolean> clicks) {
        // setup() attaches the activity to a window so the palette gets a real layout and screen
        // position.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaletteView palette = new PaletteView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 400);
        params.setMargins(100, 200, 0, 0);
        activity.setContentView(palette, params);
        // Lets layout run, so getLocationOnScreen includes the 100/200 margins before any touch.
        ShadowLooper.idleMainLooper();
        palette.setOnDrawListener(drawn::add);
        palette.setOnContentClickListener(clicks::add);
        return palette;
    }

    /** Touches the palette at view point (x, y), with the raw coordinates of that point on screen. */
    private static void touch(PaletteView palette, int action, int x, int y) {
        int[] location = new int[2];
        palette.getLocationOnScreen(location);
        // Raw coordinates are the screen point: if the palette sits at (100, 200), view point (10,
        // 10) is sent as (110, 210).
        MotionEvent event = MotionEvent.obtain(0, 0, action, x + location[0], y + location[1], 0);
        // Shifting back makes getX/getY the view point (10, 10), while getRawX/getRawY keep the
        // screen values.
        event.offsetLocation(-location[0], -location[1]);
        palette.onTouchEvent(event);
    }

    @Test
    public void penChangedWhileDrawingEndsTheStrokeWhereTheFingerIs() {
        List<XyLine> drawn = new ArrayList<>();
        PaletteView palette = placedPalette(drawn, new ArrayList<>());
        touch(palette, MotionEvent.ACTION_DOWN, 10, 10);
        touch(palette, MotionEvent.ACTION_MOVE, 50, 60);
        // Changing the pen mid-stroke ends the stroke, repeating the last finger point (50, 60) as
        // its end.
        palette.setFrontPenWidth(PaletteView.OPAQUE_WIDTH);

        touch(palette, MotionEvent.ACTION_DOWN, 200, 100);
        // A new stroke from a single DOWN ends on the colour change with its start point twice,
        // and all points are view coordinates, not raw ones.
        palette.setLocalPenColor(Color.RED, 255);

        assertEquals(2, drawn.size());
        assertEquals(Arrays.asList(new Point(10, 10), new Point(50, 60), new Point(50, 60)), drawn.get(0).points);
        assertEquals(Arrays.asList(new Point(200, 100), new Point(200, 100)), drawn.get(1).points);
    }

    @Test
    public void drawingTurnedOffWhileDrawingKeepsTheStrokeAndIsNoClick() {
        List<XyLine> drawn = new ArrayList<>();
        List<Boolean> clicks = new ArrayList<>();
        PaletteView palette = placedPalette(drawn, clicks);
        touch(palette, MotionEvent.ACTION_DOWN, 10, 10);
        touch(palette, MotionEvent.ACTION_MOVE, 12, 11);
        // Turning drawing off mid-stroke hands the stroke to the draw listener and reports no
        // click.
        palette.setEnableDraw(false);

        assertEquals(1, drawn.size());
        assertEquals(0, clicks.size());
    }

    @Test
    public void tapWhileDrawingIsOffIsAClickWhereverItIs() {
        List<Boolean> clicks = new ArrayList<>();
        PaletteView palette = placedPalette(new ArrayList<>(), clicks);
        touch(palette, MotionEvent.ACTION_DOWN, 10, 10);
        touch(palette, MotionEvent.ACTION_UP, 10, 10);
        palette.setEnableDraw(false);
        touch(palette, MotionEvent.ACTION_DOWN, 300, 300);
        touch(palette, MotionEvent.ACTION_UP, 300, 300);

        // The two taps yield exactly one click, and it carries false.
        assertEquals(Arrays.asList(false), clicks);
    }

    private static XyLine line(String cid, int color, int points) {
        // Points lie on y = 40 at x = 10, 30, 50 and so on, 20 px apart.
        XyLine line = new XyLine(PaletteView.OPAQUE_WIDTH, color, cid);
        for (int i = 0; i < points; i++) {
            line.addPoint(new Point(10 + 20 * i, 40));
        }
        return line;
    }

    /**
     * remoteLines is keyed by cid; the cast is unchecked, so callers cast the values to XyLine
     * themselves.
     */
    private static Map<String, ?> remoteLines(PaletteView palette) throws Exception {
        Field f = PaletteView.class.getDeclaredField("remoteLines");
        f.setAccessible(true);
        return (Map<String, ?>) f.get(palette);
    }
}
