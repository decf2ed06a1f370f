/*
 * Links an EditText with a clear button: the button shows only while the field has focus and holds
 * text, and a click empties the field. The mediator installs itself as the field's focus listener
 * and text watcher and as the button's click listener. It then forwards focus changes and
 * afterTextChanged to the optional listeners given at construction. Clicks pass through UiHook's
 * around advice before onClickBody runs. With setIsPort(true), each edit also keeps the text a
 * port number without a leading zero and no larger than 65535.
 */
package com.huawei.hwmcommonui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import java.text.Normalizer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 具有一键清空功能EditText的监听器
 *
 */

public class ClearableEditTextMediator implements View.OnFocusChangeListener,View.OnClickListener, TextWatcher {
    private static final char IP_FIRST_ZERO = '0';

    private static final int PORT_MAX_VALUE = 65535;

    /**
     * Static join point describing onClick, built once in the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private EditText mEditText;
    private View mClearButton;

    private View.OnFocusChangeListener mOnFocusChangeListener;

    private TextWatcher mOnTextChangeListener;

    private boolean isPort = false;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ClearableEditTextMediator.java", ClearableEditTextMediator.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.utils.ClearableEditTextMediator",
                        "android.view.View", "v", "", "void"), 66);
    }

    public void setIsPort(boolean isPort) {
        this.isPort = isPort;
    }


    /**
     * Views are looked up by id in container, and a missing view is simply not wired. onClickBody,
     * onFocusChange and afterTextChanged still use both views, so both ids must resolve.
     */
    public ClearableEditTextMediator(View container,
                                     int editText,
                                     int clearButton,
                                     View.OnFocusChangeListener onFocusChangeListener,
                                     TextWatcher onTextChangeListener) {

        mEditText = (EditText) container.findViewById(editText);
        mClearButton = container.findViewById(clearButton);

        if (mEditText != null) {
            mEditText.setOnFocusChangeListener(this);
            mEditText.addTextChangedListener(this);
        }

        if (mClearButton != null) {
            mClearButton.setOnClickListener(this);
        }

        mOnFocusChangeListener = onFocusChangeListener;
        mOnTextChangeListener = onTextChangeListener;

    }

    public ClearableEditTextMediator(View container,
                                     int editText,
                                     int clearButton) {
        this(container, editText, clearButton, null, null);
    }

    /**
     * The join point is received but not used; clearing the text also fires afterTextChanged
     * through the watcher.
     */
    static final void onClickBody(ClearableEditTextMediator mediator, View v, JoinPoint point) {
        mediator.mEditText.setText("");
        mediator.mClearButton.setVisibility(View.GONE);
    }

    // 点击事件经由UiHook切面处理后再执行清空
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, point};
            // The closure carries this, the view and the join point; onClickBody runs only if the
            // hook's advice invokes the closure.
            hook.aroundJoinClickPoint(new ClearableEditTextMediator$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the advice, checked or not, propagate unchanged
            // although onClick declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if ((!hasFocus) ||
                ((mEditText.getText().length() < 1))) {
            mClearButton.setVisibility(View.GONE);
        } else {
            mClearButton.setVisibility(View.VISIBLE);
        }

        // Forwarded after the button state is set, so the outer listener sees the updated
        // visibility.
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Port handling runs first, so the visibility check below sees the adjusted text; edits
        // made there fire this watcher again.
        if(isPort){
            portTextChanged(mEditText);
        }
        if ((s.length() > 0) &&
                mEditText.hasFocus()) {
            mClearButton.setVisibility(View.VISIBLE);
        } else {
            mClearButton.setVisibility(View.GONE);
        }

        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.afterTextChanged(s);
        }
    }
    /**
     * 处理端口号文本改变时要做的事情
     * @param textView 端口号输入框
     */
    private void portTextChanged(TextView textView) {
        CharSequence chars = textView.getText();
        // Empty text is left alone, which also ends the repeated pass caused by setText("") below.
        if ("".equals(chars.toString())) {
            return;
        }

        // 将字符串转换为整形
        try {
            String str = chars.toString();
            // Parsing uses the NFC-normalized string, while the leading-zero check below looks at
            // the raw characters.
            str = Normalizer.normalize(str, Normalizer.Form.NFC);
            int port = Integer.parseInt(str);
            // A leading zero is deleted in place: typing 0 leaves an empty field, and 080 becomes
            // 80.
            if (chars.charAt(0) == IP_FIRST_ZERO) {
                ((Editable) textView.getText()).replace(0, 1, "");
            } else if (port > PORT_MAX_VALUE) {
                // Values above the limit are replaced whole: 70000 becomes 65535.
                textView.setText("");
                textView.append(String.valueOf("" + PORT_MAX_VALUE));
            }
        } catch (NumberFormatException e) {
            // Text that does not parse loses its last character, so 80a becomes 80. A ten-digit
            // number too large for int also lands here: 9999999999 becomes 999999999, and the next
            // pass caps it at 65535.
            textView.setText("");
            textView.append(chars.subSequence(0, chars.length() - 1));
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
