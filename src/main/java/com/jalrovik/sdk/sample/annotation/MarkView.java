/*
 * Renders one toolbar button as a title above a bottom-centred icon. A checked flag picks between
 * a checked and an unchecked colour and drawable. Appearance and the starting state come from
 * styled attributes, and a tap calls toggle. setChecked repaints and notifies the single listener
 * only when the flag actually changes, so callers can repeat a state without triggering callbacks.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovik.sdk.sample.R;
import com.jalrovik.uikit.dialog.OnSingleClickListener;

public class MarkView extends RelativeLayout implements Checkable {

    private TextView titleTv;
    private ImageView iconIv;

    /**
     * Starts from the checkState attribute, which defaults to false.
     */
    private boolean checkState;
    /**
     * These defaults are overwritten in initView only when the styled attributes supply a
     * colour.
     */
    private ColorStateList checkedColor = ColorStateList.valueOf(Color.parseColor("#44B5FF"));
    /**
     * Null when the attribute is absent, so that state shows no icon.
     */
    private Drawable checkedDrawable;
    private ColorStateList uncheckColor = ColorStateList.valueOf(Color.parseColor("#4DFFFFFF"));
    private Drawable uncheckDrawable;

    private OnCheckStateChangedListener onCheckStateChangedListener;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_view, this);
        View rootView = findViewById(R.id.mark_view_root);
        titleTv = (TextView) findViewById(R.id.mark_view_title_iv);
        iconIv = (ImageView) findViewById(R.id.mark_view_icon_iv);

        // 获取自定义配置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarkView);
        CharSequence titleText = typedArray.getString(R.styleable.MarkView_titleText);
        checkState = typedArray.getBoolean(R.styleable.MarkView_checkState, false);
        if (typedArray.hasValue(R.styleable.MarkView_checkedTitleColor)) {
            checkedColor = typedArray.getColorStateList(R.styleable.MarkView_checkedTitleColor);
        }
        checkedDrawable = typedArray.getDrawable(R.styleable.MarkView_checkedIcon);
        if (typedArray.hasValue(R.styleable.MarkView_uncheckTitleColor)) {
            uncheckColor = typedArray.getColorStateList(R.styleable.MarkView_uncheckTitleColor);
        }
        uncheckDrawable = typedArray.getDrawable(R.styleable.MarkView_uncheckIcon);
        // Icon width and height default to WRAP_CONTENT when not given.
        int iconWidth = typedArray.getLayoutDimension(R.styleable.MarkView_iconWidth, LayoutParams.WRAP_CONTENT);
        int iconHeight = typedArray.getLayoutDimension(R.styleable.MarkView_iconHeight, LayoutParams.WRAP_CONTENT);
        int markType = typedArray.getInt(R.styleable.MarkView_markType, 0);
        typedArray.recycle();

        // 布局大小调整
        int rootWidth;
        int rootHeight;
        float textSize;
        // markType 0 gives a 54 by 50 dp root with 10 sp text. Any other value gives a compact 36
        // by 37 dp root with 8 sp text.
        if (markType == 0) {
            textSize = 10.0f;
            rootWidth = SizeConvert.dp2px(getContext(), 54.0f);
            rootHeight = SizeConvert.dp2px(getContext(), 50.0f);
        } else {
            textSize = 8.0f;
            rootWidth = SizeConvert.dp2px(getContext(), 36.0f);
            rootHeight = SizeConvert.dp2px(getContext(), 37.0f);
        }
        // These new LayoutParams replace whatever size the inflated layout gave the root.
        rootView.setLayoutParams(new LayoutParams(rootWidth, rootHeight));

        // 赋值
        titleTv.setText(titleText);
        titleTv.setTextSize(textSize);
        titleTv.setSingleLine(true);
        // A long title stays on one line and is shortened with an ellipsis in the middle.
        titleTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        LayoutParams iconParams = new LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(ALIGN_PARENT_BOTTOM);
        iconParams.addRule(CENTER_HORIZONTAL);
        iconIv.setLayoutParams(iconParams);

        // 切换checkedState显示
        updateColorIcon(checkState);

        // Every tap toggles, so tapping a checked view unchecks it and reports false to the
        // listener.
        setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MarkView.this.toggle();
            }
        });
    }

    public void setCheckedColor(ColorStateList checkedColor) {
        this.checkedColor = checkedColor;
        // Repaints only when the colour belongs to the current state; otherwise it shows at the
        // next state change.
        if (checkState) {
            titleTv.setTextColor(checkedColor);
        }
    }

    public void setUncheckColor(ColorStateList uncheckColor) {
        this.uncheckColor = uncheckColor;
        if (!checkState) {
            titleTv.setTextColor(uncheckColor);
        }
    }

    public void setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        if (checkState) {
            iconIv.setImageDrawable(checkedDrawable);
        }
    }

    public void setUncheckDrawable(Drawable uncheckDrawable) {
        this.uncheckDrawable = uncheckDrawable;
        if (!checkState) {
            iconIv.setImageDrawable(uncheckDrawable);
        }
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        // A call with the current state returns at once, with no repaint and no listener call.
        if (this.checkState != checked) {
            this.checkState = checked;
            updateColorIcon(checked);
            if (onCheckStateChangedListener != null) {
                onCheckStateChangedListener.onCheckedChange(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return this.checkState;
    }

    @Override
    public void toggle() {
        setChecked(!this.checkState);
    }

    public void setOnCheckStateChangedListener(OnCheckStateChangedListener onCheckStateChangedListener) {
        this.onCheckStateChangedListener = onCheckStateChangedListener;
    }

    private void updateColorIcon(boolean checked) {
        if (checked) {
            titleTv.setTextColor(checkedColor);
            iconIv.setImageDrawable(checkedDrawable);
        } else {
            titleTv.setTextColor(uncheckColor);
            iconIv.setImageDrawable(uncheckDrawable);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnCheckStateChangedListener {
        void onCheckedChange(MarkView markView, boolean isChecked);
    }
}
