/*
 * Shows a cancelable dialog with a title, a time line and an optional second line, all fixed once
 * in the constructor. init inserts the inflated layout as the first child of the inherited
 * container and hides whatever child was first before. The second line is hidden when its text is
 * null or empty.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.recur;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.mapp.hccommonui.R;

/**
 * recur dialog: show title、message and corner
 *
 */
public class TextWithBadgeDialog extends BaseDialog {
    private String title;

    private String mConfTime;

    private String mPlusDay;

    private RelativeLayout mDialogLayout;

    private TextView mConfTimeText;

    private TextView mPlusDayText;

    private TextView mTitle;

    /**
     * Package-private, so the builder in this package creates it. The strings must be stored
     * before init, because init reads them.
     */
    TextWithBadgeDialog(Context context, String title, String confTime, String plusDay) {
        super(context);
        setCancelable(true);
        this.title = title;
        mConfTime = confTime;
        mPlusDay = plusDay;
        mContext = context;
        init();
    }

    private void init() {
        setContentView(mRootView);
        mDialogLayout = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.hwmconf_comui_dialog_cancel_sub_conf, null);
        mTitle = mDialogLayout.findViewById(R.id.base_dialog_title);
        mConfTimeText = mDialogLayout.findViewById(R.id.base_dialog_message);
        mPlusDayText = mDialogLayout.findViewById(R.id.base_dialog_message2);
        // This guards against an empty container, where getChildAt(0) would return null.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        // Index 0 puts this layout before the child hidden above.
        mDialogContainer.addView(mDialogLayout, 0);
        mTitle.setText(title);
        mConfTimeText.setText(mConfTime);
        // TextUtils.isEmpty treats null and "" alike, so both hide the line.
        if (TextUtils.isEmpty(mPlusDay)) {
            mPlusDayText.setVisibility(View.GONE);
        } else {
            mPlusDayText.setVisibility(View.VISIBLE);
            mPlusDayText.setText(mPlusDay);
        }
    }
}
