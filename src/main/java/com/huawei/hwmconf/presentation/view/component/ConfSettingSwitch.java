/*
 * A Switch that also acts as an IConfMenu entry. It stores a text resource id and returns 0 for
 * the image and for the checked and unchecked text. Its setOnCheckedChangeListener overload adapts
 * a boolean-only callback onto the platform listener, while the inherited CompoundButton setter
 * remains available.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

public class ConfSettingSwitch extends Switch implements IConfMenu {
    private int textRes;

    public ConfSettingSwitch(Context context) {
        super(context);
    }

    public ConfSettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfSettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTextRes() {
        return this.textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public int getImage() {
        return 0;
    }

    public int getUnCheckedText() {
        return 0;
    }

    public int getCheckedText() {
        return 0;
    }

    /**
     * The listener gets only the new checked state.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Null clears the platform listener instead of wrapping null, which would fail on the next
        // toggle.
        if (listener == null) {
            super.setOnCheckedChangeListener(null);
            return;
        }
        // Each call installs a new wrapper that replaces the previous listener and drops the
        // button argument.
        super.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckedChanged(isChecked));
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
