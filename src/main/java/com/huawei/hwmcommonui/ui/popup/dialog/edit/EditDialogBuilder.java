package com.huawei.hwmcommonui.ui.popup.dialog.edit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogEditListItemClick;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * EditDialog构造类
 *
 */
public class EditDialogBuilder {

    private static final String TAG = EditDialogBuilder.class.getSimpleName();

    private EditDialog mDialog;

    private boolean isApkDebugAble = false;

    /**
     * 构造
     *
     * @param context 上下文
     * @param inputAllowEmpty the variable used to input allow empty
     */
    public EditDialogBuilder(Context context, boolean inputAllowEmpty) {
        mDialog = new EditDialog(context, inputAllowEmpty);
        // Read once here; setAntiScreenshot relies on this value.
        isApkDebugAble = isApkDebugAble(context);
    }

    /**
     * 构造
     *
     * @param context 上下文
     */
    public EditDialogBuilder(Context context) {
        this(context, false);
    }

    private boolean isApkDebugAble(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setTitle(String title) {
        mDialog.setTitle(title);
        return this;
    }

    /**
     * 设置提示文本
     *
     * @param alert 提示文本
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAlert(String alert) {
        mDialog.setAlert(alert);
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param colorId 颜色
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setTitleColor(int colorId) {
        mDialog.setTitleColor(colorId);
        return this;
    }

    /**
     * 设置提示文本颜色
     *
     * @param colorId 颜色
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAlertColor(int colorId) {
        mDialog.setAlertColor(colorId);
        return this;
    }

    /**
     * 设置标题字体大小
     *
     * @param size 字体大小
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setTitleSize(int size) {
        mDialog.setTitleSize(size);
        return this;
    }

    /**
     * 设置文本边距
     *
     * @param leftMargin 左边距
     * @param topMargin 上边距
     * @param rightMargin 右边距
     * @param bottomMargin 下边距
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setTitleMargin(int leftMargin, int topMargin,
                                            int rightMargin, int bottomMargin) {
        mDialog.setTitleMargin(leftMargin, topMargin, rightMargin, bottomMargin);
        return this;
    }

    /**
     * 设置提示字体大小
     *
     * @param size 字体大小
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAlertSize(int size) {
        mDialog.setAlertSize(size);
        return this;
    }

    /**
     * 设置提示布局可见性
     *
     * @param visibility 可见性
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAlertRelativeLayoutVisibility(int visibility) {
        mDialog.setAlertRelativeLayoutVisibility(visibility);
        return this;
    }

    /**
     * 设置输入框字体颜色
     *
     * @param colorId 颜色
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setInputColor(int colorId) {
        mDialog.setInputColor(colorId);
        return this;
    }

    /**
     * 设置是否响应返回按钮
     *
     * @param cancelable 是否响应按钮
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击外部区域是否取消
     *
     * @param cancelable 点击外部区域是否取消
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置标题位置
     *
     * @param gravity 控件位置
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setTitlePosition(int gravity) {
        mDialog.setTitleGravity(gravity);
        return this;
    }

    /**
     * 设置提示文本位置
     *
     * @param gravity 控件位置
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAlertPosition(int gravity) {
        mDialog.setAlertGravity(gravity);
        return this;
    }

    /**
     * setAlertImageVisibility
     *
     * @param visibility visibility
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAlertImageVisibility(int visibility) {
        mDialog.setAlertImageVisibility(visibility);
        return this;
    }

    /**
     * 设置输入文本位置
     *
     * @param gravity 控件位置
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setInputPosition(int gravity) {
        mDialog.setInputPosition(gravity);
        return this;
    }

    /**
     * 设置输入文本大小
     *
     * @param size 文本大小
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setInputSize(int size) {
        mDialog.setInputSize(size);
        return this;
    }

    /**
     * 设置输入提示语
     *
     * @param hint 输入提示语
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setHint(String hint) {
        mDialog.setHint(hint);
        return this;
    }

    /**
     * 设置输入框ID
     *
     * @param idFromJs id
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setIdFromJS(String idFromJs) {
        mDialog.setIdFromJS(idFromJs);
        return this;
    }

    /**
     * 设置是否禁止截屏
     *
     * @param isAntiScreenshot true表示禁止
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAntiScreenshot(boolean isAntiScreenshot) {
        // Debuggable builds never get FLAG_SECURE, so screenshots of them always work; the
        // requested value is overwritten.
        if (isApkDebugAble) {
            isAntiScreenshot = false;
        } else {
            HCLog.i(TAG, "not debug");
        }
        // Changes nothing if the dialog has no window yet.
        if (mDialog.getWindow() != null) {
            if (isAntiScreenshot) {
                mDialog.getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        return this;
    }

    /**
     * 设置button事件
     *
     * @param buttonText 按钮文本
     * @param listener 按钮点击回调
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder addAction(String buttonText, ButtonParams.OnDialogButtonClick listener) {
        // A style of -1 and an ID of -1 are forwarded as the defaults.
        return addAction(buttonText, -1, listener);
    }

    /**
     * 设置button事件
     *
     * @param buttonText 按钮文本
     * @param buttonStyle 按钮风格
     * @param listener 按钮点击回调
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder addAction(String buttonText,
                                       int buttonStyle, ButtonParams.OnDialogButtonClick listener) {
        return addAction(buttonText, buttonStyle, -1, listener);
    }

    /**
     * 设置button事件
     *
     * @param buttonText 按钮文本
     * @param buttonStyle 按钮风格
     * @param buttonId 按钮ID
     * @param listener 按钮点击回调
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder addAction(String buttonText, int buttonStyle,
                                       int buttonId, ButtonParams.OnDialogButtonClick listener) {
        mDialog.addAction(buttonText, buttonStyle, buttonId, listener);
        // Adding a button with empty input disables confirm right away, because the text watcher
        // only runs when the text changes. Call setDefaultValue before addAction, or confirm stays
        // disabled even though the field holds text.
        if (!mDialog.ifAllowInputNullable() && TextUtils.isEmpty(mDialog.getInput())) {
            mDialog.unableConfirmButton();
        }
        return this;
    }

    /**
     * 设置输入框为密码模式
     *
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setInputTypePassword() {
        mDialog.setInputPassword();
        return this;
    }

    /**
     * 设置输入框类型
     *
     * @param inputType 输入框类型
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setInputType(int inputType) {
        mDialog.setInputType(inputType);
        return this;
    }

    /**
     * 设置默认输入值
     *
     * @param defaultValue 默认值
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setDefaultValue(String defaultValue) {
        // Null or empty defaults are skipped, so any earlier text stays in the field.
        if (!TextUtils.isEmpty(defaultValue)) {
            mDialog.setDefaultValue(defaultValue);
        }
        return this;
    }

    /**
     * 设置最大输入长度
     *
     * @param maxLength 最大输长度
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setMaxLength(int maxLength) {
        mDialog.setMaxLength(maxLength);
        return this;
    }

    /**
     * 设置最小输入长度以触发确定按钮，默认为1
     *
     * @param minLength 最小输入长度
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setMinLength(int minLength) {
        mDialog.setMinLength(minLength);
        return this;
    }

    /**
     * 设置是否允许输入为空
     *
     * @param isAllowInputNullable 若为true,则按钮始终可点,否则必须保证输入大于0
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setAllowInputNullable(boolean isAllowInputNullable) {
        // Only the flag changes here; the current enabled state of the button is left as it is
        // until the text changes next.
        mDialog.setAllowInputNullable(isAllowInputNullable);
        return this;
    }

    /**
     * 添加一个Checkbox在输入框的下边
     *
     * @param text checkbox显示的文本
     * @param isChecked checkbox默认选中状态
     * @return EditDialogBuilder
     */
    public EditDialogBuilder addCheckboxBelow(String text, boolean isChecked) {
        mDialog.addCheckboxBelow(text, isChecked);
        return this;
    }

    /**
     * supportShowAndHideToggle 是否支持显示切换隐藏功能
     *
     * @param isSupport true表示支持
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder supportShowAndHideToggle(boolean isSupport) {
        mDialog.supportShowAndHideToggle(isSupport);
        return this;
    }

    /**
     * setShowInput 是否显示键盘
     *
     * @param isShow True表示显示键盘
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setShowInput(boolean isShow) {
        mDialog.setShowSoftInput(isShow);
        return this;
    }

    /**
     * 设置输入历史下拉列表
     *
     * @param list 下拉列表
     * @param callback 下拉列表点击回调
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setEditHistory(List<String> list, DialogEditListItemClick callback) {
        mDialog.setEditHistory(list, callback);
        return this;
    }

    /**
     * 禁止输入文本进行复制
     *
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setForbidCopy() {
        mDialog.setForbidCopy();
        return this;
    }

    /**
     * 设置前置标题
     *
     * @param msg 前置标题
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setHeadMessage(String msg) {
        mDialog.setHeadMessage(msg);
        return this;
    }

    /**
     * 设置前置标题位置
     *
     * @param gravity 位置
     * @return 返回EditDialogBuilder
     */
    public EditDialogBuilder setHeadMessagePosition(int gravity) {
        mDialog.setHeadMessageGravity(gravity);
        return this;
    }

    /**
     * show dialog
     *
     * @return 返回EditDialog
     */
    public EditDialog show() {
        if (null != mDialog) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * dismiss dialog
     */
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }
}
