package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmmobileconfui.R;

public class ToolbarButton extends LinearLayout {

    private ImageView mImgIcon;
    private TextView mTxtTitle;

    public ToolbarButton(Context context) {
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument path passes style 0 on purpose, so init sees the same defaults as the
        // one-argument constructor.
        init(context, attrs, 0);
    }

    public ToolbarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View.inflate(getContext(), R.layout.hwmconf_cl_toolbar_button, this);
        mImgIcon = (ImageView) findViewById(R.id.icon);
        mTxtTitle = (TextView) findViewById(R.id.title);
    }

    /**
     * 设置背景
     */
    public void setIconBackgroundResource(int id) {
        // Null checks cover a layout that has no view with the expected id.
        if (mImgIcon != null) {
            mImgIcon.setBackgroundResource(id);
        }
    }

    /**
     * 设置 图片icon
     */
    public void setImageResource(int id) {
        if (mImgIcon != null) {
            mImgIcon.setImageResource(id);
        }
    }

    /**
     * 设置文字
     */
    public void setText(int id) {
        if (mTxtTitle == null) {
            return;
        }
        // A non-positive id hides the title and leaves the old text. A later valid id shows it
        // again.
        if (id <= 0) {
            mTxtTitle.setVisibility(GONE);
            return;
        }
        mTxtTitle.setVisibility(VISIBLE);
        mTxtTitle.setText(id);
    }

    /**
     * 设置文字
     */
    public void setText(CharSequence text) {
        if (mTxtTitle == null) {
            return;
        }
        // Empty or null text hides the title but is still set. A later non-empty call makes it
        // visible again.
        if (text == null || text.length() == 0) {
            mTxtTitle.setVisibility(GONE);
        } else {
            mTxtTitle.setVisibility(VISIBLE);
        }
        mTxtTitle.setText(text);
    }
}
