/*
 * Implements a text-input dialog on top of BaseDialog: the package-private constructors inflate an
 * edit layout into the dialog container, and setters then style the title, alert line, head
 * message and input. A text watcher keeps the confirm button, taken from BaseDialog's button list,
 * disabled until the text reaches the minimum length, unless empty input is allowed. Showing
 * focuses the input and may raise the keyboard after a delay, while dismissing, touching the
 * dialog or pressing Enter hides it. A checkbox below the input and a history drop-down can be
 * added.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.adapter.DialogEditListAdapter;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogEditListItemClick;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.CustomSelectionActionModeCallback;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

import java.util.List;

/**
 * Edit Dialog
 *
 */
public class EditDialog extends BaseDialog {
    private TextView headMessage;

    private AutoCompleteTextView mEditText;

    private RelativeLayout mDialogLayout;

    private LinearLayout mAlertLayout;

    private TextView mTitle;

    private TextView mAlert;

    private EditDialogCheckbox mEditDialogCheckbox;

    /**
     * Minimum text length for the confirm button to be enabled; setMinLength only accepts values
     * above zero, so this never drops below 1.
     */
    private int mMinLength = 1;

    private ImageView mAlertImage;

    /**
     * When true, the text watcher leaves the buttons untouched, so confirm stays clickable even
     * with empty input.
     */
    private boolean mAllowInputNullable;

    /**
     * Read by the delayed task in show: false still focuses the input but does not raise the
     * keyboard.
     */
    private boolean showSoftInput = true;

    private DialogEditListAdapter dialogEditListAdapter;

    /**
     * Only forwards to BaseDialog and does not run init, so the view fields stay null with this
     * constructor.
     */
    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    /**
     * Creates a non-cancelable dialog without a cancel listener; the flag is set after init but
     * before any button exists, so it governs every later text change.
     */
    EditDialog(Context context, boolean isAllowInputNullable) {
        this(context, false, null);
        this.mAllowInputNullable = isAllowInputNullable;
    }

    private void init() {
        setContentView(mRootView);
        mDialogLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_edit, null);
        mEditText = mDialogLayout.findViewById(R.id.edit_dialog_edit_text_layout);
        // Moves the history drop-down 10 pixels below the input.
        mEditText.setDropDownVerticalOffset(10);
        headMessage = mDialogLayout.findViewById(R.id.edit_dialog_text_message);
        mAlertLayout = (LinearLayout) mDialogLayout.findViewById(R.id.conf_main_alert_layout);
        mEditText.addTextChangedListener(new EditDialogTextWatcher());
        mTitle = (TextView) mDialogLayout.findViewById(R.id.edit_dialog_text_title);
        mAlert = (TextView) mDialogLayout.findViewById(R.id.edit_dialog_text_alert);
        mAlertImage = (ImageView) mDialogLayout.findViewById(R.id.conf_main_page_one_create_conf_img);
        // The alert row starts hidden; setAlertRelativeLayoutVisibility is what shows it.
        mAlertLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 24 dp side margins and a 20 dp top margin, converted to pixels, with no bottom margin.
        layoutParams.setMargins(DensityUtil.dp2px(24), DensityUtil.dp2px(20), DensityUtil.dp2px(24), 0);
        mDialogLayout.setLayoutParams(layoutParams);
        mDialogContainer.addView(mDialogLayout, 0);

        // The adapter is attached empty; setEditHistory fills it later.
        dialogEditListAdapter = new DialogEditListAdapter(mContext);
        mEditText.setAdapter(dialogEditListAdapter);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    void setTitleSize(int resId) {
        // The dimension is read in pixels and converted to sp because the one-argument setTextSize
        // takes sp.
        mTitle.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(resId)));
    }

    void setTitleMargin(int left, int top, int right, int bottom) {
        // The cast requires the title's layout params to be RelativeLayout params; the margins are
        // applied as raw pixels.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mTitle.setLayoutParams(lp);
    }

    @Override
    public void setTitleColor(int resId) {
        mTitle.setTextColor(mContext.getResources().getColor(resId));
    }

    void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    public void setAlert(String alert) {
        mAlert.setText(alert);
    }

    void setAlertRelativeLayoutVisibility(int visibility) {
        mAlertLayout.setVisibility(visibility);
    }

    void setAlertSize(int resId) {
        mAlert.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(resId)));
    }

    void setAlertColor(int resId) {
        mAlert.setTextColor(mContext.getResources().getColor(resId));
    }

    void setAlertGravity(int gravity) {
        mAlert.setGravity(gravity);
    }

    void setAlertImageVisibility(int visibility) {
        mAlertImage.setVisibility(visibility);
    }

    void setDefaultValue(String defaultValue) {
        // setText fires the text watcher, so the confirm button state follows the default value
        // once buttons exist; the cursor is then put at the end.
        mEditText.setText(defaultValue);
        if (!TextUtils.isEmpty(defaultValue)) {
            mEditText.setSelection(defaultValue.length());
        }
    }

    void setInputColor(int resId) {
        mEditText.setTextColor(mContext.getResources().getColor(resId));
    }

    void setInputPosition(int gravity) {
        mEditText.setGravity(gravity);
    }

    void setInputSize(int resId) {
        mEditText.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(resId)));
    }

    void setHint(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * 获取提示语
     *
     */
    public String getHint() {
        return mEditText.getHint().toString();
    }

    /**
     * 获取输入文本
     *
     */
    public String getInput() {
        return mEditText.getText().toString();
    }

    /**
     * 设置最小输入长度以触发确定按钮，默认为1
     *
     */
    public void setMinLength(int minLength) {
        // Zero or negative values are ignored. Example: with 3, typing "ab" keeps confirm disabled
        // and "abc" enables it.
        if (minLength > 0) {
            this.mMinLength = minLength;
        }
    }

    /**
     * The cast requires the layout's input view to be a MultifunctionEditText; the numeric class
     * with the password variation makes the field take digits shown masked.
     */
    void setInputPassword() {
        ((MultifunctionEditText) mEditText).setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * 设置输入框类型
     *
     * @param inputType 输入框类型
     */
    public void setInputType(int inputType) {
        ((MultifunctionEditText) mEditText).setInputType(inputType);
    }

    /**
     * supportShowAndHideToggle 是否支持显示切换隐藏功能
     *
     * @param isSupport true表示支持
     */
    public void supportShowAndHideToggle(boolean isSupport) {
        ((MultifunctionEditText) mEditText).setShowAndHideMode(isSupport);
    }

    /**
     * 是否显示输入法
     *
     * @param isShowSoftInput 是否显示输入法
     */
    public void setShowSoftInput(boolean isShowSoftInput) {
        this.showSoftInput = isShowSoftInput;
    }

    /**
     * 设置下拉历史记录
     *
     * @param list 下拉历史记录数据
     * @param callback 下拉历史回调
     */
    public void setEditHistory(List<String> list, DialogEditListItemClick callback) {
        // Returns without changes when the list is null or empty or the callback is null, so an
        // earlier history stays in the adapter.
        if (list == null || list.isEmpty() || callback == null) {
            return;
        }
        dialogEditListAdapter.setList(list);
        dialogEditListAdapter.setCallback(callback);
    }

    void setHeadMessage(String msg) {
        // A blank message leaves the head message's text and visibility unchanged; a non-empty one
        // also makes it visible.
        if (headMessage == null || TextUtils.isEmpty(msg)) { // 添加空指针校验。
            return;
        }
        headMessage.setText(msg);
        headMessage.setVisibility(View.VISIBLE);
    }

    void setHeadMessageGravity(int gravity) {
        if (headMessage != null) {
            headMessage.setGravity(gravity);
        }
    }

    /**
     * 禁止输入框复制文本
     *
     */
    public void setForbidCopy() {
        mEditText.setCustomSelectionActionModeCallback(new CustomSelectionActionModeCallback());
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() == null) {
            return;
        }
        // Runs 300 ms after the dialog is shown, on the decor view's queue; the input requests
        // focus whether or not the keyboard is then raised.
        getWindow().getDecorView().postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                mEditText.requestFocus();
                if (showSoftInput) {
                    inputManager.showSoftInput(mEditText, 0);
                }
            }
        }, 300);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        hideSoftInput();
    }

    void unableConfirmButton() {
        // Acts only with exactly two buttons, treating the second as confirm and greying it out;
        // with any other count nothing changes here.
        if (buttons.size() == 2) {
            Button button = buttons.get(1);
            button.setEnabled(false);
            button.setTextColor(mContext.getResources().getColor(R.color.hwmconf_btn_style_color_unable_txt));
        }
    }

    /**
     * 设置最大输入长度
     *
     */
    public void setMaxLength(int maxLength) {
        // Replaces every filter on the input with this single length filter, so earlier filters
        // are dropped.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditText.setFilters(filters);
    }

    boolean ifAllowInputNullable() {
        return mAllowInputNullable;
    }

    void setAllowInputNullable(boolean isAllowInputNullable) {
        this.mAllowInputNullable = isAllowInputNullable;
    }

    void addCheckboxBelow(String text, boolean isChecked) {
        // Each call builds a new checkbox; isChecked reads only the latest one.
        mEditDialogCheckbox = new EditDialogCheckbox(text, isChecked);
        RelativeLayout checkboxLayout = mEditDialogCheckbox.getCheckboxContainer();
        ViewGroup viewGroup = (ViewGroup) checkboxLayout.getParent();
        // The container is detached from its inflated parent first, because a view that already
        // has a parent cannot be added to another.
        if (viewGroup != null) {
            viewGroup.removeView(checkboxLayout);
        }
        AutoCompleteTextView inputLayout = mEditText;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the checkbox 5 dp below the input, left-aligned with it, using the input's id as
        // anchor.
        layoutParams.topMargin = DensityUtil.dp2px(5);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, inputLayout.getId());
        layoutParams.addRule(RelativeLayout.BELOW, inputLayout.getId());
        checkboxLayout.setLayoutParams(layoutParams);
        mDialogLayout.addView(checkboxLayout);
    }

    /**
     * Returns false when no checkbox was added.
     */
    public boolean isChecked() {
        if (mEditDialogCheckbox != null) {
            return mEditDialogCheckbox.isChecked();
        }
        return false;
    }

    private class EditDialogCheckbox {
        private RelativeLayout mCheckboxContainer;

        private CheckBox mCheckBox;

        public EditDialogCheckbox(String text, boolean isChecked) {
            initCheckbox();
            setCheckboxText(text);
            setChecked(isChecked);
        }

        private void initCheckbox() {
            View checkBoxLayout = getLayoutInflater()
                    .inflate(R.layout.hwmconf_comui_dialog_checkbox, null);
            mCheckboxContainer = (RelativeLayout) checkBoxLayout.findViewById(R.id.checkbox_dialog_box_layout);
            mCheckBox = (CheckBox) checkBoxLayout.findViewById(R.id.checkbox_dialog_box);
        }

        private void setCheckboxText(String text) {
            mCheckBox.setText(text);
        }

        private void setChecked(boolean isCheck) {
            mCheckBox.setChecked(isCheck);
        }

        private boolean isChecked() {
            return mCheckBox.isChecked();
        }

        public RelativeLayout getCheckboxContainer() {
            return mCheckboxContainer;
        }
    }

    private class EditDialogTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Picks the second button when there are two and the only one when there is one; with
            // none or more than two, a detached Button gets the update, so no shown button
            // changes.
            if (!mAllowInputNullable) {
                Button button;
                if (buttons.size() == 2) {
                    button = buttons.get(1);
                } else if (buttons.size() == 1) {
                    button = buttons.get(0);
                } else {
                    button = new Button(getContext());
                }
                // Example: with the default minimum of 1, an empty field disables the button, and
                // one character enables it with the blue colour list.
                if (s.length() < mMinLength) {
                    button.setEnabled(false);
                    button.setTextColor(
                            mContext.getResources().getColor(R.color.hwmconf_btn_style_color_unable_txt));
                } else {
                    button.setEnabled(true);
                    button.setTextColor(
                            mContext.getResources().getColorStateList(R.color.hwmconf_btn_blue_txt_color));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 解决软键盘显示和隐藏问题
     *
     * @param event 触摸事件
     * @return 是否为触摸事件消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the dialog clears input focus and hides the keyboard before
        // default handling.
        if (mEditText != null) {
            mEditText.clearFocus();
        }
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    private void hideSoftInput(){
        if (getWindow() == null) {
            return;
        }
        // Posted so the keyboard is hidden after the current event, using the input's window
        // token.
        getWindow().getDecorView().post(() -> {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of Enter hide the keyboard; the key still goes through
        // normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            hideSoftInput();
        }
        return super.dispatchKeyEvent(event);
    }
}
