/*
 * Shows a cancelable dialog with a title, a time line and an optional extra line. Everything is
 * built in the constructor: it inflates its own layout into the container supplied by BaseDialog,
 * then fills the three text views from the constructor arguments.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.cycle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.mapp.hccommonui.R;

public class TextWithBadgeDialog extends BaseDialog {

    private String title;

    private String mConfTime;

    private String mPlusDay;

    private TextView mPlusDayText;

    private TextView mConfTimeText;

    private TextView mTitle;

    private RelativeLayout mDialogLayout;


    TextWithBadgeDialog(Context context, String title, String confTime, String plusDays) {
        super(context);
        setCancelable(true);
        this.title = title;
        this.mConfTime = confTime;
        this.mPlusDay = plusDays;
        this.mContext = context;

        init();
    }

    private void init() {
        setContentView(mRootView);

        mDialogLayout = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.hwmconf_comui_dialog_cancel_sub_conf, null);
        mTitle = (TextView) mDialogLayout.findViewById(R.id.base_dialog_title);
        mConfTimeText = (TextView) mDialogLayout.findViewById(R.id.base_dialog_message);
        mPlusDayText = (TextView) mDialogLayout.findViewById(R.id.base_dialog_message2);

        // Any view already at the container's first position is hidden, not removed, so the layout
        // added at index 0 is shown in its place.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        mDialogContainer.addView(mDialogLayout, 0);

        mTitle.setText(title);
        mConfTimeText.setText(mConfTime);
        // A null or empty third text hides its line as GONE, so it takes no space; otherwise the
        // line is shown with that text.
        if (TextUtils.isEmpty(mPlusDay)) {
            mPlusDayText.setVisibility(View.GONE);
        } else {
            mPlusDayText.setVisibility(View.VISIBLE);
            mPlusDayText.setText(mPlusDay);
        }
    }
}
