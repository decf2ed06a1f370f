/*
 * Drag-to-move support for a single view, such as a floating toolbar. The constructor caches
 * screen, status-bar, notch and navigation-bar sizes and builds one touch listener, which every
 * bindTouchListener variant attaches to its view. Each DOWN, MOVE and UP event updates the raw
 * finger position and calls layoutView. layoutView shifts the view by the change since the last
 * stored raw position, clamps it to a computed display area and re-lays it out. xLastInScreen and
 * yLastInScreen are shared by the listener and layoutView as the running baseline, and an optional
 * TouchCallback is told about each phase.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.share.whiteboard.message.PenType;
import com.jalrovik.uikit.dialog.OnSingleClickListener;

public class ShareScreenMarkToolbar extends BaseWhiteboardToolbar {

    private static final String TAG = "ShareScreenMarkToolbar";

    /**
     * Master mark toggle: its check changes show or hide markToolbar, set isMarking and report
     * opening or closing to the share listener.
     */
    private MarkView markOmv;
    private View shareFunView;
    private View markToolbar;
    private MarkView brushPenOmv;
    private MarkView fluorescentPenOmv;
    private MarkView eraserOmv;
    private MarkView clearOmv;
    private MarkView colorOmv;
    private ShareScreenToolbarListener shareScreenToolbarListener;
    /**
     * Tool that is currently selected, which is always the brush, highlighter or eraser view; the
     * clear view is never stored here.
     */
    private MarkView lastMarkView;
    /**
     * Mirrors the most recent check change of markOmv, not the visibility of markToolbar.
     */
    private boolean isMarking;

    public ShareScreenMarkToolbar(Context context) {
        super(context);
    }

    public ShareScreenMarkToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareScreenMarkToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_share_screen_toolbar, this);
        markOmv = findViewById(R.id.share_toolbar_mark_omv);
        final MarkView backAppOmv = findViewById(R.id.share_toolbar_back_app_omv);
        MarkView stopShareOmv = findViewById(R.id.share_toolbar_stop_share_omv);
        shareFunView = findViewById(R.id.share_fun_ll);
        markToolbar = findViewById(R.id.mark_toolbar_fun_ll);

        brushPenOmv = findViewById(R.id.mark_brush_pen_omv);
        fluorescentPenOmv = findViewById(R.id.mark_fluorescent_pen_omv);
        eraserOmv = findViewById(R.id.mark_eraser_omv);
        clearOmv = findViewById(R.id.mark_clear_omv);
        colorOmv = findViewById(R.id.mark_color_omv);

        // The brush starts as the selected tool, so the first switch to another tool unchecks the
        // brush.
        lastMarkView = brushPenOmv;

        // Opening passes the inherited currentPen and currentPenColor, so marking resumes with the
        // last chosen tool and color. Both branches dismiss the color popup first so it never
        // outlives the sub-bar.
        markOmv.setOnCheckStateChangedListener((view, isChecked) -> {
            hideColorSelector();
            if (isChecked) {
                markToolbar.setVisibility(VISIBLE);
                if (shareScreenToolbarListener != null) {
                    shareScreenToolbarListener.onOpenMark(currentPen, currentPenColor);
                }
                isMarking = true;
            } else {
                markToolbar.setVisibility(GONE);
                if (shareScreenToolbarListener != null) {
                    shareScreenToolbarListener.onCloseMark();
                }
                isMarking = false;
            }
        });

        // This listener and the stop-share one ignore isChecked, so every state change in either
        // direction fires the callback.
        backAppOmv.setOnCheckStateChangedListener((view, isChecked) -> {
            hideColorSelector();
            if (shareScreenToolbarListener != null) {
                shareScreenToolbarListener.onBackApp();
            }
        });

        stopShareOmv.setOnCheckStateChangedListener((view, isChecked) -> {
            hideColorSelector();
            if (shareScreenToolbarListener != null) {
                shareScreenToolbarListener.onStopShare();
            }
        });

        // The four tool views share one handler. The color view gets its own handler because it
        // opens the popup instead of switching tools.
        MarkView.OnCheckStateChangedListener markFunListener = this::onMarkFunClick;
        brushPenOmv.setOnCheckStateChangedListener(markFunListener);
        fluorescentPenOmv.setOnCheckStateChangedListener(markFunListener);
        eraserOmv.setOnCheckStateChangedListener(markFunListener);
        clearOmv.setOnCheckStateChangedListener(markFunListener);
        colorOmv.setOnCheckStateChangedListener((view, isChecked) -> {
            if (isColorSelectorShowing()) {
                hideColorSelector();
            } else {
                // Offsets in pixels: at a density of 2, x = 200, y = 4 and ty = 134 + 4 = 138, so
                // a toolbar whose top is 500 px passes y = -138.
                int x = SizeConvert.dp2px(getContext(), 100);
                int y = SizeConvert.dp2px(getContext(), 2);
                int ty = SizeConvert.dp2px(getContext(), 67) + y;
                // Show the selector above the toolbar when there is room for it
                if (getTop() > ty) {
                    y = -ty;
                }
                showColorSelector(shareFunView, x, y, Gravity.START);
            }
        });
    }

    @Override
    public void initColorSelectorPopupWindow(Context context) {
        // The popup is inflated with attachToRoot false so it is not added to the toolbar itself.
        // It is 114 by 26 dp and is created focusable by the fourth constructor argument.
        View colorSelectLl = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_mark_toolbar_color_selector, this, false);
        colorSelectorWindow = new PopupWindow(colorSelectLl, SizeConvert.dp2px(getContext(), 114),
                SizeConvert.dp2px(getContext(), 26), true);
        // One single-click listener serves all four swatches, and onColorClick tells them apart by
        // view id.
        OnSingleClickListener colorClick = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onColorClick(view);
            }
        };
        colorSelectLl.findViewById(R.id.mark_color_select_black_iv).setOnClickListener(colorClick);
        colorSelectLl.findViewById(R.id.mark_color_select_blue_iv).setOnClickListener(colorClick);
        colorSelectLl.findViewById(R.id.mark_color_select_yellow_iv).setOnClickListener(colorClick);
        colorSelectLl.findViewById(R.id.mark_color_select_red_iv).setOnClickListener(colorClick);
    }

    public boolean isMarking() {
        return isMarking;
    }

    /**
     * Acts only when a view becomes checked and is not already the selected tool; uncheck events
     * and re-checks of the current tool do nothing. Clear works as a momentary button: it
     * re-checks the previous tool, unchecks itself and requests a full clear, leaving currentPen
     * unchanged. Any other tool sets currentPen, unchecks the previous tool, becomes lastMarkView
     * and reports the new pen with the unchanged color.
     */
    private void onMarkFunClick(MarkView view, boolean isChecked) {
        if (isChecked) {
            if (view != lastMarkView) {
                if (view == clearOmv) {
                    lastMarkView.setChecked(true);
                    view.setChecked(false);
                    hideColorSelector();
                    if (whiteboardToolbarListener != null) {
                        whiteboardToolbarListener.onClearAll();
                    }
                } else {
                    if (view == brushPenOmv) {
                        currentPen = PenType.OPAQUE;
                    }
                    if (view == fluorescentPenOmv) {
                        currentPen = PenType.TRANSLUCENT;
                    }
                    if (view == eraserOmv) {
                        currentPen = PenType.ERASER;
                    }
                    lastMarkView.setChecked(false);
                    lastMarkView = view;
                    hideColorSelector();
                    if (whiteboardToolbarListener != null) {
                        whiteboardToolbarListener.onPenStateChanged(currentPen, currentPenColor);
                    }
                }
            }
        }
    }

    /**
     * Returns the "selected" icon for the four known colors and null for any other value of
     * currentPenColor.
     */
    private Drawable getColorIcon(){
        if(currentPenColor == COLOR_BLUE){
            return getResources().getDrawable(R.drawable.ic_mark_color_blue_selected_out);
        }
        if(currentPenColor == COLOR_YELLOW){
            return getResources().getDrawable(R.drawable.ic_mark_color_yellow_selected_out);
        }
        if(currentPenColor == COLOR_BLACK){
            return getResources().getDrawable(R.drawable.ic_mark_color_black_selected_out);
        }
        if(currentPenColor == COLOR_RED){
            return getResources().getDrawable(R.drawable.ic_mark_color_red_selected_out);
        }
        return null;
    }

    /**
     * The id checks do not exclude each other, but only one can match. An unknown id leaves the
     * color unchanged, yet the code still refreshes the icon and notifies. Both drawables get the
     * same icon, so the color button shows the chosen color whether or not it is checked.
     */
    private void onColorClick(View view) {
        if (view.getId() == R.id.mark_color_select_blue_iv) {
            currentPenColor = COLOR_BLUE;
        }
        if (view.getId() == R.id.mark_color_select_yellow_iv) {
            currentPenColor = COLOR_YELLOW;
        }
        if (view.getId() == R.id.mark_color_select_black_iv) {
            currentPenColor = COLOR_BLACK;
        }
        if (view.getId() == R.id.mark_color_select_red_iv) {
            currentPenColor = COLOR_RED;
        }
        colorOmv.setChecked(true);
        colorOmv.setUncheckDrawable(getColorIcon());
        colorOmv.setCheckedDrawable(getColorIcon());
        hideColorSelector();
        if (whiteboardToolbarListener != null) {
            whiteboardToolbarListener.onPenStateChanged(currentPen, currentPenColor);
        }
    }

    /**
     * Besides registering with the base class, a listener that also implements
     * ShareScreenToolbarListener is kept for the open/close mark, back-to-app and stop-share
     * callbacks. Any other listener type leaves the previous one in place.
     */
    @Override
    public void addWhiteboardToolbarListener(BaseWhiteboardToolbarListener whiteboardToolbarListener) {
        super.addWhiteboardToolbarListener(whiteboardToolbarListener);
        if (whiteboardToolbarListener instanceof ShareScreenToolbarListener) {
            shareScreenToolbarListener = (ShareScreenToolbarListener) whiteboardToolbarListener;
        }
    }

    /**
     * Uses markToolbar visibility as the open/closed state, so repeated calls click markOmv only
     * once. The click goes through markOmv's own click handling rather than setting state
     * directly.
     */
    public void startMark() {
        if (markToolbar.getVisibility() == GONE) {
            markOmv.callOnClick();
        }
    }

    /**
     * The mirror of startMark: it clicks markOmv only while the sub-bar is visible.
     */
    public void stopMark() {
        if (markToolbar.getVisibility() == VISIBLE) {
            markOmv.callOnClick();
        }
    }

    public interface OnShareFunClickListener {
        void onStartMarkClicked(PenType currentPen, int currentPenColor);

        void onStopMarkClicked();

        void onBackAppClicked();

        void onStopShareClicked();
    }
}
