/*
 * Shows a conflict dialog with a conference theme, an id, and cancel and confirm buttons. The
 * constructor inflates the layout and caches the four views, and the setters then write text or
 * attach click handlers. Each button passes the dialog, itself and an index (0 for cancel, 1 for
 * confirm) to its callback, or dismisses the dialog when the callback is null. A button whose
 * setter is never called gets no handler from this class.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.vmrdialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.mapp.hccommonui.R;

public class VmrConflictDialog extends ShowInterceptDialog {
    private Button cancelView;

    private Button confirmView;

    private TextView mConfTheme;

    private TextView mConfId;

    /**
     * Package-private, so it is built through VmrConflictDialogBuilder.
     */
    VmrConflictDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        View rootView = getLayoutInflater().inflate(R.layout.hwmconf_vmr_conflict_dialog, null);
        setContentView(rootView);
        initView(rootView);
    }

    private void initView(View rootView) {
        mConfTheme = rootView.findViewById(R.id.conflict_conf_theme);
        mConfId = rootView.findViewById(R.id.conflict_conf_id);
        cancelView = rootView.findViewById(R.id.conflict_host_click_cancel);
        confirmView = rootView.findViewById(R.id.dialog_button_right);
    }

    public void setConfTheme(String confTheme) {
        mConfTheme.setText(confTheme);
    }

    public void setConfId(String confId) {
        mConfId.setText(confId);
    }

    public void setCancelButtonParams(ButtonParams.OnDialogButtonClick listener) {
        // When a callback is given, it runs instead of dismiss, so the callback must close the
        // dialog itself.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, cancelView, 0);
            } else {
                VmrConflictDialog.this.dismiss();
            }
        });
    }

    public void setConfirmButtonParams(ButtonParams.OnDialogButtonClick listener) {
        // This follows the same rule as cancel but passes index 1, so one callback can tell the
        // two buttons apart.
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, confirmView, 1);
            } else {
                VmrConflictDialog.this.dismiss();
            }
        });
    }
}
