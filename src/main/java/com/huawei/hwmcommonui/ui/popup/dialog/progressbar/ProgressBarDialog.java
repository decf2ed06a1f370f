/*
 * Shows a download progress dialog with a percentage label, a progress bar, a downloaded-file
 * counter and a cancel button. Every constructor runs init through the theme constructor, which
 * inflates the layout and caches those four views. Callers then update the views through
 * setProgress and setDownloadedFileNumber, and attach cancel handling through
 * setCancelButtonListener. The window background is made transparent, so only the inflated layout
 * is drawn.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.progressbar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

/**
 * 动态资源加载进度条Dialog
 *
 */
public class ProgressBarDialog extends ShowInterceptDialog {
    private TextView textProgressPercentage;

    private ProgressBar progressBar;

    private TextView textDownloadedFileNumber;

    private Button btnCancel;

    public ProgressBarDialog(Context context, int theme) {
        super(context, theme);
        // The other two constructors reach init only through this one, so the view fields exist
        // only after it runs. Each setter below relies on that.
        init();
    }

    public ProgressBarDialog(Context context) {
        this(context, R.style.hwmconf_mBaseDoalogTheme);
    }

    public ProgressBarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.hwmconf_mBaseDoalogTheme);
        // These calls run after init, so they act on a dialog that already has its content view.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    private void init() {
        // getWindow can return null, so the background is changed only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View rootView = getLayoutInflater().inflate(R.layout.hwmconf_progressbar_dialog, null);
        setContentView(rootView);
        textProgressPercentage = rootView.findViewById(R.id.text_progress_percentage);
        progressBar = rootView.findViewById(R.id.progressbar);
        textDownloadedFileNumber = rootView.findViewById(R.id.text_file_number_downloaded);
        btnCancel = rootView.findViewById(R.id.hwmconf_dialog_button_left);
    }

    /**
     * 设置进度显示
     *
     * @param progress 当前下载进度
     */
    public void setProgress(int progress) {
        // The label and the bar get the same number, e.g. 42 gives "42%" and bar position 42. Only
        // the bar clamps to its range, so 120 still shows "120%".
        textProgressPercentage.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    /**
     * 设置下载模型数显示
     *
     * @param downloadedModels 当前已下载模型数
     * @param totalModels 总共需下载模型数
     */
    public void setDownloadedFileNumber(int downloadedModels, int totalModels) {
        // The format string comes from Utils.getResContext rather than the dialog's context. Its
        // placeholders are filled in order with downloaded, then total, e.g. 3 and 10.
        textDownloadedFileNumber.setText(String.format(Utils.getResContext().getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_dynamic_resource_downloaded),
                downloadedModels, totalModels));
    }

    /**
     * 添加取消按钮点击事件
     * @param onClickListener 点击事件
     */
    public void setCancelButtonListener(View.OnClickListener onClickListener) {
        // This replaces any earlier listener and adds no dismiss of its own, so the listener must
        // close the dialog if that is wanted.
        this.btnCancel.setOnClickListener(onClickListener);
    }
}
