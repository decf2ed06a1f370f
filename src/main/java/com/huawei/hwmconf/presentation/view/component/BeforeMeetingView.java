/*
 * A webinar pre-meeting panel with an enable-view button and a text showing how many attendees are
 * waiting. init inflates the layout, forwards button clicks to the BeforeMeetingClickListener, and
 * reads the conference state from NativeSDK once to fill in the waiting count. Callers refresh the
 * count later through updateAttendeeWaitingSize.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;

public class BeforeMeetingView extends FrameLayout {
    private TextView mAttendeeWaitingNumTV;
    private Button mEnableViewBtn;
    private BeforeMeetingClickListener mClickListener;

    public BeforeMeetingView(Context context) {
        super(context);
        init(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setBeforeMeetingClickListener(BeforeMeetingClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
     * single child of this FrameLayout.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.hwmconf_webinar_before_meeting_view, this, false);
        addView(root);
        mAttendeeWaitingNumTV = findViewById(R.id.hwmconf_webinar_enable_and_text);
        mEnableViewBtn = findViewById(R.id.hwmconf_webinar_enable_view);
        // The listener is read at click time, so setBeforeMeetingClickListener must be called
        // before the button can be pressed.
        mEnableViewBtn.setOnClickListener((v) -> {
            mClickListener.enableViewListener();
        });
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        // The count is filled in only for a host when audience join is not allowed; otherwise the
        // text keeps its layout value until updateAttendeeWaitingSize is called.
        if (!isAllowAudienceJoin && confRole == ConfRole.ROLE_HOST) {
            int waitingAudienceSize = NativeSDK.getConfStateApi().getAudienceSizeInfo().getActualAudienceSize();
            updateAttendeeWaitingSize(waitingAudienceSize);
        }
    }

    /**
     * Formats the count into the localized string from Utils.getResContext; for example, 5 waiting
     * attendees put 5 into the string's number placeholder. Skipped if the text view was not
     * found.
     */
    public void updateAttendeeWaitingSize(int attendeeWaitingSize) {
        if (mAttendeeWaitingNumTV != null) {
            mAttendeeWaitingNumTV
                    .setText(String.format(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_weninar_enable_attendee_view_and_view),
                            attendeeWaitingSize));
        }
    }

    public interface BeforeMeetingClickListener {
        void enableViewListener();
    }
}
