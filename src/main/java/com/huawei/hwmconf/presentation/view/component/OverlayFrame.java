/*
 * Overlay that shows a role-switch progress message followed by animated dots. setIsSwitchStart
 * drives it: starting cancels any running animator and then starts one, and stopping only cancels.
 * startAnimator picks the message from ConfUIConfig's audience and attendee switch states and
 * sizes the text view once. A repeating ValueAnimator then rewrites the text with a suffix that
 * cycles through Constants.POINT_ARRAY.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

public class OverlayFrame extends FrameLayout {
    private static final String TAG = OverlayFrame.class.getSimpleName();
    private TextView mSwitchRoleText;
    private ValueAnimator mValueAnimator;

    public OverlayFrame(Context context) {
        super(context);
        init(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this frame.
        View mView = LayoutInflater.from(context).inflate(R.layout.hwmconf_overlay_frame_layout, this, false);
        addView(mView);
        // May be null if the layout lacks this id; startAnimator checks for that before using it.
        mSwitchRoleText = findViewById(R.id.switch_role_loading_message);
    }

    public void setIsSwitchStart(boolean isSwitchStart) {
        if (isSwitchStart) {
            // cancelAnimator clears the field only when the animator is running, and startAnimator
            // creates an animator only when the field is null.
            cancelAnimator();
            startAnimator();
        } else {
            cancelAnimator();
        }
    }

    private void startAnimator() {
        if (mSwitchRoleText == null) {
            HCLog.e(TAG, " mSwitchRoleText is null ");
            return;
        }

        final String switchText = getSwitchRoleShowText();
        Paint paint = mSwitchRoleText.getPaint();
        // Width is measured once with the index-2 suffix appended, so the view keeps one width
        // while the suffix cycles.
        float w = paint.measureText(switchText + Constants.POINT_ARRAY[2]);
        // Example: text measuring 200 px plus 32 dp at density 2 (64 px) gives 264. A 720 px short
        // screen edge caps the width at 656, so the view width is 264.
        int realWith = (int) (w + LayoutUtil.dip2px(Utils.getApp(), 32));
        int maxWith = LayoutUtil.getScreenShortEdge(Utils.getApp()) - LayoutUtil.dip2px(Utils.getApp(), 32);
        int showWith = Math.min(realWith, maxWith);
        mSwitchRoleText.getLayoutParams().width = showWith;
        // Empty text means neither switch state is SWITCH_ROLE_START, so no animation runs.
        if (TextUtils.isEmpty(switchText)) {
            cancelAnimator();
            return;
        }
        if (mValueAnimator == null) {
            // Steps through the integers 0 to 3 once per second and repeats until cancelled.
            mValueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.addUpdateListener(animator -> {
                int value = (int) animator.getAnimatedValue();
                if (mSwitchRoleText != null) {
                    // switchText is captured when the animator is created; the modulo keeps the
                    // index inside POINT_ARRAY.
                    mSwitchRoleText.setText(switchText + Constants.POINT_ARRAY[value % Constants.POINT_ARRAY.length]);
                }
            });

            mValueAnimator.start();
        }


    }

    private void cancelAnimator() {
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    /**
     * The audience status is checked first, so when both are SWITCH_ROLE_START the
     * degrading-attendee string is used. Returns "" when neither is.
     */
    private String getSwitchRoleShowText() {
        String text = "";

        if (SwitchRoleStatusType.SWITCH_ROLE_START == ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            text = Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_degrading_attendee);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_START == ConfUIConfig.getInstance().getSwitchAttendeeStatus()) {
            text = Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_upgrading_panelist);
        }

        return text;

    }
}
