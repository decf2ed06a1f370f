/*
 * A SurfaceView that runs its own EGL render thread to draw a conference view through the
 * Conference renderer, and turns touch input into panning, pinch zoom, annotation strokes or
 * packed input messages, depending on the current mode. surfaceCreated starts the thread and waits
 * until it has started. The thread sets up EGL and the renderer, then waits for the first
 * surfaceChanged to publish a size, does an initial resize and enters a loop that draws one frame
 * per resume() request. Touch handling on the UI thread writes scale, midDraw and mode, which the
 * render loop reads for each frame. surfaceDestroyed stops the thread and blocks until it has
 * released EGL.
 */
package com.huawei.media.data;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The view registers itself as the touch listener in surfaceCreated, so touch input is only
 * handled while a surface exists.
 */
public class ConfGLView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    /** <p><b>日志标签</b></p> */
    private static final String TAG = "GLSurfaceView";

    private static final String TAG_RENDER_RUNNABLE = TAG + ".Render";

    /** <p><b>显示缩放比例最小值</b></p> */
    private static final float MIN_SCALE = 1.0f;

    /**
     * Every confRender* call on this instance is made on the render thread, where the EGL context
     * is current.
     */
    private Conference renderer = Conference.getInstance();

    /**
     * Receives the conference, user id, view type and the annotation touch points from this view.
     */
    private ConfAnnoHandler annoHandler = new ConfAnnoHandler();

    /**
     * Stays null until setConf; until then the render loop and ResizeEvent skip their renderer
     * calls. MODE_CONTROL touch handling calls it directly, so setConf must come before that mode
     * is used.
     */
    private ConfInstance conf = null;

    /** <p><b>调试开关</b></p> */
    private static final boolean DEBUG = true;

    /** <p><b>显示缩放比例最大值</b></p> */
    private static final float MAX_SCALE = 4f;

    /** <p><b>特殊缩放标识</b></p> */
    public static final int NONE_NEW = 0;

    public static final int RE_NEW = 1;

    /** <p><b>无操作标识</b></p> */
    public static final int MODE_NONE = 0;

    /** <p><b>拖动标识</b></p> */
    public static final int MODE_DRAG = 1;

    /** <p><b>缩放标识</b></p> */
    public static final int MODE_ZOOM = 2;

    /** <p><b>标注标识</b></p> */
    public static final int MODE_ANNOT = 3;

    /** <p><b>控制标识</b></p> */
    public static final int MODE_CONTROL = 4;

    /** <p><b>操作模式</b></p> */
    private volatile int mode = MODE_NONE;

    /**
     * Every use below is guarded by a null check.
     */
    private TupLogUtil logUtil = TupLogUtil.getInstance();

    /**
     * Released by the render thread once initEGL has finished, whether it succeeded or failed. The
     * first surfaceChanged waits on it, so no size is published before GL setup is over.
     */
    private Semaphore glInitializeSemaphore;// GL初始化信号量

    /**
     * Released by the first surfaceChanged. The render thread waits on it before its initial
     * resize and its main loop.
     */
    private Semaphore surfaceReadySemaphore;// 表面准备好信号量

    /** <p><b>渲染线程启动信号量</b></p> */
    private Semaphore renderThreadStartSemaphore;

    /** <p><b>渲染线程结束信号量</b></p> */
    private Semaphore renderThreadDestroySemaphore;

    /** <p><b>GL渲染线程</b></p> */
    private RenderRunnable renderRunnable;

    /**
     * A width and height of 0 mean no size has been seen for this surface yet; surfaceDestroyed
     * sets them back to 0.
     */
    private int surfaceWidth = 0;// 表面宽度

    private int surfaceHeight = 0;// 表面高度

    /**
     * Passed to every renderer call as the view type. init sets it to 2 and setViewType changes
     * it.
     */
    private int viewtype = 0;

    /**
     * <p><b>构造函数</b></p>
     */
    public ConfGLView(Context context) {
        super(context);
        // Both constructors share this setup, so the holder callback is registered however the
        // view is created.
        init();
    }

    /**
     * <p><b>构造函数</b></p>
     */
    public ConfGLView(Context context, AttributeSet attributes) {
        super(context, attributes);
        init();
    }

    /**
     * <p><b>初始化SurfaceHolder</b></p>
     */
    private void init() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // The holder's pixel format is set to RGB_565 before any surface is created.
        holder.setFormat(PixelFormat.RGB_565);// 设置颜色格式
        viewtype = 2;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfGLView ", "pre surfaceCreated() nnnn ...");
        }

        this.setOnTouchListener(this);

        // New semaphores are made for each surface, all with zero permits, so each acquire waits
        // for its matching release from the other thread.
        renderRunnable = new RenderRunnable();
        renderThreadStartSemaphore = new Semaphore(0);
        renderThreadDestroySemaphore = new Semaphore(0);
        surfaceReadySemaphore = new Semaphore(0);
        glInitializeSemaphore = new Semaphore(0);
        new Thread(renderRunnable, "GL_Thread").start();
        // Blocks the UI thread until run() has stored renderThread, so a later destroy() always
        // has a thread to interrupt.
        renderThreadStartSemaphore.acquireUninterruptibly();
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfGLView ", "post surfaceCreated()");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sizes that are zero, negative or unchanged are ignored.
        if ((width > 0) && (height > 0)) {
            if (width != this.surfaceWidth || height != this.surfaceHeight) {
                // A 0 by 0 size means this is the first size since the surface was created, so the
                // startup handshake runs.
                if (this.surfaceWidth == 0 && this.surfaceHeight == 0) {
                    this.surfaceWidth = width;
                    this.surfaceHeight = height;
                    // Waits until initEGL and confRenderInit have finished. The render thread also
                    // releases this permit when initEGL fails, so the wait ends in both cases.
                    glInitializeSemaphore.acquireUninterruptibly();
                    if (logUtil != null) {
                        logUtil.LOG_INFO("ConfGLView ", "Surface ready: w = " + width +
                                ", h = " + height);
                    }
                    // Lets the render thread leave its wait, resize the renderer to this size and
                    // enter its frame loop.
                    surfaceReadySemaphore.release();
                } else {
                    this.surfaceWidth = width;
                    this.surfaceHeight = height;
                    if (logUtil != null) {
                        logUtil.LOG_INFO("ConfGLView ", "Surface resize: w = " + width +
                                ", h = " + height);
                    }
                    // Later size changes go through the event queue instead, so the renderer is
                    // resized on the render thread.
                    resize();
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfGLView ", "pre surfaceDestroyed()...");
        }

        if (renderRunnable != null) {
            // Sets rendering to false and interrupts the thread, which wakes it from whichever
            // wait it is blocked in.
            renderRunnable.destroy();
        }
        // Each of run()'s three exit paths releases this permit, so this returns only after the
        // thread has called destroyEGL or failed its initialisation.
        renderThreadDestroySemaphore.acquireUninterruptibly();
        // Resetting the size sends the next surface's first surfaceChanged back through the
        // startup handshake.
        surfaceWidth = 0;
        surfaceHeight = 0;
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfGLView ", "post surfaceDestroyed()");
        }
    }

    /**
     * <p><b>设置手势处理函数</b></p>
     */
    public void setGD(GestureDetector gd) {
        this.gestureDetector = gd;
    }

    /**
     * Sees each touch event first; any event it consumes skips the mode handling in onTouch.
     */
    private GestureDetector gestureDetector = null;

    public void setConf(ConfInstance conf) {
        if (logUtil != null) {
            logUtil.LOG_INFO("confGLViewHandler", "setConf,conf = " + conf);
        }

        this.conf = conf;
        // The annotation handler is given the same conference, so its strokes go to the conference
        // this view draws.
        annoHandler.setConf(conf);

    }

    public void setUserId(int userId) {
        annoHandler.setUserId(userId);
    }

    /**
     * <p><b>OnTouch Event Procedures</b><br>
     * 该方法对鼠标的不同操作事件进行不同的分情况处理。<br>
     * </p>
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A detector set through setGD takes priority over every mode below.
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }

        // 事件类型
        int Action = event.getAction() & MotionEvent.ACTION_MASK;

        // The masked action strips the pointer index bits, so ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP match whichever finger caused them.
        switch (Action) {

            case MotionEvent.ACTION_DOWN: // 单独点一下第一点
                // 记录当前状态，保存按下的第一个点
                startpoint.set(event.getX(), event.getY());
                // The check for non-positive coordinates sits inside this logging branch, so it
                // only rejects such points while Conference.IsOpenLogPrint is true.
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_DOWN" + ",start.x = " + startpoint.x +
                            ", start.y = " + startpoint.y + ", w = " + surfaceWidth + ", h = " + surfaceHeight);
                    if ((startpoint.x <= 0) || (startpoint.y <= 0)) {
                        return true;
                    }
                }

                // 记录模式
                if (mode == MODE_NONE) {
                    if (logUtil != null) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_DOWN event received, before mode：MODE_NONE, after mode: MODE_DRAG.");
                    }
                    // A first finger from the idle state starts a drag; startpoint is the
                    // reference for the first move delta.
                    mode = MODE_DRAG;
                } else if (mode == MODE_ANNOT) {
                    // After this line lastPoint refers to the same PointF object as startpoint.
                    lastPoint = startpoint;
                    // ACTION_MOVE only passes points to the annotation handler while this flag is
                    // set.
                    bMouseDown = true;
                    annoHandler.handleActionDown(startpoint);
                } else if (mode == MODE_CONTROL) {
                    // Packs the touch point into one int, with y in the high 16 bits and x in the
                    // low 16 bits, each truncated to an int and masked. For example, x = 300 and y
                    // = 200 give (200 << 16) | 300 = 13107500.
                    int D32AsData = (((int) event.getY()) & 0x0000FFFF) << 16 | (((int) event.getX()) & 0x0000FFFF);
                    // A down sends two messages with the same packed point, first with code 2 and
                    // then with code 0. A move sends only code 2, and an up sends code 1.
                    conf.asInputMsg(2, 0, D32AsData);
                    conf.asInputMsg(0, 0, D32AsData);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: // 当屏幕上已经有一个点被按住，这时再按下第二点
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_POINTER_DOWN");
                }
                // A second finger is ignored in annotation and control modes.
                if (mode == MODE_ANNOT || mode == MODE_CONTROL) {
                    break;
                } else {
                    // spacing() returns -1 when fewer than two pointers are present. On success it
                    // also stores the pinch midpoint in midPoints.
                    if ((oldDistance = spacing(event)) == -1) {
                        break;
                    }

                    // When the fingers are 10 px apart or less, the mode stays as it was, usually
                    // drag, but oldDistance is still stored.
                    if (oldDistance > 10f) {
                        // 记录模式是缩放
                        if (Conference.IsOpenLogPrint) {
                            Log.d(TAG, "zoom mode");
                        }
                        if (logUtil != null) {
                            logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：" + mode + ", after mode: MODE_ZOOM.");
                        }
                        mode = MODE_ZOOM;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE: // 如果是单点，且是在拖动
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_MOVE" + ",start.x = " + event.getX() +
                            ", start.y = " + event.getY() + ",mode =" + mode + "\n");
                }

                PointF tempPoint;
                // 标注处理
                if (bMouseDown && mode == MODE_ANNOT) {
                    // Annotation moves are throttled: an event that arrives less than waittime ms
                    // after the last accepted one is dropped. waittime is 50 ms by default and 1
                    // ms after setMode(MODE_ANNOT).
                    Calendar now = Calendar.getInstance();
                    long time = now.getTimeInMillis() - lastTouchTime;
                    if (time < waittime) { // 如果触屏间隔太小，则不处理
                        return true;
                    }
                    // Only accepted events move the throttle window forward.
                    lastTouchTime = now.getTimeInMillis();

                    tempPoint = new PointF();
                    tempPoint.x = event.getX();
                    tempPoint.y = event.getY();

                    // 坐标为非正值时视为异常点，不处理
                    if ((tempPoint.x <= 0) || (tempPoint.y <= 0)) {
                        break;
                    }
                    // Annotation moves return at once without calling update(), so they do not
                    // request a render frame from this view.
                    annoHandler.handleActionMove(tempPoint);
                    lastPoint = tempPoint;
                    return true;
                } else if (mode == MODE_DRAG) { // 拖动时
                    // Passes the movement since the previous event; drag() negates the y part
                    // before adding it to the offset.
                    drag(event.getX() - startpoint.x, (event.getY() - startpoint.y));
                    // Moving the reference to the current point keeps each later delta
                    // incremental.
                    startpoint.x = event.getX();
                    startpoint.y = event.getY();
                    // Wakes the render thread to draw one frame with the new offset.
                    update();
                } else if (MODE_ZOOM == mode) { // 如果mode是缩放
                    // A -1 result means only one finger remains, so the move is ignored.
                    if ((newDistance = spacing(event)) == -1) {
                        return true;
                    }
                    // Scales by the ratio of the new to the old finger distance. For example,
                    // going from 200 px to 300 px multiplies the scale by 1.5, within the 1 to 4
                    // range.
                    scale(newDistance, oldDistance);
                    // Storing the new distance makes the next ratio relative to this event and not
                    // to the start of the pinch.
                    oldDistance = newDistance;
                    update();
                } else if (mode == MODE_CONTROL) {
                    // Uses the same packing as on down, and sends only code 2.
                    int D32AsData = (((int) event.getY()) & 0x0000FFFF) << 16 | (((int) event.getX()) & 0x0000FFFF);
                    conf.asInputMsg(2, 0, D32AsData);
                }
                break;

            // ACTION_UP falls through to the ACTION_POINTER_UP handling.
            case MotionEvent.ACTION_UP: // 单点抬起

            case MotionEvent.ACTION_POINTER_UP: // 抬起后，当屏幕上还有其他点被按住
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_POINTER_UP");
                }

                // A drag ends by applying the final movement since the last move event.
                if (mode == MODE_DRAG) {
                    if (logUtil != null) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_DRAG, after mode: MODE_NONE.");
                    }
                    drag(event.getX() - startpoint.x, event.getY() - startpoint.y);
                    mode = MODE_NONE;
                } else if (mode == MODE_ZOOM) {
                    // An ACTION_POINTER_UP event still includes the pointer that is lifting, so
                    // spacing normally succeeds here. With a single pointer it returns -1, and the
                    // method returns before the mode is reset or a frame is requested.
                    float distance = spacing(event);
                    if (distance == -1) {
                        return true;
                    }

                    // The last scale step is applied only when the fingers are more than 10 px
                    // apart.
                    if (distance > 10f) {
                        scale(distance, oldDistance);
                        if (Conference.IsOpenLogPrint) {
                            Log.d(TAG, "scale");
                        }
                    }
                    if (logUtil != null) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_ZOOM, after mode: MODE_NONE.");
                    }
                    // The remaining finger does not start a drag after a zoom ends; panning needs
                    // a new ACTION_DOWN.
                    mode = MODE_NONE;
                } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && mode == MODE_ANNOT) {
                    // In annotation mode only the final ACTION_UP ends the stroke; a pointer-up
                    // leaves it open.
                    tempPoint = new PointF();
                    tempPoint.x = event.getX();
                    tempPoint.y = event.getY();

                    Log.d(TAG, "ACTION_UP" + ",start.x = " + tempPoint.x +
                            ", start.y = " + tempPoint.y);
                    annoHandler.handleActionUp(tempPoint);
                    // Clearing the flag stops later moves from adding points until the next down.
                    bMouseDown = false;
                } else if (mode == MODE_CONTROL) {
                    int D32AsData = (((int) event.getY()) & 0x0000FFFF) << 16 | (((int) event.getX()) & 0x0000FFFF);
                    conf.asInputMsg(1, 0, D32AsData);
                }
                // Every up that reaches this point requests a frame. When the mode is now
                // MODE_NONE, the render loop passes refresh = 1.
                update();
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.i(TAG, "MotionEvent.ACTION_CANCEL");
                // A cancel only resets a drag; zoom mode and the annotation's bMouseDown flag are
                // left as they are.
                if (mode == MODE_DRAG) {
                    if (logUtil != null) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_CANCEL event received, before mode：MODE_DRAG, after mode: MODE_NONE.");
                    }
                    mode = MODE_NONE;
                }
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture's events coming to this
        // listener.
        return true;// 表示Event被响应了
    }

    /**
     * <p><b>面对拖动时的处理</b></p>
     */
    public void drag(float x, float y) {
        // Half the height and half the width are the limits that offset clamps against. Each
        // value is passed on the matching axis.
        float halfHeight = (float) surfaceHeight / (float) 2;
        float halfWidth = surfaceWidth / (float) 2;
        // x follows the finger, while the screen y delta is subtracted, so midDraw.y moves
        // opposite to the finger's vertical motion.
        midDraw.x += x;
        midDraw.y -= y;
        // offset() limits the value to ±halfWidth × (scale − 1). For example, with a 1080 px width
        // at scale 2 the x offset stays within ±540, and at scale 1 it is pinned to 0.
        midDraw.x = offset(midDraw.x, halfWidth, scale);
        // The x clamp result has to be copied before the y call overwrites tempBoundary;
        // GetOffsetBoundary reports it.
        xBoundary = tempBoundary;
        midDraw.y = offset(midDraw.y, halfHeight, scale);
    }

    /**
     * <p><b>面对缩放时的处理</b></p>
     */
    public void scale(float newdis, float oldDist) {

        // The new scale is the current one times the distance ratio. For example, scale 2 with
        // distances 300 → 330 gives 2.2.
        float newScale = scale * newdis / oldDist;
        // At or below 1 the view snaps back to scale 1 and is centred.
        if (newScale <= MIN_SCALE) {
            scale = MIN_SCALE;
            midDraw.x = 0;
            midDraw.y = 0;
        } else if (newScale > MAX_SCALE) {
            // The offsets grow by the same factor the scale actually grew. For example, going from
            // 3.5 to the cap of 4 multiplies them by about 1.143.
            float ratio = MAX_SCALE / scale;
            scale = MAX_SCALE;
            midDraw.x *= ratio;
            midDraw.y *= ratio;
        } else {
            scale = newScale;
            float midr = newdis / oldDist;
            // The offsets first scale with the fingers, then pointsMidNotChange shifts them so the
            // pinch midpoint stays put. That shift goes through drag(), which clamps against the
            // new scale.
            midDraw.x *= midr;
            midDraw.y *= midr;
            pointsMidNotChange(newdis, oldDist);
        }
    }

    /**
     * <p><b>换算点到视图中心的距离</b><br>
     * 双指放大，双指中点值不变。若放大前所描述点和当前中心点的距离值为a，<br>
     * 放大后，所描述点和当前中心点的距离值为a*newdis / oldDist。<br>
     * </p>
     */
    private void pointsMidNotChange(float newdis, float oldDist) {
        // The offset of the midpoint from the centre grows by (newscale - 1); for example, a
        // midpoint 100 px left of centre with a 1.5 ratio gives a drag of 50.
        float halfWidth = (float) this.surfaceWidth / (float) 2;
        float halfHeight = (float) this.surfaceHeight / (float) 2;
        // mid_dx is positive when the pinch midpoint lies left of the view centre.
        float mid_dx = halfWidth - midPoints.x;
        // mid_dy is positive when the midpoint lies above the centre; drag() negates it when
        // adding it to midDraw.y.
        float mid_dy = halfHeight - midPoints.y;
        float newscale = newdis / oldDist;
        mid_dx *= (newscale - 1);
        mid_dy *= (newscale - 1);
        // drag() also clamps both axes and updates xBoundary.
        drag(mid_dx, mid_dy);
    }

    /**
     * <p><b>偏移量超出边界时取边界值，否则取偏移量</b></p>
     */
    private float offset(float dx, float halfSize, float zoom) {
        // The test (dx + halfSize) / zoom > halfSize is the same as dx > halfSize × (zoom − 1) for
        // positive zoom. tempBoundary records +1 or −1 when the value was clamped at that limit,
        // and 0 otherwise.
        if (dx >= 0) {
            if ((dx + halfSize) / zoom > halfSize) {
                dx = halfSize * (zoom - 1);
                tempBoundary = 1;
            } else {
                tempBoundary = 0;
            }
        } else {
            // This is the mirror test for negative offsets, −dx > halfSize × (zoom − 1).
            if ((halfSize - dx) / zoom > halfSize) {
                dx = -halfSize * (zoom - 1);
                tempBoundary = -1;
            } else {
                tempBoundary = 0;
            }
        }
        return dx;
    }

    /**
     * <p><b>在双指放大中记两点间的距离，获取双指中间点距离视图中心点的距离</b><br>
     * 双指放大，双指中点值不变。获取双指中间点距离视图中心点的距离。<br>
     * 若双指中点为中点，则a = （ 第一点x值 + 第二点 x值） / 2；<br>
     * 若双指中点为中点，则b = （ 第一点y值 + 第二点 y值） / 2。<br>
     * </p>
     */
    private float spacing(MotionEvent event) {
        // With fewer than two pointers it returns -1 and leaves midPoints unchanged.
        if (event.getPointerCount() >= 2) {
            // Only pointers 0 and 1 are measured; any further fingers are ignored.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            // midPoints is a side effect that scale() relies on through pointsMidNotChange.
            midPoints.x = (event.getX(0) + event.getX(1)) / 2;
            midPoints.y = (event.getY(0) + event.getY(1)) / 2;
            // This is the Euclidean distance; for example, deltas of 300 and 400 give 500.
            return FloatMath.sqrt(x * x + y * y);
        } else {
            return -1;
        }
    }

    /**
     * <p><b>表面尺寸变化时</b><br>
     * 发布resize事件，并继续渲染界面。<br>
     * </p>
     */
    public void resize() {
        if (renderRunnable != null) {
            // queueEvent drops the event unless the loop is running. During the startup handshake
            // this does no harm, because run() does its own resize after the surface is ready.
            renderRunnable.queueEvent(new ResizeEvent());
            // The wake-up makes the loop run the queued event before its next frame.
            renderRunnable.resume();
        }
    }

    /**
     * Runs on the render thread and reads the size and view type at the time it runs, not at the
     * time it was queued.
     */
    private class ResizeEvent implements Runnable {

        @Override
        public void run() {
            if (renderer != null && conf != null) {
                if (logUtil != null) {
                    logUtil.LOG_INFO("ConfGLView ", "ResizeEvent "
                            + " conf.getConfHandle() = " + conf.getConfHandle());
                }
                renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
            }
        }
    }

    /**
     * <p><b>更新视图渲染</b></p>
     */
    public void update() {
        // Each call requests one frame; calls made before the thread reaches its wait are merged
        // into a single frame.
        if (renderRunnable != null) {
            renderRunnable.resume();
        }
    }

    /**
     * <p><b>暂停视图渲染</b></p>
     */
    public void onPause() {
        if (renderRunnable != null) {
            // pause() has an empty body, so this call has no effect.
            renderRunnable.pause();
        }
    }

    /**
     * <p><b>恢复视图渲染</b></p>
     */
    public void onResume() {
        if (renderRunnable != null) {
            // Works the same as update().
            renderRunnable.resume();
        }
    }

    /**
     * <p><b>GL渲染线程</b></p>
     */
    private class RenderRunnable implements Runnable {

        /**
         * Guarded by its own monitor: the UI thread adds to it in queueEvent and the render thread
         * drains it before each frame.
         */
        private ArrayList<Runnable> eventQueue;

        /**
         * true means no frame is requested. Its monitor is also used for the wait and notify
         * handshake with resume().
         */
        private AtomicBoolean paused;

        /**
         * volatile so that destroy's write from the UI thread is seen by the loop, queueEvent and
         * resume. It is only true from the end of startup until destroy().
         */
        private volatile boolean rendering = false;

        /**
         * Stored before renderThreadStartSemaphore is released, so destroy() can interrupt it once
         * surfaceCreated has returned.
         */
        private Thread renderThread;

        /**
         * The EGL fields are set by initEGL and cleared by destroyEGL, both of which are called
         * only from run() on the render thread.
         */
        private EGL10 egl;

        private EGLDisplay eglDisplay;

        private EGLContext eglContext;

        private EGLSurface eglSurface;

        /**
         * <p><b>构造函数</b></p>
         */
        public RenderRunnable() {
            eventQueue = new ArrayList<Runnable>();
            // Starting as true means the loop draws nothing after the initial resize until a
            // resume() call arrives.
            paused = new AtomicBoolean(true);
        }

        @Override
        public void run() {
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "******** Run begin ********");
            }
            renderThread = Thread.currentThread();
            // Lets surfaceCreated return.
            renderThreadStartSemaphore.release();
            if (!initEGL()) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "initEGL() failed. GL Thread exiting...");
                }
                // Released even on failure, so the first surfaceChanged does not wait forever.
                glInitializeSemaphore.release();
                // Released on failure as well, so surfaceDestroyed can finish.
                renderThreadDestroySemaphore.release();
                return;
            } else {
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG_RENDER_RUNNABLE, "EGL initialized");
                }

                // 初始化GL渲染资源
                if (renderer != null) {
                    // Called once the EGL context is current on this thread, so the renderer sets
                    // up its GL resources in that context.
                    renderer.confRenderInit();
                }
                glInitializeSemaphore.release();
            }
            try {
                // This is an interruptible wait. A destroy() that comes before the first
                // surfaceChanged ends it through the catch block below.
                surfaceReadySemaphore.acquire();
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG_RENDER_RUNNABLE, "Surface ready. Resizing GL scene then entering main loop...");
                }
                if (renderer != null && conf != null) {
                    // The first resize uses the size that surfaceChanged stored just before
                    // releasing the semaphore.
                    renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
                }
            } catch (InterruptedException e) {
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG_RENDER_RUNNABLE, "GL Thread interrupted on waiting for surface ready");
                    Log.i(TAG_RENDER_RUNNABLE, "Catch Exception ******** Release Semaphore ********");
                }
                destroyEGL();
                renderThreadDestroySemaphore.release();
                return;
            }
            // queueEvent and resume ignore their calls until this point.
            rendering = true;
            // Each pass sleeps until resume() requests a frame, then runs the queued events, then
            // draws one frame. A request made while the thread is not waiting is kept.
            while (rendering) {
                synchronized (paused) {
                    try {
                        // The loop re-checks the flag after each wake-up, so a wake-up without a
                        // request does not draw a frame.
                        while (paused.get()) {
                            paused.wait();
                        }
                        // Resetting the flag consumes the request, so the next pass waits again.
                        paused.set(true);
                    } catch (InterruptedException e) {
                        if (Conference.IsOpenLogPrint) {
                            Log.d(TAG_RENDER_RUNNABLE, "GL Thread interrupted on paused state");
                        }
                        break;
                    }
                }
                // Events run in FIFO order while the queue lock is held, so queueEvent blocks
                // until the draining is finished.
                synchronized (eventQueue) {
                    while (eventQueue.size() > 0) {
                        eventQueue.remove(0).run();
                    }
                }
                // Frames are skipped until setConf has supplied a conference.
                if (renderer != null && conf != null) {
                    // refresh is 1 while no gesture mode is active and 0 in every other mode.
                    int refresh = (mode == MODE_NONE) ? 1
                            : 0;
                    // The scale is passed as a percentage (1.5 becomes 150.0), and the offsets are
                    // truncated to int.
                    renderer.confRenderDraw(conf.getConfHandle(),
                            viewtype, scale * 100.0f,
                            (int) midDraw.x, (int) midDraw.y, refresh);
                    // Only a frame that was drawn is presented.
                    egl.eglSwapBuffers(eglDisplay, eglSurface);
                }
            }
            if (Conference.IsOpenLogPrint) {
                Log.d(TAG_RENDER_RUNNABLE, "GL Thread exiting...");
                Log.i(TAG_RENDER_RUNNABLE, "Exit ******** Release Semaphore ********");
            }
            destroyEGL();
            renderThreadDestroySemaphore.release();
        }

        /**
         * <p><b>将资源放入视图渲染队列</b></p>
         *
         * @param r 视图渲染资源
         */
        public void queueEvent(Runnable r) {
            // Events offered when the loop is not running are dropped, not kept.
            if (rendering) {
                synchronized (eventQueue) {
                    eventQueue.add(r);
                }
            }
        }

        /**
         * <p><b>继续渲染</b><br>
         * 唤醒渲染线程绘制一帧。<br>
         * </p>
         */
        public void resume() {
            if (rendering) {
                synchronized (paused) {
                    // The flag is cleared under the same lock that the render thread waits on, so
                    // a request cannot slip in between its check and its wait.
                    paused.set(false);
                    paused.notifyAll();
                }
            }
        }

        /**
         * <p><b>暂停渲染</b></p>
         */
        public void pause() {
            // Nothing to do: the render thread already blocks in paused.wait() between frames.
        }

        /**
         * <p><b>停止渲染</b></p>
         */
        public void destroy() {
            // The flag is cleared first, so the loop stops after the current pass even if the
            // interrupt does not reach a wait.
            rendering = false;
            if (renderThread != null) {
                // The interrupt wakes the thread from the surface-ready wait or the frame-request
                // wait.
                renderThread.interrupt();
            }
        }

        /**
         * <p><b>初始化EGL环境</b><br>
         * 初始化EGL环境，以便可以使用OpenGL进行渲染。<br>
         * </p>
         *
         * @return 初始化是否成功。如果成功，则返回true；如果失败，返回false
         */
        private boolean initEGL() {
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl init, Begin!");
            }
            // Each failure below calls destroyEGL to release whatever was created before the
            // failing step.
            egl = (EGL10)EGLContext.getEGL();
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglGetDisplay() failed");
                }
                destroyEGL();
                return false;
            }
            // eglInitialize fills this array with the major and minor EGL version.
            int[] version = new int[2];
            if (!egl.eglInitialize(eglDisplay, version)) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglInitialize() failed");
                }
                destroyEGL();
                return false;
            } else {
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG_RENDER_RUNNABLE, "EGL version = " + version[0] + "." + version[1]);
                }
            }

            // Requests a window-capable config with 8-bit red, green and blue and a 16-bit depth
            // buffer; EGL_NONE ends the attribute list.
            int[] specs = {
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] num_config = new int[1];
            // Asks for at most one matching config and fails when none is found.
            if (!egl.eglChooseConfig(eglDisplay, specs, configs, 1, num_config) || (num_config[0] <= 0)) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglChooseConfig() failed");
                }
                destroyEGL();
                return false;
            }

            EGLConfig config = configs[0];
            // The context shares with no other context and has no extra attributes.
            eglContext = egl.eglCreateContext(eglDisplay,
                    config, EGL10.EGL_NO_CONTEXT, null);
            if (EGL10.EGL_NO_CONTEXT == eglContext) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglCreateContext() failed");
                }
                destroyEGL();
                return false;
            }

            // If the surface is not valid yet, the thread waits once for 200 ms and then checks
            // again.
            if (!getHolder().getSurface().isValid()) {
                try {
                    if (Conference.IsOpenLogPrint) {
                        Log.i(TAG_RENDER_RUNNABLE, "!getHolder().getSurface().isValid()");
                    }
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (!getHolder().getSurface().isValid()) {
                destroyEGL();
                return false;
            }
            // The window surface is created on the holder's surface, so frames go to this view.
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, getHolder(), null);
            if (EGL10.EGL_NO_SURFACE == eglSurface) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglCreateWindowSurface() failed");
                }
                destroyEGL();
                return false;
            }

            // Binds the context to this thread; confRenderInit and every draw afterwards depend on
            // this binding.
            if (!egl.eglMakeCurrent(eglDisplay,
                    eglSurface, eglSurface, eglContext)) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglMakeCurrent() failed");
                }
                destroyEGL();
                return false;
            }

            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl init success, End!");
            }
            return true;
        }

        /**
         * <p><b>释放EGL环境</b></p>
         */
        private void destroyEGL() {
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, Begin!");
            }
            // Returns early when egl is null, so repeated calls do nothing.
            if (egl == null) {
                return;
            }
            if (eglDisplay != null) {
                if (EGL10.EGL_NO_DISPLAY != eglDisplay) {
                    // The context is unbound before the surface and context are destroyed.
                    egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
                            EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    if (eglSurface != null) {
                        if (EGL10.EGL_NO_SURFACE != eglSurface) {
                            egl.eglDestroySurface(eglDisplay, eglSurface);
                            eglSurface = null;
                        }
                    }
                    if (eglContext != null) {
                        if (EGL10.EGL_NO_CONTEXT != eglContext) {
                            egl.eglDestroyContext(eglDisplay, eglContext);
                            eglContext = null;
                        }
                    }
                    egl.eglTerminate(eglDisplay);
                    eglDisplay = null;
                }
            }
            // Clearing egl makes any later call return at the check above.
            egl = null;
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, End!");
            }
        }
    }

    public boolean setMode(int modetype) {
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfGLView ", "setMode mode：" + modetype);
        }
        // An unknown value returns false and leaves the mode unchanged. Setting DRAG or ZOOM
        // directly makes the next gesture continue in that mode.
        switch (modetype) {
            case MODE_NONE:
                mode = MODE_NONE;
                break;
            case MODE_DRAG:
                mode = MODE_DRAG;
                break;
            case MODE_ZOOM:
                mode = MODE_ZOOM;
                break;
            case MODE_ANNOT:
                mode = MODE_ANNOT;
                // waittime is not set back when another mode is chosen later, so it stays at 1 ms
                // after this.
                waittime = 1;
                break;
            case MODE_CONTROL:
                mode = MODE_CONTROL;
                break;
            default:
                return false;
        }
        return true;
    }

    float lastDsScale = 1;

    /**
     * The zoom saved for IID_COMPONENT_AS, restored when the view switches back to that type.
     */
    float lastAsScale = 1;

    /**
     * The zoom saved for IID_COMPONENT_WB.
     */
    float lastWbScale = 1;

    public void setViewType(int viewType) {
        if (viewtype != viewType) {
            // Saves the current scale under the old view type, then restores the saved scale of
            // the new one; other types keep the current scale. For example, switching from WB at
            // 2.0 to AS stores lastWbScale = 2.0 and sets the scale to lastAsScale, which starts
            // at 1.
            switch (viewtype) {
                case ConfDefines.IID_COMPONENT_WB: // 白板
                    lastWbScale = scale;
                    break;
                case ConfDefines.IID_COMPONENT_AS: // 共享
                    lastAsScale = scale;
                    break;
                default:
                    break;
            }

            switch (viewType) {
                case ConfDefines.IID_COMPONENT_WB: // 白板
                    scale = lastWbScale;
                    break;
                case ConfDefines.IID_COMPONENT_AS: // 共享
                    scale = lastAsScale;
                    break;
                default:
                    break;
            }
        }

        // A view switch also resets panning. viewtype is updated before resize(), so the queued
        // ResizeEvent reads the new type.
        if (viewtype != viewType) {
            midDraw.x = 0;
            midDraw.y = 0;
            viewtype = viewType;
            if (conf != null) {
                resize();
            }
        }

        // The annotation handler is told the view type on every call, even when it has not
        // changed.
        annoHandler.setViewType(viewType);

    }

    public void setScreenSize(int width, int height) {
    }

    /**
     * Kept within [1, 4] by scale(); SetScaleFactor writes it without clamping.
     */
    float scale = MIN_SCALE;

    /**
     * Holds the x-axis clamp result from the last drag(): +1 or −1 when clamped at that limit, 0
     * otherwise.
     */
    int xBoundary = 0;

    /**
     * Scratch value written by each offset() call.
     */
    int tempBoundary = 0;

    /**
     * <p><b>旧双指距离</b></p>
     */
    private float oldDistance = 0.0f;

    /**
     * <p><b>新双指距离</b></p>
     */
    private float newDistance = 0.0f;

    /**
     * <p><b>绘制偏移量</b></p>
     */
    PointF midDraw = new PointF();

    /**
     * The pinch midpoint in view coordinates, written by spacing() and read by
     * pointsMidNotChange().
     */
    private PointF midPoints = new PointF();

    /**
     * <p><b>触摸值</b></p>
     */
    PointF startpoint = new PointF(), lastPoint = new PointF();

    /**
     * <p><b>鼠标按下标识</b></p>
     */
    boolean bMouseDown = false;

    /**
     * <p>
     * 最后一次的触屏时间
     * </p>
     */
    private long lastTouchTime = 0L;

    /**
     * <p>
     * 等待的时间，该时间决定了屏幕触摸的频率
     * </p>
     */
    int waittime = TOUCH_WAIT_TIME;

    /**
     * The default annotation throttle interval in milliseconds.
     */
    private static final int TOUCH_WAIT_TIME = 50;

    public float GetScaleFactor() {
        return scale;
    }


    public void SetScaleFactor(float f) {
        scale = f;
    }


    /**
     * Returns the x clamp result recorded by the last drag().
     */
    public int GetOffsetBoundary() {
        return xBoundary;
    }


    /**
     * Half the surface width, which drag() passes to offset() for x; the integer division drops an
     * odd pixel, for example 1081 becomes 540.
     */
    public int GetBoundaryX() {
        return surfaceWidth / 2;
    }


    /**
     * Half the surface height, with the same integer division.
     */
    public int GetBoundaryY() {
        return surfaceHeight / 2;
    }


    /**
     * Truncated to int in the same way as the value passed to confRenderDraw.
     */
    public int GetOffsetX() {
        return (int) midDraw.x;
    }


    public int GetOffsetY() {
        return (int) midDraw.y;
    }

    public boolean setAnnotType(int annotType, int color, int lineWidth) {
        // Returns whatever the annotation handler reports for this type, colour and line width.
        return annoHandler.setAnnotType(annotType, color, lineWidth);
    }

    public void setAnnotState(int state) {
        annoHandler.setAnnotState(state);
    }

    public void clearAllAnnot() {
        annoHandler.clearAllAnnotation();
    }

    public void clearAllAnnot(int annotMode) {
        // This overload also passes the current surface size to the annotation handler.
        annoHandler.clearAllAnnotation(annotMode, surfaceWidth, surfaceHeight);
    }
}
