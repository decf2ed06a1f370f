/*
 * Item decoration that reserves a band above the first item of each group and paints a grey strip
 * there with the group name. Names come from whichever callback the constructor received.
 * getItemOffsets and onDraw both ask isFirstInGroup, so the reserved space and the drawn strip
 * stay in step. An empty or null name marks an item with no header.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题装饰: 每组第一项上方留出标题高度并画出组名 (组名由回调按位置给出, 空串表示无组)
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of each header band, reserved above the first item of a group.
     */
    private final int mSectionHeight;

    /**
     * Horizontal inset of the group name, measured from the list's left padding.
     */
    private final int mTextLeft;

    private final Paint mBgPaint = new Paint();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GroupListener mGroupListener;

    private DecorationCallback mDecorationCallback;

    public SectionDecoration(Context context, int sectionHeight, int textSize, int textLeft, GroupListener listener) {
        this(sectionHeight, textSize, textLeft);
        mGroupListener = listener;
    }

    public SectionDecoration(Context context, int sectionHeight, int textSize, int textLeft,
        DecorationCallback callback) {
        this(sectionHeight, textSize, textLeft);
        mDecorationCallback = callback;
    }

    private SectionDecoration(int sectionHeight, int textSize, int textLeft) {
        mSectionHeight = sectionHeight;
        mTextLeft = textLeft;
        mBgPaint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        mTextPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mTextPaint.setTextSize(textSize);
    }

    /**
     * Each public constructor sets exactly one callback. With neither set, every item is treated
     * as ungrouped.
     */
    private String getGroupName(int position) {
        if (mGroupListener != null) {
            return mGroupListener.groupName(position);
        }
        if (mDecorationCallback != null) {
            return mDecorationCallback.getGroupName(position);
        }
        return "";
    }

    private boolean isFirstInGroup(int position) {
        String name = getGroupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // An item heads a group when it is first in the list or its name differs from the name of
        // the previous item. Example: the names A, A, B give headers at positions 0 and 2.
        return position == 0 || !name.equals(getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Views with no known adapter position get no header space.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mSectionHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
                continue;
            }
            // The strip fills the gap that getItemOffsets reserved directly above the child's top.
            int bottom = child.getTop();
            int top = bottom - mSectionHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // This centres the text vertically. fm.top is negative, so with a height of 60, top
            // -22 and bottom 6 the baseline is 38px below the band's top.
            float baseline = top + (mSectionHeight - fm.bottom - fm.top) / 2;
            c.drawText(getGroupName(position), left + mTextLeft, baseline, mTextPaint);
        }
    }

    public interface GroupListener {
        String groupName(int position);
    }

    public abstract static class DecorationCallback {
        public abstract String getGroupName(int position);
    }
}
