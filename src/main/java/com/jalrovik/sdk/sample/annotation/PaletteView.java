/*
 * Stacks two DrawView layers, back then front, to capture finger strokes as XyLine point lists and
 * to show local and received annotation lines. Touch down, move and up grow the front Path. On up,
 * the finished line is stored in localLines by cid and passed to OnDrawListener; in SEND_MODE it
 * is then repainted on the back layer and the front is cleared. Receipts or a 10 s age limit
 * remove local lines; PaletteHandler runs that age check 5 s after setMode, and again every 5 s
 * while SEND_MODE has local lines. In RECEIVE_MODE, drawLine and drawLines paint incoming lines on
 * the back layer.
 */
package com.jalrovik.sdk.sample.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.log.L;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * the wrap view of annotation view
 */
public class PaletteView extends ViewGroup {

  private static final String TAG = "AnnotationView";

  /**
   * Values for mode: SEND_MODE keeps local strokes and accepts receipts; RECEIVE_MODE accepts
   * lines through drawLine and drawLines.
   */
  public static final int SEND_MODE = 0;
  public static final int RECEIVE_MODE = 1;
  /**
   * drawLine matches these widths exactly to force alpha: OPAQUE_WIDTH gives 255 and
   * TRANSLUCENT_WIDTH gives 127, while any other width keeps the alpha of the line's color.
   */
  public static final int OPAQUE_WIDTH = 3;
  public static final int TRANSLUCENT_WIDTH = 18;

  public static final float TRANSLUCENT_ALPHA = 0.5f;

  public static final String COLOR_RED = "#ff6666";
  public static final String COLOR_YELLOW = "#ffc766";
  public static final String COLOR_BLACK = "#181818";
  public static final String COLOR_BLUE = "#2081bf";

  /**
   * Period between age checks, in ms.
   */
  private static final long CHECK_DELETE_LOCAL_LINE_TIME = 5000;
  /**
   * A local line whose drewTime is older than this many ms is removed by checkNeedClearLocalLine;
   * e.g. a line finished 12000 ms ago goes, one finished 9000 ms ago waits for a later check.
   */
  private static final long LOCAL_LINE_TIMEOUT_DELETE_TIME = 10000;
  /**
   * Stroke width of erasePaint, not scaled by lineWidthRate.
   */
  public static final int ERASER_WIDTH = 30;

  /**
   * Front is added after back in initView, so it draws on top; the stroke in progress goes to
   * front.
   */
  private DrawView frontView;
  private DrawView backView;

  /**
   * frontPaint draws the user's stroke, backPaint is reconfigured per line by the private
   * drawLine, and erasePaint uses CLEAR to wipe pixels along a path.
   */
  private Paint frontPaint, backPaint, erasePaint;
  private Path frontPath, backPath;
  /**
   * backEraserPath follows the current touch while in eraser mode; frontEraserPath holds a
   * received transparent line and is reset once onDraw has applied it.
   */
  private Path frontEraserPath,backEraserPath;


  private boolean enableDraw = true; // whether touches draw lines
  private int mode = SEND_MODE; // default send mode and send line locally

  private int frontPenColor = Color.parseColor(COLOR_BLUE);
  /**
   * Unscaled width stored in each new XyLine; frontPaint uses it times lineWidthRate.
   */
  private int frontPenWidth = TRANSLUCENT_WIDTH;

  /**
   * Set by setLocalPenColor when the pen color is fully transparent.
   */
  private boolean isEraserMode = false;
  /**
   * Multiplier for the on-screen front stroke width, also passed to DrawView when stored lines are
   * repainted.
   */
  private float lineWidthRate = 1f;

  /**
   * Keyed by cid; LinkedHashMap keeps lines in insertion order.
   */
  private Map<String, XyLine> localLines;
  private Map<String, XyLine> remoteLines;
  /**
   * Cids acknowledged for removal; an id not yet in localLines stays here until a later
   * drawLocalDrewLines finds it.
   */
  private Set<String> needClearLines;

  /**
   * Stroke being drawn; non-null only between an enabled touchDown and the matching touchUp.
   */
  private XyLine localLine;

  private OnDrawListener onDrawListener;
  private OnContentClickListener contentClickListener;

  /**
   * SRC replaces destination pixels with the paint; CLEAR sets them to transparent, which is how
   * erasing works.
   */
  private PorterDuffXfermode drawMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
  private PorterDuffXfermode eraserMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

  public PaletteHandler handler;

  private int contentWidth;
  private int contentHeight;

  private int originalWidth;
  private int originalHeight;

  /**
   * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it stops a second down
   * from restarting the stroke and ignores moves outside a gesture.
   */
  private boolean isTouching = false;

  public PaletteView(Context context) {
    this(context, null);
  }

  public PaletteView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Order matters: initView adds the layers, initPaintParam creates handler and checkDeleteMessage
   * used by setMode, and initData creates the maps the touch path writes to.
   */
  private void init(Context context) {
    initView(context);
    initPaintParam();
    initData();
  }

  private void initView(Context context) {
    setBackgroundColor(Color.TRANSPARENT);
    // Multi-pointer events are not split across the two child layers.
    setMotionEventSplittingEnabled(false);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    backView = new DrawView(context);
    backView.setBackgroundColor(Color.TRANSPARENT);
    addView(backView, params);

    frontView = new DrawView(context);
    frontView.setBackgroundColor(Color.TRANSPARENT);
    addView(frontView, params);
  }

  private void initPaintParam() {
    //本地线条以及预览
    frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    frontPaint.setColor(frontPenColor);
    frontPaint.setStyle(Paint.Style.STROKE);
    frontPaint.setStrokeWidth(frontPenWidth * lineWidthRate);
    frontPaint.setStrokeCap(Paint.Cap.ROUND);
    frontPaint.setStrokeJoin(Paint.Join.ROUND);
    frontPaint.setXfermode(drawMode);
    frontPath = new Path();

    //远端画的线，本端更新和其他变化的线也会进行回溯
    backPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    backPaint.setStrokeJoin(Paint.Join.ROUND);
    backPaint.setStrokeCap(Paint.Cap.ROUND);
    backPaint.setStyle(Paint.Style.STROKE);
    backPath = new Path();

    //从远端画的线
    erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    erasePaint.setStrokeJoin(Paint.Join.ROUND);
    erasePaint.setStrokeCap(Paint.Cap.ROUND);
    erasePaint.setStrokeWidth(ERASER_WIDTH);
    erasePaint.setStyle(Paint.Style.STROKE);
    erasePaint.setXfermode(eraserMode);
    erasePaint.setColor(Color.TRANSPARENT);
    // Alpha 0 together with CLEAR means this paint only removes pixels.
    erasePaint.setAlpha(0);
    frontEraserPath = new Path();

    backEraserPath = new Path();

    handler = new PaletteHandler(this);
    // Template message; setMode sends copies of it.
    checkDeleteMessage = new Message();
    checkDeleteMessage.what = PaletteHandler.CLEAR_LOCAL_LINE;
  }

  private void initData() {
    localLines = new LinkedHashMap<>(16);
    needClearLines = new HashSet<>(16);
    remoteLines = new LinkedHashMap<>(16);
  }

  /**
   * Each call queues a copy of checkDeleteMessage, so calling this again while one is still
   * pending, or after it was delivered, never enqueues a Message that is already in use.
   */
  public void setMode(int mode) {
    this.mode = mode;
    handler.sendMessageDelayed(Message.obtain(checkDeleteMessage), CHECK_DELETE_LOCAL_LINE_TIME);
  }

  public void setLineWidthRate(float lineWidthRate) {
    L.i(TAG, "setLineWidthRate:" + lineWidthRate);
    // Equal values are ignored; a change finishes any stroke in progress first. The new rate is
    // used by later repaints and the next setFrontPenWidth.
    if (this.lineWidthRate != lineWidthRate) {
      this.lineWidthRate = lineWidthRate;
      sendCancelEvent();
    }
  }

  public float getLineWidthRate() {
    return lineWidthRate;
  }

  public void setEnableDraw(boolean enableDraw) {
    L.i(TAG, "setEnableDraw:" + enableDraw);
    // The cancel runs before the flag flips, so touchUp sees the old value: switching off finishes
    // and reports the current stroke, switching on mid-touch treats the lift as a possible click.
    if (this.enableDraw != enableDraw) {
      sendCancelEvent();
      this.enableDraw = enableDraw;
    }
  }

  private void sendCancelEvent() {
    Log.d(TAG, "sendCancelEvent, isTouching "+ isTouching
            +", xInScreen : " + xInScreen + ", yInScreen : " + yInScreen);
    if (isTouching) {
      // The synthetic cancel goes through onTouchEvent so that touchUp finishes the stroke in
      // progress and resets isTouching. It uses the last recorded screen coordinates, moved into
      // this view's coordinates for touchUp.
      MotionEvent cancelEvent = MotionEvent.obtain(1, 1, MotionEvent.ACTION_CANCEL, xInScreen, yInScreen, 0);
      int[] location = new int[2];
      getLocationOnScreen(location);
      cancelEvent.offsetLocation(-location[0], -location[1]);
      onTouchEvent(cancelEvent);
    }
  }

  public boolean isEnableDraw() {
    return enableDraw;
  }


  public void setFrontPenWidth(int width) {
    L.i(TAG, "setFrontPenWidth, width:" + width + ", rate:" + lineWidthRate);
    // The stroke in progress is finished with the old width first; then frontPath is cleared and
    // the paint takes width times rate, e.g. 3 × 2 = 6 px.
    sendCancelEvent();
    this.frontPenWidth = width;
    frontPaint.setStrokeWidth(frontPenWidth * lineWidthRate);
    frontPath.reset();
  }

  public int getFrontPenWidth() {
    return frontPenWidth;
  }

  public void setLocalPenColor(int color, int alpha) {
    // Only a real change of color or alpha cancels the stroke.
    if (frontPenColor != color || frontPaint.getAlpha() != alpha) {
      sendCancelEvent();
      this.frontPenColor = color;
      frontPaint.setColor(color);
      frontPaint.setAlpha(alpha);
      // A transparent color turns the pen into an eraser: CLEAR on frontPaint, and touches also
      // trace backEraserPath.
      if (frontPenColor == Color.TRANSPARENT) {
        frontPaint.setXfermode(eraserMode);
        isEraserMode = true;
      } else {
        frontPaint.setXfermode(drawMode);
        isEraserMode = false;
      }
    }
  }
  public void clearFront() {
    frontView.clear();
  }

  public void clearBack() {
    backView.clear();
  }

  public void clearAll() {
    L.i(TAG, "clearAll");
    // Finishing the stroke first means it is still reported to the listener before every layer and
    // collection is emptied.
    sendCancelEvent();
    frontView.clear();
    frontView.reset();
    backView.clear();
    backView.reset();
    localLines.clear();
    needClearLines.clear();
    remoteLines.clear();
  }

  /**
   * reason:本端发送的画线从服务器返回，目前仅考虑本地画线的撤销
   * */
  public void clearReceiptLine(String cid) {
    L.i(TAG, "clearReceiptLine:" + cid);
    // Receipts count only in SEND_MODE; otherwise the cid is not queued at all.
    if (mode != SEND_MODE) {
      L.i(TAG, "current mode is not local!");
      return;
    }
    // Queuing then repainting drops the line from localLines if present and redraws the back layer
    // from what remains.
    needClearLines.add(cid);
    drawLocalDrewLines();
  }

  public void clearReceiptLines(Set<String> cidSet) {
    L.i(TAG, "clearReceiptLines:" + JsonUtil.toJson(cidSet));
    if (mode != SEND_MODE) {
      L.i(TAG, "current mode is not local!");
      return;
    }
    needClearLines.addAll(cidSet);
    drawLocalDrewLines();
  }

  /**
   * Template for the first age check; initPaintParam fills it in and setMode sends copies.
   */
  private Message checkDeleteMessage;

  /**
   * Runs on each handler message. Outside SEND_MODE or with no local lines nothing is rescheduled,
   * so the cycle stops until setMode is called again.
   */
  private void checkNeedClearLocalLine() {
    L.i(TAG, "checkNeedClearLocalLine");
    if (mode == SEND_MODE && localLines.size() > 0) {
      // Ids are gathered first so localLines is not changed while it is iterated.
      Set<String> needDeleteLineIds = new HashSet<>();
      for (Map.Entry<String, XyLine> entry : localLines.entrySet()) {
        if (System.currentTimeMillis() - entry.getValue().drewTime > LOCAL_LINE_TIMEOUT_DELETE_TIME) {
          needDeleteLineIds.add(entry.getValue().cid);
        }
      }
      if (needDeleteLineIds.size() > 0) {
        clearReceiptLines(needDeleteLineIds);
      }
      // A fresh Message each round, since the one being handled is still in use.
      Message message = new Message();
      message.what = PaletteHandler.CLEAR_LOCAL_LINE;
      handler.sendMessageDelayed(message, CHECK_DELETE_LOCAL_LINE_TIME);
    } else {
      L.i(TAG, "mode is not send only or local lines is empty!");
    }
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // backEraserPath is applied only while the pen is an eraser, so the current erase stroke also
    // wipes the back layer.
    if (isEraserMode) {
      if (!backEraserPath.isEmpty()) {
        backView.drawLine(erasePaint, backEraserPath);
      }
    }

    if (!frontPath.isEmpty()) {
      frontView.drawLine(frontPaint, frontPath);
    }
    if (!backPath.isEmpty()) {
      backView.drawLine(backPaint, backPath);
      backPath.reset();
    }
    if (!frontEraserPath.isEmpty()) {
      //本地是使用的是frontView
      frontView.drawLine(erasePaint, frontEraserPath);
      frontEraserPath.reset();
    }
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Both children get this view's specs so they can cover it fully.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    frontView.measure(widthMeasureSpec, heightMeasureSpec);
    backView.measure(widthMeasureSpec, heightMeasureSpec);
  }


  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Both layers fill this view from its own origin, so getX and getY map straight onto them.
    frontView.layout(0, 0, r-l, b -t);
    backView.layout(0, 0, r - l, b -t);
  }


  /**
   * Raw screen coordinates of the down point and the latest point, used for click detection and by
   * sendCancelEvent.
   */
  private float xDownInScreen;
  private float yDownInScreen;
  private float xInScreen;
  private float yInScreen;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Log.d(TAG, "onTouchEvent, event : " + event.getAction() + ", rawX : " + event.getRawX()
            + ", rawY ; " + event.getRawY() + ", isTouching : " + isTouching
            + ", x : " + event.getX() + ", y : " + event.getY());
    // Masking drops the pointer index bits so multi-touch codes compare correctly.
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        if (!isTouching) {
          touchDown(event);
          isTouching = true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (isTouching) {
          touchMove(event);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (isTouching) {
          touchUp(event);
          isTouching = false;
        }
        break;
    }
    return true;
  }

  /**
   * A touch is a click if it moved no more than the system touch slop on both axes; e.g. slop 8,
   * down at (100, 200) and up at (105, 196) differ by 5 and 4, so it is a click.
   */
  private boolean isClickedEvent() {
    int sloap = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    return Math.abs(xDownInScreen - xInScreen) <= sloap && Math.abs(yDownInScreen - yInScreen) <= sloap;
  }



  /**
   * When drawing is disabled, only the click path in touchUp runs, against the down position
   * recorded here.
   */
  private void touchDown(MotionEvent event) {
    xDownInScreen = event.getRawX();
    yDownInScreen = event.getRawY();
    if (enableDraw) {
      xInScreen = xDownInScreen;
      yInScreen = yDownInScreen;

      L.i(TAG, "touchDown, xDownInScreen:" + xDownInScreen + ", yDownInScreen:" + yDownInScreen);

      // The new line records the unscaled pen width and current color; its points are view
      // coordinates truncated to int.
      localLine = new XyLine(frontPenWidth, frontPenColor, UUIDUtil.randomUUID());

      float xInView = event.getX();
      float yInView = event.getY();
      L.i(TAG, "touchDown, xInView:" + xInView + ", yInView:" + yInView);
      Point point = new Point((int) xInView, (int) yInView);
      localLine.addPoint(point);
      frontPath.reset();
      frontPath.moveTo(xInView, yInView);

      // Resetting on every down keeps an earlier erase stroke from being applied again.
      backEraserPath.reset();
      if (isEraserMode) {
        backEraserPath.moveTo(xInView, yInView);
      }
    }
  }

  private void touchMove(MotionEvent event) {
    if (enableDraw) {
      float xInView = (event.getX());
      float yInView = (event.getY());
      L.i(TAG, "touchMove, xInView:" + xInView + ", yInView:" + yInView);
      // A move with no active line, such as after drawing was enabled mid-touch, does nothing.
      if (localLine != null) {
        Point point = new Point((int) xInView, (int) yInView);
        localLine.addPoint(point);
        frontPath.lineTo(xInView, yInView);
        if (isEraserMode) {
          backEraserPath.lineTo(xInView, yInView);
        }
        invalidate();
        // While drawing, the screen position is updated only here, giving sendCancelEvent its last
        // point.
        xInScreen = event.getRawX();
        yInScreen = event.getRawY();
      }
    }
  }

  private void touchUp(MotionEvent event) {
    if (enableDraw && localLine != null) {
      float xInView = (event.getX());
      float yInView = (event.getY());
      L.i(TAG, "touchUp, xInView:" + xInView + ", yInView:" + yInView);
      Point point = new Point((int) xInView, (int) yInView);
      localLine.addPoint(point);
      frontPath.lineTo(xInView, yInView);
      if (isEraserMode) {
        backEraserPath.lineTo(xInView, yInView);
      }
      invalidate();
      //将line传给发送端发送，发送端处理
      localLine.drewTime = System.currentTimeMillis();
      // The stored and reported line is a copy, and localLine is cleared so later moves in this
      // gesture do nothing.
      XyLine copyLine = localLine.copy();
      localLine = null;
      localLines.put(copyLine.cid, copyLine);
      if (onDrawListener != null) {
        onDrawListener.onDrawLine(copyLine);
      }
      if (isEraserMode) {
        backEraserPath.reset();
      }
      frontPath.reset();

      //自动从本地列表删除
      if (mode == SEND_MODE) {
        L.i(TAG, "send only mode need clear line !");
        drawLocalDrewLines();
        L.i(TAG, "draw back view!");
        frontView.clear();
        L.i(TAG, "clear front view!");
      }
    } else {
      //可能是点击事件，且可以点击
      xInScreen = event.getRawX();
      yInScreen = event.getRawY();
      if (isClickedEvent()) {
        if (contentClickListener != null) {
          contentClickListener.onClick(enableDraw);
        }
      }
    }
  }

  private void handleLocalLineChanged() {
    if (onDrawListener != null) {
      for(XyLine eachLocalLine : localLines.values()) {
        onDrawListener.onDrawLine(eachLocalLine);
      }
    }
  }

  /**
   * Removes every queued cid that matches a local line from both collections, then clears the back
   * layer and hands it the remaining local lines with lineWidthRate.
   */
  private void drawLocalDrewLines() {
    synchronized (this) {
      L.i(TAG, "drawLocalDrewLines");
      synchronized (this) {
        if (needClearLines.size() > 0) {
          Iterator<String> iterator = needClearLines.iterator();
          while (iterator.hasNext()) {
            String cid = iterator.next();
            if (localLines.containsKey(cid)) {
              localLines.remove(cid);
              iterator.remove();
            }
          }
        }
        backView.clear();
        backView.drawLine(backPaint, lineWidthRate, localLines);
      }
    }
  }

  public interface OnDrawListener {

    void onDrawLine(XyLine xyLine);
  }

  public void setOnDrawListener(OnDrawListener onDrawListener) {
    this.onDrawListener = onDrawListener;
  }

  public interface OnContentClickListener {
    void onClick(boolean canClick);
  }

  public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
    this.contentClickListener = onContentClickListener;
  }

  /**
   * Rebuilds path from the line's points and sets paint for its width and color; false means
   * nothing was prepared. invalidate lets onDraw apply path as well.
   */
  private boolean drawLine(XyLine line, Paint paint, Path path) {
    if (line == null) {
      L.i(TAG, "param line is null!");
      return false;
    }
    // Needs at least two points and a positive width. line.points is only read, so the stored
    // line can be drawn again.
    if (!CollectionUtils.isEmpty(line.points) && line.points.size() > 1 && line.width > 0) {
      path.reset();
      Point fistPoint = line.points.get(0);
      path.moveTo(fistPoint.x, fistPoint.y);
      for (Point nextPoint : line.points.subList(1, line.points.size())) {
        path.lineTo(nextPoint.x, nextPoint.y);
      }
      // Width is used unscaled; setColor also sets alpha from the color, which the width checks
      // below may override.
      paint.setStrokeWidth(line.width);
      paint.setColor(line.color);
      if (line.color == Color.TRANSPARENT) {
        paint.setXfermode(eraserMode);
        paint.setAlpha(0);
      } else {
        paint.setXfermode(drawMode);
        if (line.width == OPAQUE_WIDTH) {
          paint.setAlpha(255);
        }
        if (line.width == TRANSLUCENT_WIDTH) {
          paint.setAlpha(127);
        }
      }
      invalidate();
      return true;
    } else {
      L.i(TAG, "line message is not include points or id is null:" + line.toJSON());
      return false;
    }
  }

  /**
   * A valid line is drawn on the back layer and kept in remoteLines; a transparent line is also
   * applied with erasePaint to the front and kept in localLines, which clearAndRedrawAllLines
   * repaints on the front.
   */
  public void drawLine(XyLine line) {
    if (mode == RECEIVE_MODE) {
      if (drawLine(line, backPaint, backPath)) {
        backView.drawLine(backPaint, backPath);
        remoteLines.put(line.cid, line);
      }
      if(line.color == Color.TRANSPARENT){
        drawLine(line,erasePaint,frontEraserPath);
        frontView.drawLine(erasePaint, frontEraserPath);
        localLines.put(line.cid, line);
      }
    } else {
      L.i(TAG, "current mode is not remote mode!");
    }
  }

  /**
   * Each line goes through drawLine in list order; a null or empty list does nothing.
   */
  public void drawLines(List<XyLine> lines) {
    if (mode == RECEIVE_MODE) {
      if (CollectionUtils.isNotEmpty(lines)) {
        for (XyLine eachLine : lines) {
          drawLine(eachLine);
        }
      }
    } else {
      L.i(TAG, "current mode is not remote mode!");
    }
  }

  /**
   * Does nothing when no line is stored. Otherwise wipes both layers and repaints from the maps:
   * SEND_MODE puts local lines on the back, RECEIVE_MODE puts local lines on the front and remote
   * lines on the back.
   */
  public void clearAndRedrawAllLines() {
    if (localLines.size() > 0 || remoteLines.size() > 0) {
      frontView.clear();
      frontView.reset();
      backView.clear();
      backView.reset();
      if (mode == SEND_MODE) {
        backView.drawLine(backPaint, lineWidthRate, localLines);
      } else {
        frontView.drawLine(frontPaint, lineWidthRate, localLines);
        backView.drawLine(backPaint, lineWidthRate, remoteLines);
      }
    }
  }

  /**
   * Only stores the sizes for the getters; layout and drawing here do not read them.
   */
  public void updateSize(int contentWidth, int contentHeight, int originalWidth, int originalHeight) {
    this.contentWidth = contentWidth;
    this.contentHeight = contentHeight;
    this.originalWidth = originalWidth;
    this.originalHeight = originalHeight;
  }


  public int getContentWidth() {
    return contentWidth;
  }

  public int getContentHeight() {
    return contentHeight;
  }

  public int getOriginalWidth() {
    return originalWidth;
  }

  public int getOriginalHeight() {
    return originalHeight;
  }


  /**
   * Holds the view weakly so a pending delayed message does not keep the view alive; it runs on
   * the Looper of the thread that builds the view.
   */
  static class PaletteHandler extends Handler {

    static final int CLEAR_LOCAL_LINE = 1000;

    private WeakReference<PaletteView> paletteViewWeakReference;

    PaletteHandler(PaletteView paletteView) {
      paletteViewWeakReference =  new WeakReference<>(paletteView);
    }

    @Override
    public void handleMessage(Message msg) {
      // Every message runs the check; msg.what is not inspected.
      super.handleMessage(msg);
      L.i(TAG, "checkNeedClearLocalLine ");
      if (paletteViewWeakReference.get() != null) {
        paletteViewWeakReference.get().checkNeedClearLocalLine();
      }
    }
  }

}
