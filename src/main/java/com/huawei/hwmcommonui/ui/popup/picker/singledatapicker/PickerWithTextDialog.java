/*
 * Shows a full-width dialog at the bottom of the screen with a scrolling PickerView over a list of
 * strings, a title, a confirm button and left and right text labels. The constructor builds the
 * views and seeds the picker with the list and starting index only when both context and callback
 * are non-null; otherwise the instance stays inert and show and setCancelable do nothing.
 * Scrolling records the new index and asks the callback to rewrite the right label. A click on the
 * title or confirm passes through UiHook's aspect and the closure class into handleOnClick, which
 * reports the selection for confirm ids and then dismisses and destroys the dialog, so an instance
 * is used once.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.picker.timepicker.PickerView;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.mapp.hccommonui.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PickerWithTextDialog implements View.OnClickListener, PickerView.OnSelectListener {
    private Dialog mPickerDialog;

    private Callback mCallback;

    private PickerView mIntervalPicker;

    private TextView mChooseTitle;

    private TextView mChooseConfirm;

    private TextView mPickerLeftText;

    private TextView mPickerRightText;

    private List<String> mDataList;

    private int mCurrentIndex;

    private Context mContext;

    /**
     * Set true only at the end of a successful constructor; with a non-null mPickerDialog it gates
     * show and setCancelable.
     */
    private boolean mCanDialogShow = false;

    /**
     * Static description of the onClick execution, built once in ajc$preClinit and reused by every
     * JoinPoint that onClick creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public interface Callback {
        /**
         * 监听点击确定
         *
         * @param value        选择的时间字符串
         * @param currentIndex 当前时间的index
         */
        void onSelected(String value, int currentIndex);

        /**
         * Called from onSelect on every picker change with the right label, the whole list and the
         * new index, so the caller decides that label's text.
         */
        void handleRightTextChange(TextView mTextView, List<String> dataList, int currentIndex);

    }

    /**
     * 初始化时间选择器
     *
     * @param context      环境变量
     * @param dataList     时间列表
     * @param currentIndex 当前选择（高亮显示）时间的index
     * @param callback     时间选中、确定按钮点击的监听器
     */
    public PickerWithTextDialog(Context context, List<String> dataList, int currentIndex, Callback callback) {
        // Without a context or callback no views are built and mPickerDialog stays null, so
        // canShow returns false from then on.
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }
        this.mDataList = dataList;
        this.mCurrentIndex = currentIndex;
        this.mContext = context;
        this.mCallback = callback;
        // initView must run first because initData writes to mIntervalPicker, which initView looks
        // up.
        initView();
        initData();
        mCanDialogShow = true;
    }

    private void initView() {
        // requestWindowFeature has to come before setContentView, as Android rejects window
        // features requested after content is set.
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_cycle_interval);


        Window window = mPickerDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity, full width and wrapped height make the dialog sit as a sheet along
            // the screen's lower edge.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        mChooseTitle = mPickerDialog.findViewById(R.id.choose_title);
        // The title also listens for clicks; handleOnClick treats a title tap as a plain close
        // with no report.
        mChooseTitle.setOnClickListener(this);
        mChooseConfirm = mPickerDialog.findViewById(R.id.choose_confirm);
        mChooseConfirm.setOnClickListener(this);
        mIntervalPicker = mPickerDialog.findViewById(R.id.interval_picker);
        mIntervalPicker.setOnSelectListener(this);
        mPickerLeftText = mPickerDialog.findViewById(R.id.picker_left_text);
        mPickerRightText = mPickerDialog.findViewById(R.id.picker_right_text);
    }

    @Override
    public void onClick(View view) {
        // 点击事件经由 UiHook 的切面处理后再执行 handleOnClick
        try {
            // Packs this, the view and a new JoinPoint into a closure for UiHook's around-advice;
            // when the advice proceeds, the closure's run calls handleOnClick.
            UiHook.aspectOf().aroundJoinClickPoint(new PickerWithTextDialogOnClickClosure(new Object[]{this, view, Factory
                    .makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the advice threw, checked exceptions included, without wrapping
            // it.
            throw rethrow(throwable);
        }
    }

    static final void handleOnClick(PickerWithTextDialog this_, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Either confirm id reports the choice; any other id only closes. Example: after scrolling
        // to index 2, confirm calls onSelected(mDataList.get(2), 2).
        if (id != R.id.tv_confirm && id != R.id.choose_confirm) {

        } else {
            if (null != this_.mCallback) {
                this_.mCallback.onSelected(this_.mDataList.get(this_.mCurrentIndex), this_.mCurrentIndex);
            }
        }
        if (null != this_.mPickerDialog && this_.mPickerDialog.isShowing()) {
            this_.mPickerDialog.dismiss();
        }
        // destroy nulls mPickerDialog, so after any click show on this instance does nothing.
        this_.destroy();
    }

    @Override
    public void onSelect(View view, String text, int index) {
        // Keeps the index current so a later confirm reports the latest scroll position rather
        // than the starting one.
        mCurrentIndex = index;
        mCallback.handleRightTextChange(mPickerRightText, mDataList, index);
    }

    private void initData() {
        mIntervalPicker.setDataList(mDataList);
        mIntervalPicker.setSelected(mCurrentIndex, null);
    }

    /**
     * 显示时间选择器
     */
    public void show() {
        // Does nothing after a failed construction or after destroy.
        if (!canShow()) {
            return;
        }
        mPickerDialog.show();
    }

    public void setTitle(String title) {
        mChooseTitle.setText(title);
    }

    public void setLeftText(String leftText) {
        mPickerLeftText.setText(leftText);
    }


    public void setRightText(String rightText) {

        // 判空，防止数组越界
        if (mDataList == null) {
            return;
        }
        // Skips when the index is out of range; with three items, index 3 returns and leaves the
        // label unchanged.
        if (mCurrentIndex < 0 || mCurrentIndex >= mDataList.size()) {
            return;
        }
        // The right text appears only while the selected item is all digits: an item "15" shows
        // rightText, an item "Never" clears the label.
        if (!TextUtils.isDigitsOnly(mDataList.get(mCurrentIndex))) {
            mPickerRightText.setText("");
        } else {
            mPickerRightText.setText(rightText);
        }
    }

    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    /**
     * 设置点击外部是否让对话框消失
     *
     * @param enable true 消失  false：不消失
     */
    public void setCancelable(boolean enable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(enable);
    }

    /**
     * 资源释放
     */
    public void destroy() {
        // A second call finds mPickerDialog null and skips, so the picker's onDestroy runs at most
        // once.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mIntervalPicker.onDestroy();
        }
    }

    private static void ajc$preClinit() {
        // Builds, at class initialisation, the static join point for onClick(View) that onClick
        // reads.
        Factory factory = new Factory("PickerWithTextDialog.java", PickerWithTextDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.PickerWithTextDialog", "android.view.View", "view", "", "void"), 119);
    }

    /**
     * The cast to T is erased, so any Throwable leaves unchecked; the RuntimeException return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
