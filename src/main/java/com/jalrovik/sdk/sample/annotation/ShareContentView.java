/*
 * Hosts a shared-image flipper, an annotation palette laid over it and a draggable mark toolbar,
 * and pushes the rendered content to the remote side. dispatchTouchEvent hands each event to one
 * of the three children by state, then still runs normal dispatch. Incoming annotation JSON is
 * parsed and drawn through the presenter, and a receipt goes back after a delay. When the flipper
 * requests a frame, contentLayout is rendered to a bitmap and its pixels are handed to the native
 * data source.
 */
package com.jalrovik.sdk.sample.annotation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.log.L;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ainemo.sdk.model.BaseMessage;
import com.ainemo.sdk.model.LineMessage;
import com.ainemo.sdk.model.ReceiptMessage;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.share.imageselector.ImageParams;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vulture.module.call.nativemedia.NativeDataSourceManager;

/**
 * description:共享内容View
 *
 */
public class ShareContentView extends RelativeLayout implements View.OnClickListener, ShareImageView.ShareImageEventListener {
    private static final String TAG = "ShareContentView";

    /**
     * Created only in bindTouchListener, so it stays null until that is called with an Activity.
     */
    private ViewMoveTouchHelper touchHelper;

    private MarkToolbar markToolbar;
    private ShareImageView shareImageView;
    private PaletteView paletteView;
    private PalettePresenter palettePresenter;
    private RelativeLayout contentLayout;
    private GridView indicateGridView;
    private IndicateAdapter indicateAdapter;

    /**
     * Holds a single listener; each addShareContentStateChangeListener call replaces it, and the
     * image click lambda reads it.
     */
    private ShareContentStateChangeListener listener;

    public ShareContentView(Context context) {
        this(context, null);
    }

    public ShareContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_call_share_content, this);
        shareImageView = findViewById(R.id.share_content_civ);
        shareImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 关闭硬件加速
        shareImageView.setOnClickListener(this);
        shareImageView.setShareImageEventListener(this);
        contentLayout = findViewById(R.id.share_image_mark_rl);
        indicateGridView = findViewById(R.id.share_list_indicate);
        // Starts with one indicator slot; updateContentImage resizes it to the image count.
        indicateAdapter = new IndicateAdapter(context, new int[]{1});
        indicateGridView.setAdapter(indicateAdapter);
        indicateAdapter.updatePosition(0);
        // The flipper reports the wrapped page index after each slide animation ends, which keeps
        // the dots in step with the visible image.
        shareImageView.setCircleIndicatorListener(position -> indicateAdapter.updatePosition(position));
        markToolbar = (MarkToolbar) findViewById(R.id.share_content_mt);
        markToolbar.setToolbarType(1);
        paletteView = findViewById(R.id.share_palette_view);
        paletteView.setMode(PaletteView.RECEIVE_MODE); // 设置涂鸦模式
        paletteView.setOnDrawListener(line -> {
        });
        paletteView.setOnContentClickListener(enableDraw -> {
        });
        // ShareImageView keeps only the latest click listener, so this lambda replaces the one set
        // above; taps report whether the toolbar is currently marking.
        shareImageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareContentClicked(markToolbar.isMarking());
            }
        });
        palettePresenter = new PalettePresenter(paletteView);
        // The palette starts fully disabled, so touches fall through to the image flipper until
        // enableAnnotationBoard is called.
        disableAnnotationBoard();
    }

    public void setEnableAnnotation(boolean enableDraw) {
        paletteView.setEnableDraw(enableDraw);
    }

    public void bindTouchListener(Activity activity) {
        touchHelper = new ViewMoveTouchHelper(activity, ScreenUtil.isNavigationBarExist(activity));
        touchHelper.bindTouchListener(markToolbar, 0, new ViewMoveTouchHelper.TouchCallback() {
            @Override
            public void onTouchDown(View view, MotionEvent event) {
                L.i(TAG, "onTouchDown");
            }

            @Override
            public void onTouchMoving(View view, MotionEvent even) {
                // While the toolbar is dragged in marking mode, drawing is paused so the drag
                // leaves no stroke; onTouchUp turns drawing back on.
                if (paletteView.isEnableDraw() && markToolbar.isMarking()) {
                    paletteView.setEnableDraw(false);
                }
            }

            @Override
            public void onTouchUp(View view, MotionEvent even) {
                if (markToolbar.isMarking()) {
                    paletteView.setEnableDraw(true);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void unbindTouchListener() {
        // Removes only the toolbar's touch listener; the touchHelper field is kept.
        markToolbar.setOnTouchListener(null);
    }

    public boolean isEnableAnnotation() {
        return paletteView.isEnableDraw();
    }

    public boolean isMarking() {
        return markToolbar.isMarking();
    }

    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL, so every move of a gesture goes to the
     * target chosen when it began.
     */
    private boolean isDownOnMarkToolbar = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(TAG, "dispatchTouchEvent : " + ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchMarkToolbar(ev)) {
                isDownOnMarkToolbar = true;
            } else {
                isDownOnMarkToolbar = false;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isDownOnMarkToolbar = false;
        }

        // Picks one target by state: the toolbar if the gesture began on it, else the palette when
        // drawing is on, else the flipper; super.dispatchTouchEvent below still runs the standard
        // dispatch.
        if (isDownOnMarkToolbar) {
            markToolbar.onTouchEvent(ev);
        } else {
            if (isEnableAnnotation()) {
                paletteView.onTouchEvent(ev);
            } else {
                shareImageView.onTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //重设View
    public void resetView() {
        // Clears the strokes first, then resets and stops the toolbar's marking state.
        paletteView.clearAll();
        markToolbar.resetMark();
        markToolbar.stopMark();
    }

    public boolean isTouchMarkToolbar(MotionEvent event) {
        // Raw screen coordinates are compared with the toolbar's layout bounds using strict
        // inequalities, so an edge counts as outside: with left 0 and right 200, x 0 misses and x
        // 100 hits.
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        int left = markToolbar.getLeft();
        int top = markToolbar.getTop();
        int right = markToolbar.getRight();
        int bottom = markToolbar.getBottom();
        return eventX > left && eventX < right && eventY > top && eventY < bottom;
    }

    public void disableAnnotationBoard() {
        // All four flags are cleared so the palette neither draws nor takes focus or clicks;
        // enableAnnotationBoard sets the same four back.
        paletteView.setEnabled(false);
        paletteView.setFocusable(false);
        paletteView.setClickable(false);
        paletteView.setEnableDraw(false);
    }

    public void enableAnnotationBoard() {
        paletteView.setEnabled(true);
        paletteView.setFocusable(true);
        paletteView.setClickable(true);
        paletteView.setEnableDraw(true);
    }

    public void setMarkbarVisiable(int visiable) {
        markToolbar.setVisibility(visiable);
    }

    public void updateContentImage(List<ImageParams> paramsList) {
        // One zero-filled slot per image, and the selection is reset to the first.
        indicateAdapter.updateList(new int[paramsList.size()]);
        indicateAdapter.updatePosition(0);
        // Width is 12 dp per dot and height is 50 px; three images give a 36 dp wide strip.
        indicateGridView.setLayoutParams(new LinearLayout.LayoutParams(SizeConvert.dp2px(12f) * paramsList.size(), 50));
    }

    public void receiveAnnotationLine(String jsonData) {
        // Only type 2 clears the board; a null parse result or any other type does nothing.
        BaseMessage baseMessage = JsonUtil.toObject(jsonData, BaseMessage.class);
        if (baseMessage != null && baseMessage.getType() == 2) {
            paletteView.clearAll();
        }
    }

    public void setFragmentManager(FragmentManager manager) {

    }

    public void receiveAnnotationLines(List<String> jsonData, long messageUnlockDelayTime) {
        // Each line is parsed and drawn on its own; an exception on one is logged and the loop
        // moves on to the next.
        for (String data : jsonData) {
            try {
                final LineMessage lineMessage = JsonUtil.toObject(data, LineMessage.class);
                // The line is drawn at once, while its receipt is scheduled below.
                palettePresenter.drawLineMessage(lineMessage);
                // 延迟发送回执消息
                Observable.just(0).delay(messageUnlockDelayTime, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Runs after messageUnlockDelayTime milliseconds on the delay
                                // operator's default scheduler, and sends a receipt carrying the
                                // drawn line's cid.
                                ReceiptMessage receiptMessage = new ReceiptMessage(lineMessage.getCid());
                                NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(receiptMessage));
                            }
                        });
            } catch (Exception e) {
                L.e(TAG, "receiveAnnotationLines error:" + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    public void receiveAnnotationBoardProp(String props) {

    }

    public void addImage(String localSourceId, ArrayList<ImageParams> paramsList) {
        // The flipper builds one page per image and starts its frame loop.
        shareImageView.addImage(localSourceId, paramsList);
    }

    public void closeMarkToolbar() {
        markToolbar.stopMark();
    }

    public void clearAllLines() {
        paletteView.clearAll();
    }

    public void onDestroy() {
        // Strokes and marking are reset before the flipper recycles its bitmaps.
        resetView();
        shareImageView.release();
        shareImageView.destroyDrawingCache();
    }

    public void disableSwitchImage() {
        shareImageView.disableSwitch();
    }

    public void enableSwitchImage() {
        shareImageView.enableSwitch();
    }

    public PaletteView getPaletteView() {
        return paletteView;
    }

    /**
     * Each call builds a new PaletteViewHelper that binds the toolbar's events to the palette and
     * this listener.
     */
    public void addShareContentStateChangeListener(ShareContentStateChangeListener listener) {
        this.listener = listener;
        // 绑定标注工具栏事件
        PaletteViewHelper paletteViewHelper = new PaletteViewHelper(paletteView);
        paletteViewHelper.bindMarkToolbar(markToolbar, listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i(TAG, "onConfigurationChanged, orientation " + newConfig.orientation);
        if (paletteView != null) {
            // Strokes are cleared and redrawn after a configuration change such as rotation.
            paletteView.clearAndRedrawAllLines();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSendShareImage(String localSourceId) {
        // Renders contentLayout into a bitmap; the localSourceId argument is ignored and the SDK's
        // current data source id is used instead.
        Bitmap bitmap = BitmapUtil.convertView2BitmapByCanvas(contentLayout);
        shareBitmap2Remote(NemoSDK.getInstance().getDataSourceId(), bitmap);
    }

    /**
     * Counts frames pushed to the native layer, used only to log every tenth push.
     */
    private long frameCount;
    /**
     * Holds the pixel array of the most recent frame.
     */
    private byte[] frames;

    public void shareBitmap2Remote(String localSourceId, Bitmap bitmap) {
        // For ARGB_8888 this is 4 bytes per pixel, so a 1280x720 bitmap needs 3,686,400 bytes.
        final int byteCount = bitmap.getByteCount();
        final ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
        bitmap.copyPixelsToBuffer(byteBuffer);
        frames = byteBuffer.array();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // With a null id the pixels are still copied, but nothing is pushed and frameCount does
        // not advance.
        if (localSourceId != null) {
            try {
                NativeDataSourceManager.putContentData2(localSourceId, frames, frames.length, width, height, 0, 0, 0, true);
                // Logs frames 0, 10, 20 and so on.
                if (frameCount % 10 == 0) {
                    L.i(TAG, "putContentData2, frameCount : " + frameCount + ", sourceId : " + localSourceId + ", width : " + width + ", height : " + height);
                }
                frameCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // clear only resets the buffer's position and limit; the bytes stay referenced by frames.
        byteBuffer.clear();
    }
}
