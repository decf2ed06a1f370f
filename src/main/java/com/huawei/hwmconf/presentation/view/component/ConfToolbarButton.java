/*
 * A toolbar button view that inflates an icon, a title, a red-point marker and a badge text view
 * into itself. It reads its icon, text, text size, text color and icon-to-text spacing from XML
 * attributes, and its setters each act on one of those child views. The icon and text resource ids
 * last set are kept in fields and returned through the IConfMenu getters, so menu code can read
 * back what the button shows. Each setter checks its child view for null first, so a call made
 * while a view is missing does nothing to it.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.BadgeView;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmmobileconfui.R;

public class ConfToolbarButton extends LinearLayout implements IConfMenu {
    private ImageView mImgIcon;

    private TextView mTxtTitle;

    // 红点
    private ImageView mRedPoint;

    private int mImgRes;

    private BadgeView mBadge;

    private TextView mBadgeView;

    private int mTextRes;


    public ConfToolbarButton(Context context) {
        this(context, null);
    }

    public ConfToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ConfToolbarButton(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.hwmconf_toolbar_button, this);
        mImgIcon = findViewById(R.id.icon);
        mTxtTitle = findViewById(R.id.title);
        mRedPoint = findViewById(R.id.red_point);
        mBadgeView = findViewById(R.id.badge);

        // The child views are found before this check, so a button built in code without
        // attributes still has working setters; only the styled attributes are skipped.
        if (context == null || attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_ToolbarButton);

        int iconRes = a.getResourceId(R.styleable.hwmconf_ToolbarButton_hwmconf_icon, 0);

        // 文字大小
        float textSize = a.getDimension(R.styleable.hwmconf_ToolbarButton_hwmconf_textSize, 0);
        // A zero dimension means the attribute is absent, so the layout's own text size is kept;
        // the tolerance check avoids an exact float comparison.
        if (Math.abs(textSize - 0) > 0.000001) {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // 图片文字间距
        float verticalDivideValue = a.getDimension(R.styleable.hwmconf_ToolbarButton_hwmconf_vertical_divide_icon_text, 0);
        if (Math.abs(verticalDivideValue - 0) > 0.000001) {
            // The cast assumes the icon's parent in the inflated layout is a RelativeLayout. The
            // spacing becomes the icon's bottom margin, truncated to whole pixels, e.g. 6.7 px
            // becomes 6.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgIcon.getLayoutParams();
            params.bottomMargin = (int) verticalDivideValue;
            mImgIcon.setLayoutParams(params);
        }

        // An absent icon attribute yields 0, which is still stored in mImgRes and passed to the
        // ImageView.
        setImageResource(iconRes);

        String text = a.getString(R.styleable.hwmconf_ToolbarButton_hwmconf_text);
        // A missing text attribute gives null, which setText turns into a hidden title.
        setText(text);

        if (a.hasValue(R.styleable.hwmconf_ToolbarButton_hwmconf_textColor)) {
            // The color attribute may be a selector or a plain color; when no ColorStateList comes
            // back, the value is read again as a single color int.
            ColorStateList colorStateList = a.getColorStateList(R.styleable.hwmconf_ToolbarButton_hwmconf_textColor);
            if (colorStateList != null) {
                // color state
                mTxtTitle.setTextColor(colorStateList);
            } else {
                // color int
                int textColor = a.getColor(R.styleable.hwmconf_ToolbarButton_hwmconf_textColor, 0);
                mTxtTitle.setTextColor(textColor);
            }
        }

        // Recycling hands the typed array back for reuse, so it must come after every read above.
        a.recycle();
    }

    /**
     * Empty or null text hides the title; non-empty text sets it and shows the title again.
     */
    public void setText(CharSequence text) {
        if (mTxtTitle != null) {
            if (text == null || text.length() == 0) {
                mTxtTitle.setVisibility(GONE);
            } else {
                mTxtTitle.setText(text);
                mTxtTitle.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The id is stored even when the title view is missing, so getTextRes still reports it. Ids of
     * zero or below hide the title without changing its text.
     */
    public void setText(int resId) {
        mTextRes = resId;
        if (mTxtTitle != null) {
            if (resId <= 0) {
                mTxtTitle.setVisibility(GONE);
            } else {
                mTxtTitle.setText(resId);
                mTxtTitle.setVisibility(VISIBLE);
            }
        }
    }

    public void setTextColor(ColorStateList color) {
        if (mTxtTitle != null) {
            mTxtTitle.setTextColor(color);
        }
    }

    public void setTextColor(int color) {
        if (mTxtTitle != null) {
            // The argument is a color resource id, not a color value: it is resolved through the
            // resources before being applied.
            mTxtTitle.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * The id is recorded for getImage before it is shown; setImageDrawable does not update it.
     */
    public void setImageResource(int iconId) {
        mImgRes = iconId;
        if (mImgIcon != null) {
            mImgIcon.setImageResource(iconId);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(drawable);
        }
    }

    public void setImageContentDescription(String contentDescription) {
        if (mImgIcon != null) {
            mImgIcon.setContentDescription(contentDescription);
        }
    }

    /**
     * Padding goes to the icon instead of this layout, so padding set on the button insets the
     * image within its own bounds.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mImgIcon != null) {
            mImgIcon.setPadding(left, top, right, bottom);
        }
    }

    public void showRedPoint(boolean isShow) {
        if (mRedPoint != null) {
            mRedPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setBadgeViewText(String text) {
        if (mBadgeView != null) {
            mBadgeView.setText(text);
        }
    }

    public void setBadgeViewVisibility(int visibility) {
        if (mBadgeView != null) {
            mBadgeView.setVisibility(visibility);
        }
    }

    /**
     * The BadgeView is created once on first use and then reused. Each call points it at the badge
     * text view again and sets the count. The badge text view is shown only for counts above zero:
     * 3 shows it, while 0 or -1 hides it.
     */
    public void setNumberView(int number) {
        if (mBadge == null) {
            mBadge = new BadgeView(getContext());
        }

        if (mBadgeView != null) {
            mBadge.setTargetView(mBadgeView)
                    .setBadgeGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                    .setBadgePadding(4, 0, 4, 0)
                    .setBadgeCount(number)
                    .setId(com.mapp.hccommonui.R.id.hwmconf_chat_message_number);

            mBadgeView.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getId() {
        return super.getId();
    }

    @Override
    public int getImage() {
        return mImgRes;
    }

    @Override
    public int getTextRes() {
        return mTextRes;
    }

    /**
     * Checked and unchecked text both return the same text resource, because the button keeps no
     * checked state of its own.
     */
    @Override
    public int getUnCheckedText() {
        return mTextRes;
    }

    @Override
    public int getCheckedText() {
        return mTextRes;
    }
}
