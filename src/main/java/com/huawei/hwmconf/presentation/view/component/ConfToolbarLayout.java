/*
 * A horizontal toolbar container that splits its width evenly among its visible children and lines
 * them up left to right. Measuring runs in two passes. The first measures each child at the equal
 * share, using the parent's modes, to find the largest natural width and height. The second
 * measures every visible child again at one common exact size. Layout places each visible child
 * after the previous one and stretches the last visible child to the right padding edge, so the
 * pixels left over by integer division stay covered. Gone children take no space in either step.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmlogger.HCLog;

public class ConfToolbarLayout extends ViewGroup {
    private static final String TAG = ConfToolbarLayout.class.getSimpleName();

    public ConfToolbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ConfToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfToolbarLayout(Context context) {
        super(context);
    }

    /**
     * 测量时设置每个button宽度相等
     *
     * @param widthMeasureSpec  The horizontal space requirements as imposed by the
     *                          parent. The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     * @param heightMeasureSpec The vertical space requirements as imposed by the
     *                          parent. The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();

        // 框架给该工具栏定的宽高模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // These sizes exclude padding, and the padding is added back when the final dimension is
        // set.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight;
        int widthLeave = widthSize;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom;

        // 该工具栏中的所有按钮
        int childCount = getChildCount();

        /**
         * 统计显示的按钮
         */
        int childCountNoneGone = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                childCountNoneGone++;
            }
        }

        /**
         * 每个按钮等分的宽
         */
        int itemWidth;
        // With no visible children the divisor would be zero, so the whole width is used as the
        // share.
        if (childCountNoneGone == 0) {
            itemWidth = widthLeave;
        } else {
            // Integer division drops the remainder. For example, 1000 px over 3 buttons gives 333
            // each, leaving 1 px for the last button to absorb in layout.
            itemWidth = widthLeave / childCountNoneGone;
        }

        int itemHeight = heightSize;
        int itemRealW = 0;
        int itemRealH = 0;

        /**
         * 测量每个按钮自身大小
         */
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                try {
                    // This first pass passes the parent's mode along with the share, so under
                    // AT_MOST or UNSPECIFIED a child may report a size other than the share. If
                    // measuring a child throws, the error is logged and the child's previous
                    // measured size is still read below.
                    measureChild(childView, View.MeasureSpec.makeMeasureSpec(itemWidth, widthMode),
                            View.MeasureSpec.makeMeasureSpec(heightSize, heightMode));
                } catch (Exception e) {
                    HCLog.e(TAG, "[onMeasureChild]: " + e.toString());
                }
                int w = childView.getMeasuredWidth();
                int h = childView.getMeasuredHeight();
                if (itemRealW <= w) {
                    itemRealW = w;
                }
                if (itemRealH <= h) {
                    itemRealH = h;
                }
            }
        }
        /**
         * 非精确模式时按钮取最大测量宽高
         */
        if (widthMode != MeasureSpec.EXACTLY) {
            // Only non-exact modes switch to the largest natural size; under EXACTLY the even
            // share and the given height are kept.
            itemWidth = itemRealW;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            itemHeight = itemRealH;
        }
        /**
         *设置每个button大小相等
         */
        handleChildMeasure(childCount, itemWidth, itemHeight);
        /**
         * 设置自身宽高
         */
        widthSize = (widthMode == MeasureSpec.EXACTLY ? widthSize : itemWidth * childCount)
                + paddingLeft + paddingRight;
        // In non-exact modes the size is rebuilt from the common item size. Height is one item
        // high. Width, set just above, is the full child count times the item width, with gone
        // children included. Padding is added back to both.
        heightSize = (heightMode == MeasureSpec.EXACTLY ? heightSize : itemHeight) + paddingTop + paddingBottom;

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * In this second pass every visible child gets the same exact width and height, which is what
     * makes the buttons equal; onLayout reads these measured sizes.
     */
    private void handleChildMeasure(int childCount, int itemW, int itemH) {
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                try {
                    childView.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY));
                } catch (Exception exception) {
                    HCLog.e(TAG, "[onMeasure]: " + exception.toString());
                }
            }
        }
    }

    /**
     * 底部工具栏
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // 定义位置坐标
        int leftW = getPaddingLeft();
        int topH = getPaddingTop();
        // The right edge inside the padding is the bound the last visible child is stretched to.
        int rightLeaveW = getWidth() - getPaddingRight();

        /**
         * 获取最后一个可视的view的位置
         */
        int lastPosition = childCount - 1;
        // The last index is the default. If every child is gone, the placing loop does nothing, so
        // the default is never used.
        for (int i = childCount - 1; i >= 0; i--) {
            View lastView = getChildAt(i);
            if (lastView.getVisibility() != GONE) {
                lastPosition = i;
                break;
            }
        }
        /**
         * 按从左到右顺序排列摆放每个button
         */
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                // Children are placed edge to edge from the left padding, each with its measured
                // width and height starting at the top padding.
                int leftR = leftW + childView.getMeasuredWidth();
                int topL = topH + childView.getMeasuredHeight();

                /**
                 * 最后一个可见按钮延伸到右边缘
                 */
                if (lastPosition == i) {
                    // Stretching the last visible child absorbs the division remainder. With 1000
                    // px and three 333 px children, the third spans from 666 to 1000.
                    leftR = rightLeaveW;
                }

                // 按照计算的参数排列子view
                childView.layout(leftW, topH, leftR, topL);
                // 为下一个子view准备参数
                leftW = leftR;
            }
        }

    }
}
