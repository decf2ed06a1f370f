/*
 * Builds a text field with a clear button and an optional show/hide password toggle, both overlaid
 * at the field's bottom-end corner. Each constructor runs init. It inflates a shared layout, takes
 * the edit text and both icons out of it, and re-adds them directly to this RelativeLayout. A text
 * watcher keeps the icons visible only while there is text. supportClearPwdToggle decides whether
 * the toggle takes part and how much right padding the text keeps free for the icons.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

public class ClearEditTextLayout extends RelativeLayout {
    /**
     * Widths in dp reserved at the text's end: 24 for the clear icon alone, and 30 more when the
     * password toggle is also shown.
     */
    public static final int CLEAR_BTN_HORIZONTAL_SPACE = 24;
    public static final int PWD_BTN_HORIZONTAL_SPACE = 30;
    private ImageView mImageView;
    private ImageView mPwdToggleImageView;
    private SubLineEditText mEditText;
    /**
     * Read by the text watcher on each text change, so the toggle only follows the text once
     * supportClearPwdToggle(true) has been called.
     */
    private boolean isClearPwdToggleSupport = false;

    /**
     * Holds the inflated layout only as a source of views. Its children are moved out of it into
     * this layout, and it is never added itself.
     */
    LinearLayout mEditTextContainer;
    public ClearEditTextLayout(Context context) {
        super(context);
        init(context);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent. Each view must be removed from the container before addView,
        // which refuses a view that still has a parent.
        this.mEditTextContainer = (LinearLayout) inflate(context, R.layout.hwmconf_comui_dialog_edit_edittext, null);
        this.mEditText = (SubLineEditText)mEditTextContainer.findViewById(R.id.edit_dialog_edit_text);
        // The right padding keeps typed text from running under the clear icon.
        mEditText.setPadding(0, 0, DensityUtil.dp2px(CLEAR_BTN_HORIZONTAL_SPACE), 0);
        // -1 is MATCH_PARENT, so the edit text fills this layout.
        RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(-1, -1);
        mEditTextContainer.removeView(mEditText);
        addView(mEditText, layoutParamsText);
        mImageView = (ImageView)mEditTextContainer.findViewById(R.id.edit_dialog_clear);
        mImageView.setImageResource(R.drawable.hwmconf_comui_edittext_clear);
        // Starts GONE. After the first edit, an empty field sets it INVISIBLE instead.
        mImageView.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(-2, -2);
        layoutParamsImage.bottomMargin = DensityUtil.dp2px(4.0f);
        // Rules 19 and 8 are ALIGN_END and ALIGN_BOTTOM, pinning the icon to the edit text's
        // bottom-end corner. The 4dp margin lifts it off the bottom edge.
        layoutParamsImage.addRule(19, R.id.edit_dialog_edit_text);
        layoutParamsImage.addRule(8, R.id.edit_dialog_edit_text);
        mEditTextContainer.removeView(mImageView);
        addView(mImageView, layoutParamsImage);
        mPwdToggleImageView = (ImageView)mEditTextContainer.findViewById(R.id.edit_dialog_hide_or_clear);
        mPwdToggleImageView.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParamsImage2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParamsImage2.bottomMargin = DensityUtil.dp2px(4.0f);
        // Same anchor as the clear icon, so the two overlap until supportClearPwdToggle pushes the
        // clear icon 30dp left.
        layoutParamsImage2.addRule(19, R.id.edit_dialog_edit_text);
        layoutParamsImage2.addRule(8, R.id.edit_dialog_edit_text);
        mEditTextContainer.removeView(mPwdToggleImageView);
        addView(mPwdToggleImageView, layoutParamsImage2);
        setGravity(Gravity.CENTER);

        mImageView.setOnClickListener(v -> {
            Editable editable = mEditText.getEditableText();
            if (editable != null) {
                editable.clear();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the icons. Empty text makes them INVISIBLE rather than
                // GONE.
                if (!TextUtils.isEmpty(s)) {
                    mImageView.setVisibility(View.VISIBLE);
                    if(isClearPwdToggleSupport) {
                        mPwdToggleImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mImageView.setVisibility(View.INVISIBLE);
                    if(isClearPwdToggleSupport) {
                        mPwdToggleImageView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPwdToggleImageView.setOnClickListener(v -> {
            // The selected state records whether the password is shown, with selected meaning
            // plain text. Reading it before the flip decides the new mode: a view that was
            // selected goes back to masked input with the hide icon.
            boolean isSelected = v.isSelected();
            v.setSelected(!isSelected);
            mPwdToggleImageView.setImageResource(isSelected ? R.drawable.hwmconf_commonui_pwd_hide
                    : R.drawable.hwmconf_commonui_pwd_view);
            if (mEditText != null) {
                mEditText.setInputType(
                        isSelected ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                                : InputType.TYPE_CLASS_TEXT);
                // Focus is requested and the cursor moved to the end of the text after the input
                // type changes.
                mEditText.requestFocus();
                mEditText.setSelection(mEditText.getText().length());
            }
        });
    }

    /**
     * Call after construction. For true, the padding grows to 54dp and the clear icon moves 30dp
     * left. For false, the padding returns to 24dp, the margin to 0, and the toggle is hidden.
     */
    public void supportClearPwdToggle(boolean isSupport) {
        isClearPwdToggleSupport = isSupport;
        if(isSupport) {
            mEditText.setPadding(0, 0, DensityUtil.dp2px(CLEAR_BTN_HORIZONTAL_SPACE + PWD_BTN_HORIZONTAL_SPACE), 0);
            LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(PWD_BTN_HORIZONTAL_SPACE);
            mImageView.setLayoutParams(layoutParams);
        } else {
            mEditText.setPadding(0, 0, DensityUtil.dp2px(CLEAR_BTN_HORIZONTAL_SPACE), 0);
            LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
            layoutParams.rightMargin = 0;
            mImageView.setLayoutParams(layoutParams);
            mPwdToggleImageView.setVisibility(GONE);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getImageView() {
        return mImageView;
    }

}
