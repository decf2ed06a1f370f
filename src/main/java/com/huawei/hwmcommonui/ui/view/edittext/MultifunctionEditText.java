/*
 * Draws up to two icon buttons inside the right end of an auto-complete text field. One is a clear
 * button; the other is a slot at the far edge shared by a drop-down arrow, an up arrow and a
 * password show/hide eye. Icons are bitmaps rendered once in init and painted in onDraw, after
 * which measurePadding resizes the right padding to fit the buttons currently shown. Focus
 * changes, text changes and popup dismissal set the visibility flags. onTouchEvent hit-tests the
 * same regions and acts only on ACTION_UP: it clears the text, toggles masking, or opens and
 * closes the suggestion list.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.mapp.hccommonui.R;

/**
 * 创建有下拉按钮，清空按钮，显示隐藏按钮的EditText
 */
public class MultifunctionEditText extends AppCompatAutoCompleteTextView implements AutoCompleteTextView.OnDismissListener {

    /**
     * Pixel sizes from dimension resources, used when the matching attribute is absent or resolves
     * to 0.
     */
    private final int defaultButtonPadding= getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);//按钮与按钮间距

    private final int defaultButtonPaddingRight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);//按钮与边间距

    private final int defaultButtonWidth = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_20);//按钮直径

    private static final int DEFAULT_CLEAR_RES = R.drawable.hwmconf_comui_edittext_clear;

    private static final int DEFAULT_VISIBLE_RES = R.drawable.hwmconf_commonui_pwd_view;

    private static final int DEFAULT_INVISIBLE_RES = R.drawable.hwmconf_commonui_pwd_hide;

    private static final int DEFAULT_DROP_DOWN = R.drawable.hwmconf_commonui_account_arrow_down;

    private static final int DEFAULT_ARROW_UP = R.drawable.hwmconf_commonui_account_arrow_up;

    private Bitmap mBitmapClear;

    private Bitmap mBitmapVisible;

    private Bitmap mBitmapInvisible;

    private Bitmap mBitmapDropDown;

    private Bitmap mBitmapArrowUp;

    private Paint mPaint;

    private int mBtnPadding = 0;

    private int mBtnPaddingRight = 0;

    private int mBtnWidth = 0;

    private int mClearResId = 0;

    private int mVisibleResId = 0;

    private int mInvisibleResId = 0;

    private int mDropDownResId = 0;

    private int mArrowUpResId = 0;

    private boolean mShowAndHideMode = false; // true 密码形态，false 用户名形态

    /**
     * True while the text is shown unmasked. Seeded from the input type in init and setInputType,
     * and flipped by the eye button.
     */
    private boolean isPasswordVisible = false;

    private boolean clearBtnVisible = false; // clear button visibility

    private boolean dropDownBtnVisible = false;

    private boolean arrowUpBtnVisible = false;

    /**
     * Right padding currently applied to the text. measurePadding compares against it so
     * setPadding runs only when the value changes.
     */
    private int mTextPaddingRight;

    public MultifunctionEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        // Without attributes, every resource id stays 0, so createBitmap falls back to the
        // defaults, and the right spacing stays 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MultifunctionEditText);
            mClearResId = ta.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_clearDrawable,
                DEFAULT_CLEAR_RES);
            mVisibleResId = ta.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_visibleDrawable,
                DEFAULT_VISIBLE_RES);
            mInvisibleResId = ta.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_invisibleDrawable,
                DEFAULT_INVISIBLE_RES);
            mDropDownResId = ta.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_drop_downDrawable,
                DEFAULT_DROP_DOWN);
            mArrowUpResId = ta.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_arrow_upDrawable,
                DEFAULT_ARROW_UP);
            this.mBtnWidth = ta.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnWidth,
                defaultButtonWidth);
            this.mBtnPadding = ta.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnSpacing,
                defaultButtonPadding);
            this.mBtnPaddingRight = ta.getDimensionPixelSize(
                R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnSpacing_right, defaultButtonPaddingRight);
            this.mShowAndHideMode = ta.getBoolean(R.styleable.hwmconf_MultifunctionEditText_hwmconf_showAndHideMode, false);
            ta.recycle();
        }

        // Each icon is rasterized once here. drawBitmap later scales it into a mBtnWidth square.
        mBitmapClear = createBitmap(context, mClearResId, DEFAULT_CLEAR_RES);
        mBitmapVisible = createBitmap(context, mVisibleResId, DEFAULT_VISIBLE_RES);
        mBitmapInvisible = createBitmap(context, mInvisibleResId, DEFAULT_INVISIBLE_RES);
        mBitmapDropDown = createBitmap(context, mDropDownResId, DEFAULT_DROP_DOWN);
        mBitmapArrowUp = createBitmap(context, mArrowUpResId, DEFAULT_ARROW_UP);

        // some styleable attributes may not be set
        if (this.mBtnPadding == 0) {
            this.mBtnPadding = defaultButtonPadding;
        }
        if (this.mBtnWidth == 0) {
            this.mBtnWidth = defaultButtonWidth;
        }

        // 取按钮区域的宽度（text最右往左绘制按钮，到getWidth-mTextPaddingRight时绘制nextBtn）
        this.mTextPaddingRight = this.mBtnPadding * 2 + mBtnPaddingRight + this.mBtnWidth * 2;
        isPasswordVisible = isTextVisible(getInputType());

        // This view is its own dismiss listener, so onDismiss runs whenever the suggestion popup
        // closes.
        setOnDismissListener(this);

        setFocusableInTouchMode(true);
    }

    /**
     * Example with a 40px button and 32px spacing. Drop-down plus clear gives 40 + 32/3 = 50, then
     * 50 + 40 + 32 = 122, plus the right spacing. Clear alone gives 40 + 10 = 50, plus the right
     * spacing. No buttons gives 0.
     */
    private void measurePadding() {
        int mTextPaddingRightTemp = 0;
        if (arrowUpBtnVisible || dropDownBtnVisible ||
                (mShowAndHideMode && !TextUtils.isEmpty(getText()))) {
            mTextPaddingRightTemp = this.mBtnWidth + this.mBtnPadding / 3;
        }
        if (clearBtnVisible) {
            // The first button gets a third of the spacing as its margin. A second button gets the
            // full spacing between the two.
            mTextPaddingRightTemp += this.mBtnWidth + (mTextPaddingRightTemp == 0 ? this.mBtnPadding / 3 : this.mBtnPadding);
            mTextPaddingRightTemp += mBtnPaddingRight;
        }
        // This runs from onDraw, so setPadding is guarded to avoid resetting padding on every
        // frame when nothing changed.
        if (mTextPaddingRightTemp != mTextPaddingRight) {
            mTextPaddingRight = mTextPaddingRightTemp;
            setPadding(getPaddingLeft(), getPaddingTop(), mTextPaddingRight, getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawButtons(canvas);
        // Padding is updated after drawing, so a change in visible buttons shows up on the
        // following layout pass.
        measurePadding();
    }

    /**
     * The up arrow, drop-down arrow and eye all draw into the same rightmost slot. The clear
     * button is painted last.
     */
    private void drawButtons(Canvas canvas) {
        // draw button
        if (arrowUpBtnVisible) {
            drawVisibleButton(1.0F, canvas, mBitmapArrowUp);
        }
        if (dropDownBtnVisible) {
            drawVisibleButton(1.0F, canvas, mBitmapDropDown);
        }
        if (mShowAndHideMode && !TextUtils.isEmpty(getText())) {
            drawVisibleButton(1.0F, canvas, isPasswordVisible ? mBitmapVisible : mBitmapInvisible);
        }
        if (clearBtnVisible) {
            drawClearButton(1.0F, canvas);
        }
    }

    private void drawClearButton(float scale, Canvas canvas) {
        // Adding getScrollX keeps the icon fixed at the visible right edge while the text scrolls.
        // In show/hide mode it moves left by one button plus one spacing. For example, width 400,
        // spacing 32, button 40 and right spacing 0 give right 328 and left 288.
        int rightAddMax = (int) ((getWidth() + getScrollX()) - (mShowAndHideMode ? mBtnPadding + mBtnWidth : 0) - mBtnPaddingRight - (mBtnWidth * (1 - scale)) / 2);
        int right = rightAddMax;
        int left = (int) (right - mBtnWidth * scale);
        // Vertically centred: top is half the height left over after the button.
        int top = (int) ((getHeight() - mBtnWidth * scale) / 2);
        int bottom = (int) (top + (mBtnWidth * scale));
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, rect, mPaint);
    }

    private void drawVisibleButton(float scale, Canvas canvas, Bitmap bitmap) {
        if (bitmap == null || canvas == null) {
            return;
        }

        // With scale 1.0 the (1 - scale) term is 0, so the slot's right edge is the visible right
        // edge minus the right spacing.
        int right = (int) (getWidth() + getScrollX() - (mBtnWidth * (1 - scale)) / 2);
        int rightValue = right - mBtnPaddingRight;
        int top = (int) ((getHeight() - mBtnWidth * scale) / 2);
        int leftValue = (int) (rightValue - mBtnWidth * scale);
        int bottomValue = (int) (top + (mBtnWidth * scale));
        Rect rect = new Rect(
            leftValue,
            top,
            rightValue,
            bottomValue);
        canvas.drawBitmap(bitmap, null, rect, mPaint);
    }

    /**
     * False when no adapter is set or it has no items. This decides whether the drop-down arrow
     * may appear.
     */
    private boolean listNotEmpty() {
        if (getAdapter() == null) {
            return false;
        }

        return getAdapter().getCount() != 0;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // With empty text, the flags are left as they were and no redraw is requested.
        if (getText() == null || getText().length() <= 0) {
            return;
        }

        this.arrowUpBtnVisible = false;

        // Focused text shows the clear button. Unfocused text shows the drop-down arrow instead,
        // and only if there are suggestions.
        if (focused) {
            clearBtnVisible = true;
            dropDownBtnVisible = false;
        } else {
            clearBtnVisible = false;
            dropDownBtnVisible = listNotEmpty();
        }
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // With text, focus shows clear; without focus, the drop-down shows if suggestions exist.
        // Empty text never shows clear, but shows the drop-down when suggestions exist.
        boolean isListNotEmpty = listNotEmpty();
        this.arrowUpBtnVisible = false;
        if (text.length() > 0) {
            if (isFocused()) {
                dropDownBtnVisible = false;
                clearBtnVisible = true;
            } else if (isListNotEmpty) {
                dropDownBtnVisible = true;
                clearBtnVisible = false;
            } else {
                dropDownBtnVisible = false;
                clearBtnVisible = false;
            }
        } else {
            if (isListNotEmpty) {
                dropDownBtnVisible = true;
            } else {
                dropDownBtnVisible = false;
            }
            clearBtnVisible = false;
        }
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean clearTouched = false;
        float touchXPosition = event.getX();
        if (clearBtnVisible) {
            // Hit zones use view coordinates, with no scroll offset. The clear zone is one button
            // plus one spacing wide, ends where the drawn clear icon ends, and only counts while
            // focused.
            int clearRight = getWidth() - (mShowAndHideMode ? mBtnPadding + mBtnWidth : 0) - mBtnPaddingRight;
            int clearLeft = clearRight - mBtnWidth - mBtnPadding;
            clearTouched = touchXPosition > clearLeft && touchXPosition < clearRight && isFocused();
        }

        // One zone at the right edge serves the eye, the drop-down arrow and the up arrow. The eye
        // zone is live whenever show/hide mode is on, even with empty text.
        int right = getWidth() - mBtnPaddingRight;
        int left = right - mBtnWidth - mBtnPadding;
        boolean visibleTouched = touchXPosition > left && touchXPosition < right && mShowAndHideMode;
        boolean dropDownTouched = touchXPosition > left && touchXPosition < right && dropDownBtnVisible;
        boolean arrowUpTouched = touchXPosition > left && touchXPosition < right && arrowUpBtnVisible;
        // A touch in any active zone returns true for every action without reaching the default
        // handling. The button's action itself fires once, on ACTION_UP.
        boolean btnTouched = clearTouched || arrowUpTouched || dropDownTouched || visibleTouched;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            doBtnTouched(clearTouched, visibleTouched, dropDownTouched, arrowUpTouched);
        }

        if (btnTouched) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void doBtnTouched(boolean clearTouched, boolean visibleTouched,
                              boolean dropDownTouched, boolean arrowUpTouched) {
        // Checked in priority order, so at most one action runs per tap. Clearing also removes any
        // error shown.
        if (clearTouched) {
            setError(null);
            // setText triggers onTextChanged, which hides the clear button for the now empty text.
            setText("");
            return;
        }

        if (visibleTouched) {
            if (isPasswordVisible) {
                isPasswordVisible = false;
                // Swapping the transformation method changes only how the text is displayed, not
                // the input type. The cursor is then moved to the end.
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isPasswordVisible = true;
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            setSelection(getText() != null ? getText().length() : 0);
            invalidate();
            return;
        }

        if (dropDownTouched) {
            // The keyboard is hidden before the list opens. The up arrow replaces the drop-down
            // arrow only when the list has items.
            hideSoftInput();
            if (listNotEmpty()) {
                this.showDropDown();
                dropDownBtnVisible = false;
                arrowUpBtnVisible = true;
            }
            invalidate();
            return;
        }

        if (arrowUpTouched) {
            dropDownBtnVisible = true;
            arrowUpBtnVisible = false;
            this.dismissDropDown();
            invalidate();
        }
    }

    /**
     * A resource id of 0 means unset and falls back to the default. The drawable is painted at its
     * intrinsic size into an ARGB bitmap.
     */
    private Bitmap createBitmap(Context context, int resId, int defResId) {
        int realResId = resId == 0 ? defResId : resId;
        Drawable drawable = ContextCompat.getDrawable(context, realResId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // The typeface is reset after the type change, and the visible state is re-read from the
        // new type.
        setTypeface(Typeface.DEFAULT);
        this.isPasswordVisible = isTextVisible(type);
    }

    /**
     * True only when both the 0x80 and 0x10 bits are set in the type.
     */
    private boolean isTextVisible(int inputType) {
        return (inputType & 0x80) != 0 && (inputType & 0x10) != 0 && (inputType & 0x90) != 0
            && (inputType & 0xe0) != 0;
    }

    /**
     * Only sets the flag; nothing is redrawn or re-padded until the next draw.
     */
    public void setShowAndHideMode(boolean showAndHideMode) {
        this.mShowAndHideMode = showAndHideMode;
    }

    @Override
    public void onDismiss() {
        // Flags are recomputed 100 ms after the popup closes. Focused with text shows clear, and
        // focused but empty shows the drop-down when suggestions exist. Unfocused hides clear and
        // shows the drop-down only when suggestions exist; otherwise the drop-down flag keeps its
        // value.
        this.postDelayed(() -> {
            this.arrowUpBtnVisible = false;
            if (isFocused()) {
                if (!TextUtils.isEmpty(getText())) {
                    this.clearBtnVisible = true;
                } else if (listNotEmpty()) {
                    this.dropDownBtnVisible = true;
                } else {
                    this.clearBtnVisible = false;
                    this.dropDownBtnVisible = false;
                }
            } else {
                this.clearBtnVisible = false;
                if (listNotEmpty()) {
                    this.dropDownBtnVisible = true;
                }
            }
            invalidate();
        }, 100);
    }

    private void hideSoftInput() {
        // Posted, so the keyboard is hidden on a later pass of the UI message queue, using this
        // view's window token.
        this.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
        });
    }
}
