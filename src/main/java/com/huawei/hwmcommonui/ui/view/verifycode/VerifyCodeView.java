/*
 * Six-box verification code input in which an EditText receives the typed characters and each
 * growth of its text is copied into six TextView boxes. A blinking cursor view is shown under the
 * next empty box. Deletions come through the key listener, which clears the last filled box at
 * most once per 100 ms and lowers lastInputContentLength. afterTextChanged compares the text
 * length with that counter, so only growth redraws the boxes. Once six or more characters are
 * present, the listener, if set, is told the input is complete.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.lang.reflect.Field;

/**
 * 验证码view
 * 只是一个简单的验证码输入控件
 * */
public class VerifyCodeView extends RelativeLayout {
    private static final String TAG = VerifyCodeView.class.getSimpleName();
    /**
     * The box count; the arrays and the six layout ids below must match it.
     */
    private static final int BOX_NUM = 6;

    private Context context;
    private EditText editText;
    private TextView[] textViews;
    private View[] cursors;
    private String inputContent;
    private InputCompleteListener inputCompleteListener;
    private int lastInputContentLength;
    /**
     * Only the most recently started cursor animation is kept, so dismissCursor cancels that one
     * whichever view it is given.
     */
    private ObjectAnimator cursorColorAnim;
    /**
     * Time of the last accepted delete, used for the 100 ms limit.
     */
    private long endTime;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        this.context = context;

        inflate(context, R.layout.hwmconf_view_verify_code, this);

        textViews = new TextView[BOX_NUM];
        textViews[0] = findViewById(R.id.verify_code_1);
        textViews[1] = findViewById(R.id.verify_code_2);
        textViews[2] = findViewById(R.id.verify_code_3);
        textViews[3] = findViewById(R.id.verify_code_4);
        textViews[4] = findViewById(R.id.verify_code_5);
        textViews[5] = findViewById(R.id.verify_code_6);

        cursors = new View[BOX_NUM];
        cursors[0] = findViewById(R.id.verify_code_cursor_1);
        cursors[1] = findViewById(R.id.verify_code_cursor_2);
        cursors[2] = findViewById(R.id.verify_code_cursor_3);
        cursors[3] = findViewById(R.id.verify_code_cursor_4);
        cursors[4] = findViewById(R.id.verify_code_cursor_5);
        cursors[5] = findViewById(R.id.verify_code_cursor_6);

        // The first box shows the blinking cursor before any input; this also ensures
        // cursorColorAnim is non-null before dismissCursor can run.
        showCursor(cursors[0]);

        initEditText();
    }

    /**
     * 初始化输入框
     * */
    private void initEditText() {
        editText = findViewById(R.id.verify_code_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saved so getEditContent returns the latest text; it stays null until the first
                // change.
                inputContent = editText.getText().toString();

                // 内容未增加时不处理
                if (lastInputContentLength >= inputContent.length()) {
                    return;
                }

                lastInputContentLength = inputContent.length();

                // 输入完毕，提供回调
                if (null != inputCompleteListener && inputContent.length() >= BOX_NUM) {
                    dismissCursor(cursors[BOX_NUM - 1]);
                    inputCompleteListener.inputComplete();
                }

                // Example: text "123" fills boxes 0–2, tints box 3 blue, and shows the cursor
                // under box 3.
                for (int i = 0; i < BOX_NUM; i++) {
                    if (i < inputContent.length()) {
                        dismissCursor(cursors[i]);

                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));
                        if (i < BOX_NUM - 1) {
                            textViews[i + 1].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                        }
                    } else if (i == inputContent.length()) {
                        showCursor(cursors[i]);
                    }
                }
            }
        });

        // 监听删除键
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Returns false so the EditText still performs its own deletion.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                deleteCode();
            }
            return false;
        });

        /*
         * Android sdk 21 及以下通过反射将光标设置为透明样式
         * */
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            HCLog.i(TAG, "set edit text cursor transparent");
            try {
                Field cursorRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorRes.setAccessible(true);
                cursorRes.set(editText, R.drawable.hwmconf_commonui_verify_code_cursor);
            } catch (NoSuchFieldException | IllegalAccessException exception) {
                HCLog.e(TAG, "set edit text cursor transparent error:" + exception.toString());
            }
        }
    }

    /**
     * 输入完成监听
     *
     * @param listener 监听
     * */
    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    /**
     * 当前输入内容
     *
     * @return 输入内容
     * */
    public String getEditContent() {
        return inputContent;
    }

    /**
     * 清空验证码
     * */
    public void clearCode() {
        // The afterTextChanged this triggers returns early because the length did not grow; the
        // counter is reset afterwards.
        editText.setText("");
        lastInputContentLength = 0;

        // Runs from the last box to the first so showCursor on box 0 is the final call and its
        // animation remains the tracked one.
        for (int i = BOX_NUM - 1; i >= 0; i--) {
            textViews[i].setText("");
            if (i == 0) {
                textViews[i].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                showCursor(cursors[i]);
            } else {
                textViews[i].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                dismissCursor(cursors[i]);
            }
        }
    }

    /**
     * 验证码删除键
     * */
    private void deleteCode() {
        long startTime = System.currentTimeMillis();

        // 限制删除频率，两次删除间隔需大于100ms
        for (int i = BOX_NUM - 1; i >= 0; i--) {
            // Clears the last non-empty box only if more than 100 ms have passed since the
            // previous accepted delete, e.g. deletes at 1000 ms and 1050 ms leave the second
            // ignored.
            if (textViews[i].getText().length() >= 1 && (startTime - endTime) > 100) {
                textViews[i].setText("");
                // Keeps the counter in step so the next typed character counts as growth.
                --lastInputContentLength;

                // The last box has no following box whose tint and cursor need resetting.
                if (i < BOX_NUM - 1) {
                    textViews[i + 1].setBackground(context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                    dismissCursor(cursors[i + 1]);
                    showCursor(cursors[i]);
                }
                endTime = startTime;
                break;
            }
        }
    }

    /**
     * 显示光标
     * */
    private void showCursor(View textView) {
        // Animates the cursor background from blue to transparent once per second, repeating; the
        // evaluator returns only the start or end value, so the cursor blinks halfway through
        // instead of fading.
        cursorColorAnim = ObjectAnimator.ofInt(textView, "backgroundColor", context.getResources().getColor(R.color.hwmconf_color_blue), context.getResources().getColor(R.color.hwmconf_transparent));
        cursorColorAnim.setDuration(1000);
        cursorColorAnim.setRepeatCount(ValueAnimator.INFINITE);
        cursorColorAnim.setRepeatMode(ValueAnimator.RESTART);
        cursorColorAnim.setEvaluator((fraction, startValue, endValue) -> {
            if (fraction <= 0.5f) {
                return startValue;
            } else {
                return endValue;
            }
        });
        cursorColorAnim.start();
    }

    /**
     * 去掉光标
     * */
    private void dismissCursor(View textView) {
        // Cancels the tracked animation, which may belong to a different cursor, then clears this
        // view's background.
        cursorColorAnim.cancel();
        textView.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_transparent));
    }

    public interface InputCompleteListener {
        /**
         * 输入完成监听
         * */
        void inputComplete();
    }
}
