/*
 * Custom view that draws a vertical wheel of strings, five rows at a time, with mSelectedIndex as
 * the only selection state and mMoveOffset as the current drag shift. Move events add to the
 * offset and step the index each time the offset passes half a row. Release resets the offset and
 * reports the selection. notifySelected, reached on release and from refreshDayList, first moves
 * the index back while its hour exceeds the limitation duration, then calls OnSelectListener.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of strings: the selected item is drawn large in the middle, dragging moves the
 * selection one row per item height and reports it on release.
 */
public class PickerView extends View {
    /**
     * Rows drawn above and below the selected one. The view height is split into 2*2+1 = 5 rows.
     */
    private static final int SHOWN_ROWS_EACH_SIDE = 2;

    private final List<String> mDataList = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Stays within 0..size-1 while the list has items, and is 0 for an empty list.
     */
    private int mSelectedIndex;

    /**
     * When false, touches go to the default View handling and the selection doesn't move.
     */
    private boolean mCanScroll = true;

    /**
     * In minutes. Zero or less turns the hour check in notifySelected off.
     */
    private int mLimitationDuration;

    private float mLastTouchY;

    /**
     * Pixels the rows are shifted by the current drag. At either end of the list it can grow past
     * half a row, because the index can't move further.
     */
    private float mMoveOffset;

    private OnSelectListener mOnSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // The index is kept unless it falls past the new list, and then becomes the last item. For
        // example, index 30 (day 31) with 30 items becomes 29. setDataList itself doesn't notify
        // the listener.
        if (mSelectedIndex >= mDataList.size()) {
            mSelectedIndex = Math.max(0, mDataList.size() - 1);
        }
        invalidate();
    }

    /**
     * A new month keeps the selected day when the month has it, else selects its last day.
     */
    public void refreshDayList(List<String> dayList) {
        setDataList(dayList);
        // Notifies so the listener learns the selection, which may have been clamped.
        notifySelected();
    }

    /**
     * Selects an index; the dialog (when given) is the one the wheel shows in.
     */
    public void setSelected(int index, Dialog dialog) {
        // Out-of-range indexes are ignored. The drag offset is reset so the chosen row draws
        // centered, and the listener is not notified.
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        mSelectedIndex = index;
        mMoveOffset = 0;
        invalidate();
    }

    /**
     * Hour wheel of a duration picker: hours over the limit (in minutes, 0: none) can't be chosen.
     */
    public void setLimitationDuration(int limitationDuration) {
        mLimitationDuration = limitationDuration;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public String getDataContext() {
        // An empty list returns "" instead of failing on get.
        if (mDataList.isEmpty()) {
            return "";
        }
        return mDataList.get(mSelectedIndex);
    }

    public void onDestroy() {
        mOnSelectListener = null;
        mDataList.clear();
    }

    private float getItemHeight() {
        int height = getHeight();
        // With a height of 250px each row is 50px. Before layout, when the height is 0, a 40dp row
        // is used.
        return height > 0 ? height / (SHOWN_ROWS_EACH_SIDE * 2f + 1) : DensityUtil.dp2px(getContext(), 40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        for (int i = -SHOWN_ROWS_EACH_SIDE; i <= SHOWN_ROWS_EACH_SIDE; i++) {
            int index = mSelectedIndex + i;
            // Rows past either end are skipped, so the first or last item can sit centered with
            // blank rows beside it.
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            boolean isSelected = i == 0;
            mPaint.setTextSize(DensityUtil.sp2px(getContext(), isSelected ? 20 : 15));
            mPaint.setColor(isSelected ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            float y = centerY + i * itemHeight + mMoveOffset;
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifts the baseline by half of ascent plus descent to center the glyphs on y. Ascent
            // is negative, so ascent -40 and descent 10 move the baseline 15px down.
            canvas.drawText(mDataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the last event, then stores this y for the next
                // one.
                mMoveOffset += event.getY() - mLastTouchY;
                mLastTouchY = event.getY();
                float itemHeight = getItemHeight();
                // With 50px rows, an offset of 30 selects the previous item and leaves -20. The
                // loops handle fast moves that cross several rows in one event.
                while (mMoveOffset > itemHeight / 2 && mSelectedIndex > 0) {
                    mSelectedIndex--;
                    mMoveOffset -= itemHeight;
                }
                while (mMoveOffset < -itemHeight / 2 && mSelectedIndex < mDataList.size() - 1) {
                    mSelectedIndex++;
                    mMoveOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the selected row by dropping the leftover offset, with no
                // animation.
                mMoveOffset = 0;
                invalidate();
                notifySelected();
                break;
            default:
                break;
        }
        // Consumes every event while scrolling is allowed, so the rest of the gesture keeps coming
        // to this view.
        return true;
    }

    private void notifySelected() {
        // With a limit of 150 and items "0".."23", index 3 gives 180 > 150 and steps back to index
        // 2, where 120 ≤ 150. The loop stops at index 0 or at an entry whose hour reads as 0.
        while (mLimitationDuration > 0 && mSelectedIndex > 0 && hourOf(mSelectedIndex) * 60 > mLimitationDuration) {
            mSelectedIndex--;
            invalidate();
        }
        if (mOnSelectListener != null && !mDataList.isEmpty()) {
            mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex), mSelectedIndex);
        }
    }

    private int hourOf(int index) {
        try {
            // Entries that aren't numbers after trimming count as hour 0.
            return Integer.parseInt(mDataList.get(index).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected, int index);
    }
}
