/*
 * Shows a full-width dialog at the bottom of the screen with a title, a confirm button and one
 * PickerView over a list of strings. With a non-null context and callback the constructor builds
 * the views and seeds the picker with the list and starting index; otherwise the instance stays
 * inert. Scrolling only records the current index. Clicks go through UiHook's aspect and the
 * closure class into handleOnClick, which reports the selection on confirm and dismisses the
 * dialog without destroying it, so the same instance can be shown again until destroy is called.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.app.Dialog;
import android.content.Context;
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

public class SingleDataPickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    private Dialog mPickerDialog;

    private Callback mCallback;

    private PickerView mCommonPicker;

    private TextView titleTv;

    private TextView confirmTv;

    private List<String> mDataList;

    private int mCurrentIndex;

    private Context mContext;

    /**
     * Set true only after a successful constructor; canShow also requires a non-null
     * mPickerDialog.
     */
    private boolean mCanDialogShow = false;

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
    }

    /**
     * 初始化时间选择器
     *
     * @param context      环境变量
     * @param dataList     时间列表
     * @param currentIndex 当前选择（高亮显示）时间的index
     * @param callback     时间选中、确定按钮点击的监听器
     */
    public SingleDataPickerDialog(Context context, List<String> dataList, int currentIndex, Callback callback) {
        // Leaves mPickerDialog null, so show and setCancelable do nothing on this instance.
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }
        this.mDataList = dataList;
        this.mCurrentIndex = currentIndex;
        this.mContext = context;
        this.mCallback = callback;
        // initView must come first, since initData uses the mCommonPicker it finds.
        initView();
        initData();
        mCanDialogShow = true;
    }

    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        // Must precede setContentView, as Android rejects window features requested once content
        // is set.
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_single);


        Window window = mPickerDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        titleTv = mPickerDialog.findViewById(R.id.tv_title);
        // The title listens too; a tap on it closes the dialog without reporting.
        titleTv.setOnClickListener(this);
        confirmTv = mPickerDialog.findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(this);
        mCommonPicker = mPickerDialog.findViewById(R.id.common_picker);
        mCommonPicker.setOnSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        // 点击事件经由 UiHook 的切面处理后再执行 handleOnClick
        try {
            // Hands this, the view and a fresh JoinPoint to UiHook's around-advice in a closure
            // whose run calls handleOnClick when the advice proceeds.
            UiHook.aspectOf().aroundJoinClickPoint(new SingleDataPickerDialogOnClickClosure(new Object[]{this, view, Factory
                    .makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on any Throwable from the advice without wrapping it.
            throw rethrow(throwable);
        }
    }

    static final void handleOnClick(SingleDataPickerDialog this_, View view, JoinPoint joinPoint) {
        // Only tv_confirm reports; after scrolling to index 1, confirm calls
        // onSelected(mDataList.get(1), 1).
        if (view.getId() == R.id.tv_confirm) {
            if (null != this_.mCallback) {
                this_.mCallback.onSelected(this_.mDataList.get(this_.mCurrentIndex), this_.mCurrentIndex);
            }
        }
        // Dismisses but keeps the dialog, picker and mCurrentIndex, so a later show reopens it
        // with the last choice.
        if (null != this_.mPickerDialog && this_.mPickerDialog.isShowing()) {
            this_.mPickerDialog.dismiss();
        }
    }

    @Override
    public void onSelect(View view, String text, int index) {
        // Tracks the scroll position so confirm reports the latest index.
        mCurrentIndex = index;
    }

    private void initData() {
        mCommonPicker.setDataList(mDataList);
        mCommonPicker.setSelected(mCurrentIndex,null);
    }

    /**
     * 显示时间选择器
     */
    public void show() {
        if (!canShow()) {
            return;
        }
        mPickerDialog.show();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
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
        // Idempotent: a second call finds mPickerDialog null and skips the picker's onDestroy.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mCommonPicker.onDestroy();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SingleDataPickerDialog.java", SingleDataPickerDialog.class);
        // Creates at class initialisation the static join point for onClick(View) that onClick
        // uses.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.SingleDataPickerDialog", "android.view.View", "v", "", "void"), 83);
    }

    /**
     * Erasure makes the cast a no-op, so any Throwable escapes unchecked through the
     * RuntimeException return type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
