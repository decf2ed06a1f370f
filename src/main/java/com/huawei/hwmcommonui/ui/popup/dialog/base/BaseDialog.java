/*
 * Builds a dialog from a fixed container layout, with an optional title, an optional message and
 * at most two buttons added through addAction. An empty title or message is ignored, so those
 * views stay hidden. Each button click is wrapped in an AspectJ join point and passed to UiHook's
 * around advice as a closure whose run calls onButtonClicked. That method calls the listener with
 * the button's index, or dismisses the dialog when there is no listener. Only the constructors
 * that reach init inflate the views and set mContext; the (Context, int) constructor does neither.
 * isBaseDialogShowing is a plain flag written only by its setter.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.mapp.hccommonui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的dialog类，通过设置标题，内容以及按钮即可创建弹框
 *
 */
public class BaseDialog extends ShowInterceptDialog {

    /**
     * Static description of the button onClick execution, built once in the static initializer and
     * reused by Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private static void initClickJoinPoint() {
        Factory factory = new Factory("BaseDialog.java", BaseDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog$1",
                        "android.view.View", "v", "", "void"), 166);
    }

    private boolean isBaseDialogShowing;

    /**
     * The state array holds listener, dialog, button, view and join point in that order. run
     * ignores its own arguments and casts from state by index, so the array built in addAction
     * must keep this order.
     */
    private static class ClickClosure extends AroundClosure {
        public ClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            BaseDialog.onButtonClicked((ButtonParams.OnDialogButtonClick) this.state[0], (BaseDialog) this.state[1], (Button) this.state[2], (View) this.state[3], (JoinPoint) this.state[4]);
            return null;
        }
    }

    /**
     * BaseDialog布局-整体布局
     */
    protected LinearLayout mDialogContainer;

    private TextView mTitle;

    private TextView mMessage;

    private LinearLayout mDialogContentLayout;

    /**
     * Buttons in the order they were added; a button's index here is what the click listener
     * receives, 0 for the first.
     */
    protected final List<Button> buttons = new ArrayList<>();

    protected View mRootView;

    private View mLine;

    /**
     * Null until the first initButton call, which looks the container up and makes it visible.
     */
    protected LinearLayout mButtonContainer;

    protected Context mContext;

    protected String idFromJS;

    /**
     * Skips init and mContext, so the title, message and button views used elsewhere are never set
     * up.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The fixed base theme and cancel settings are applied, mContext is stored, and then init
     * builds the views.
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_mBaseDoalogTheme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        mContext = context;
        init();
    }

    public BaseDialog(Context context) {
        this(context, false, null);
    }

    private void init() {
        mRootView = getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_layout, null);
        mDialogContainer = mRootView.findViewById(R.id.dialog_container);
        setContentView(mRootView);

        // 基础内容布局插入到容器的最前面
        mDialogContentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_base, null);
        // 内容布局权重为1，占满剩余空间
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // A weight of 1 with zero height lets the content fill whatever the buttons leave. The
        // margins are 24dp left and right, 20dp top and 16dp bottom.
        lp.weight = 1;
        lp.setMargins(DensityUtil.dp2px(24), DensityUtil.dp2px(20), DensityUtil.dp2px(24), DensityUtil.dp2px(16));
        mDialogContentLayout.setLayoutParams(lp);
        // Index 0 places the content ahead of the container's existing children, above the button
        // area.
        mDialogContainer.addView(mDialogContentLayout, 0);

        // 默认没有标题
        mTitle = (TextView) mDialogContentLayout.findViewById(R.id.base_dialog_title);
        mTitle.setVisibility(View.GONE);

        mMessage = (TextView) mDialogContentLayout.findViewById(R.id.base_dialog_message);
        mLine = mRootView.findViewById(R.id.dialog_bottom_line);
        mMessage.setVisibility(View.GONE);
    }

    /**
     * A non-empty title becomes visible and also aligns the message to the start with a different
     * colour. A null or empty title leaves any earlier title unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        // 如果title为空，则不显示标题，只显示内容
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title.toString());
        mMessage.setGravity(Gravity.START);
        mMessage.setTextColor(mMessage.getResources().getColor(R.color.hwmconf_dialog_message_c2));
    }

    public void setMessage(String message) {
        // A null or empty message is ignored, keeping any earlier text and visibility.
        if (mMessage == null || TextUtils.isEmpty(message)) {
            return;
        }
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public String toString() {
        return mMessage.getText().toString();
    }

    /**
     * 获取当前的title
     *
     * @return String
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setMessageColor(int color) {
        mMessage.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置消息内容字体的大小
     *
     * @param size 字体大小
     */
    public void setMessageSize(int size) {
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 传入Gravity属性设置对齐方式
     *
     * @param gravity 对齐方式
     */
    public void setMessagePosition(int gravity) {
        mMessage.setGravity(gravity);
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * set title gravity
     *
     * @param gravity gravity
     */
    public void setTitleLayoutGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 获取JS传入的标识
     *
     * @return String
     */
    public String getIdFromJS() {
        return idFromJS;
    }

    /**
     * 设置JS传入的标识
     *
     * @param idFromJS 标识
     */
    public void setIdFromJS(String idFromJS) {
        this.idFromJS = idFromJS;
    }

    public void addAction(String text, int style, int id, final ButtonParams.OnDialogButtonClick listener) {
        // Empty text adds nothing. A third non-empty call throws, since buttons already holds two.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (buttons.size() == 2) {
            throw new IllegalArgumentException("only support two buttons in this style dialog.");
        }
        final Button button = initButton(text, style, id);
        // init button layout params
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        // initButton has already added the new button, so a size of 2 means this is the second
        // one. Example: the first call gives size 1, so the line is hidden and the button goes in
        // at child index 0; the second call gives size 2, so the line is shown and the button goes
        // in at index 2.
        mLine.setVisibility(buttons.size() == 2 ? View.VISIBLE : View.GONE);
        mButtonContainer.addView(button, (buttons.size() == 2 ? 2 : 0), lp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each click builds a fresh join point and hands the around advice a closure;
                    // the listener is reached only through that closure's run.
                    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                    UiHook aspect = UiHook.aspectOf();
                    Object[] state = {listener, BaseDialog.this, button, v, joinPoint};
                    aspect.aroundJoinClickPoint(new ClickClosure(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // Anything thrown, including checked throwables, escapes unwrapped through
                    // rethrow.
                    throw rethrow(throwable);
                }
            }
        });
    }

    private static void onButtonClicked(ButtonParams.OnDialogButtonClick listener, BaseDialog dialog, Button button, View v, JoinPoint joinPoint) {
        // Buttons added with a null listener simply close the dialog.
        if (listener != null) {
            listener.onClick(dialog, button, dialog.buttons.indexOf(button));
        } else {
            dialog.dismiss();
        }
    }

    // 不包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is unchecked and the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private Button initButton(String text, int buttonTheme, int buttonId) {
        if (mButtonContainer == null) {
            mButtonContainer = (LinearLayout) mRootView.findViewById(R.id.dialog_button_layout_bottom);
            mButtonContainer.setVisibility(View.VISIBLE);
        }
        Button button;
        // A theme of -1 selects the default transparent-background blue-text style; any other
        // value is used as the button's theme.
        if (buttonTheme != -1) {
            button = new Button(new ContextThemeWrapper(mContext, buttonTheme),
                null, 0);
            button.setAllCaps(false);
        } else {
            button = new Button(new ContextThemeWrapper(mContext, R.style.hwmconf_ClBtnTransBgBlueTxt),
                null, 0);
            button.setAllCaps(false);
        }
        // With the id -1, the first button gets the left id and the second the right id; any other
        // id is used as given.
        if (buttons.size() == 0) {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_left);
            }
        } else {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_right);
            }
        }
        // Without a unit, setTextSize takes the value in sp.
        button.setTextSize(16);
        button.setText(text);
        buttons.add(button);
        return button;
    }

    static {
        // Runs at class load, so clickJoinPoint exists before any button can be clicked.
        initClickJoinPoint();
    }

    /**
     * 获取dialog是否在显示状态
     *
     * @return boolean
     */
    public boolean isBaseDialogShowing() {
        return isBaseDialogShowing;
    }

    /**
     * 设置dialog是否正在显示
     *
     * @param baseDialogShowing boolean
     */
    public void setBaseDialogShowing(boolean baseDialogShowing) {
        isBaseDialogShowing = baseDialogShowing;
    }
}
