/*
 * Converts annotation strokes between on-screen pixel lines and the LineMessage wire form, and
 * rebuilds incoming strokes that arrive in pieces. Outgoing strokes go through xyLine2LineMessage,
 * which scales points to a 0–1000 grid of the view size and encodes color with an alpha suffix.
 * Incoming messages go through drawLineMessage, which sorts each by its first point's width:
 * positive is a head, negative a continuation, zero a foot. Unfinished heads wait in unDrawLines
 * keyed by seq until a closing piece arrives, then lineMessage2XyLine scales them back to pixels
 * for the view to draw.
 */
package com.jalrovik.sdk.sample.annotation;

import android.graphics.Color;
import android.graphics.Point;
import android.log.L;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.ainemo.sdk.model.LineMessage;
import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.utils.CollectionUtils;

import java.util.List;

public class PalettePresenter {

    private static final String TAG = "PalettePresenter";
    private PaletteView paletteView;

    /**
     * Pending strokes keyed by seq: an entry is added when an unfinished head arrives, grows as
     * later pieces append their points, and is removed once a closing piece draws it.
     */
    private LongSparseArray<LineMessage> unDrawLines;

    /**
     * Only stored and returned here; nothing in this class checks it before sending or drawing.
     */
    private boolean isAnnotationConnected;

    public PalettePresenter(PaletteView view) {
        this.paletteView = view;
        unDrawLines = new LongSparseArray<>();
    }

    public void setLineWidthRate(float heightRate) {
        paletteView.setLineWidthRate(heightRate);
        // re-apply the current pen width so it picks up the new rate
        paletteView.setFrontPenWidth(paletteView.getFrontPenWidth());
    }

    public void setAnnotationConnected(boolean connected) {
        this.isAnnotationConnected = connected;
    }

    public boolean isAnnotationConnected () {
        return this.isAnnotationConnected;
    }

    public float getLineWidthRate() {
        return paletteView.getLineWidthRate();
    }

    /**
     * Points are normalized to thousandths of the view size, e.g. x=540 on a 1080-wide view
     * becomes 500. The first point carries color and width, and the last point's width of 0 marks
     * the stroke's end.
     */
    public LineMessage xyLine2LineMessage(XyLine line) {
        LineMessage message = new LineMessage();
        message.setType(1);
        message.setCid(line.cid);
        for (int i = 0; i < line.points.size(); i++) {
            Point point = line.points.get(i);
            LineMessage.PointInfo pointInfo = new LineMessage.PointInfo();
            pointInfo.setX((int) (point.x*1000.0f/paletteView.getWidth()));
            pointInfo.setY((int) (point.y*1000.0f/paletteView.getHeight()));
            if (i == 0) {
                pointInfo.setC(localColor2Remote(line.color, line.width));
                pointInfo.setW(line.width);
            }
            // Checked after the first-point branch, so a one-point line ends up with width 0 on
            // its only point.
            if (i == line.points.size()-1) {
                pointInfo.setW(0);
            }
            message.getP().add(pointInfo);
        }
        return message;
    }

    /**
     * Drops the first two hex digits of the ARGB string and appends an alpha chosen by pen width:
     * 00 for eraser, 80 for translucent, ff otherwise. E.g. 0xFFFF0000 gives "ffff0000" and then
     * "#ff0000ff".
     */
    private String localColor2Remote(int lineColor, int width) {
        String colorHexString = Integer.toHexString(lineColor);
        // Color.TRANSPARENT is 0, whose hex string is just "0", so it is replaced by eight zeros
        // before the substring.
        if (lineColor == Color.TRANSPARENT) {
            colorHexString = "00000000";
        }
        if (width == PaletteView.ERASER_WIDTH) {
            return "#" + colorHexString.substring(2) + "00";
        } else if (width == PaletteView.TRANSLUCENT_WIDTH) {
            return "#" + colorHexString.substring(2) + "80";
        } else {
            return "#" + colorHexString.substring(2) + "ff";
        }
    }

    public void drawLineMessage(LineMessage message) {
        if (message == null || CollectionUtils.isEmpty(message.getP())) {
            L.i(TAG, "message is null or point is empty!");
            return;
        }
        // Null when no head with this seq is pending.
        LineMessage itemInfo = unDrawLines.get(message.getSeq());
        LineMessage.PointInfo firstPoint = message.getP().get(0);
        int strokeWidth = firstPoint.getW();
        if (strokeWidth > 0) {
            //head line
            //extract first point to define the line color, line width
            LineMessage.PointInfo lastPoint = message.getP().get(message.getP().size()-1);
            // A head with at least two points whose last width is 0 is already a whole stroke and
            // is drawn at once; otherwise it is buffered, and a repeated head leaves the first one
            // in place.
            if (message.getP().size() >= 2 && lastPoint.getW() == 0) {
                //draw single line
                XyLine xyLine = lineMessage2XyLine(message);
                paletteView.drawLine(xyLine);
            } else {
                if (itemInfo == null) {
                    unDrawLines.put(message.getSeq(), message);
                } else {
                    L.i(TAG, "receive repeat line head , seq:" + message.getSeq());
                }
            }
        } else if (strokeWidth < 0) {
            //middle line
            LineMessage.PointInfo lastPoint = message.getP().get(message.getP().size()-1);
            // A continuation ending in a width-0 point closes the stroke; otherwise its points are
            // only appended.
            if (message.getP().size() >= 2 && lastPoint.getW() == 0) {
                //line foot or tail
                if (itemInfo != null) {
                    itemInfo.getP().addAll(message.getP());
                    // The cid is taken over only when both seq and id match the buffered head.
                    if (message.getSeq() == itemInfo.getSeq() && message.getId().equals(itemInfo.getId())) {
                        itemInfo.setCid(message.getCid());
                    }
                    XyLine xyLine = lineMessage2XyLine(itemInfo);
                    paletteView.drawLine(xyLine);
                    unDrawLines.remove(message.getSeq());
                } else {
                    L.i(TAG, "receive not head foot line, seq:" + message.getSeq());
                }
            } else {
                //line middle point
                if (itemInfo != null) {
                    itemInfo.getP().addAll(message.getP());
                } else {
                    L.i(TAG, "receive not head middle line, seq:" + message.getSeq());
                }
            }
        } else {
            // strokeWidth == 0; foot line
            if (itemInfo != null) {
                // The foot's points are appended, then the whole stroke is drawn and its buffer
                // entry dropped.
                itemInfo.getP().addAll(message.getP());
                    XyLine xyLine = lineMessage2XyLine(itemInfo);
                    paletteView.drawLine(xyLine);
                    unDrawLines.remove(message.getSeq());
            } else {
                L.i(TAG, "receive not head foot line, seq:" + message.getSeq());
            }

        }
    }

    @Nullable
    private XyLine lineMessage2XyLine(LineMessage item) {
        // A stroke needs at least two points; fewer gives null.
        if (item == null || item.getP() == null || item.getP().size() < 2) {
            L.i(TAG, "not a complete line");
            return null;
        }
        LineMessage.PointInfo pointInfo = item.getP().get(0);
        String lineColor = pointInfo.getC();
        // Turns the wire form "#RRGGBBAA" into Android's "#AARRGGBB", e.g. "#ff0000ff" becomes
        // "#ffff0000"; a two-character color is treated as fully transparent.
        if (pointInfo.getC().length() == 9) {
            String colorPart = pointInfo.getC().substring(1, 7);
            String alphaPart = pointInfo.getC().substring(7);
            lineColor = String.format("#%s%s", alphaPart, colorPart);
        }
        if (pointInfo.getC().length() == 2) {
            lineColor = "#00000000";
        }
        // Fallback color kept if the string below fails to parse.
        int parseLineColor = Color.parseColor("#2081bf");
        try {
            parseLineColor = Color.parseColor(lineColor);
        } catch (Exception e) {
            e.printStackTrace();
            L.i(TAG, "parse color error, color:" + lineColor + ",msg:" + e.getMessage());
        }
        // Wire width is scaled by the current rate, e.g. width 4 at rate 1.5 gives 6 pixels.
        int rawLineWidth = (int) (pointInfo.getW() * paletteView.getLineWidthRate());
        XyLine xyLine = new XyLine(rawLineWidth, parseLineColor, item.getCid());
        for (LineMessage.PointInfo point : item.getP()) {
            // Inverse of the send-side scaling: 500 on a 1080-wide view maps back to 540.
            Point linePoint = new Point((int) (point.getX() / 1000f * paletteView.getWidth()),
                    (int) (point.getY() / 1000f * paletteView.getHeight()));
            xyLine.addPoint(linePoint);
        }
        return xyLine;
    }

    public void drawJsonLineMessages(List<String> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            L.i(TAG, "messages is empty list");
            return;
        }
        for (String i : messages) {
            // Strings that parse to null are skipped; the rest are handled in list order, so a
            // head must come before its continuations and foot.
            LineMessage item = JsonUtil.toObject(i, LineMessage.class);
            if (item != null) {
                drawLineMessage(item);
            }
        }
    }

    public void drawLineMessages(List<LineMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            L.i(TAG, "messages is empty list");
            return;
        }
        for (LineMessage i : messages) {
            drawLineMessage(i);
        }
    }
}
