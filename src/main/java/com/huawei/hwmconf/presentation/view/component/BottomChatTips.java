/*
 * Shows a bottom popup with the sender name, an optional role label and the text of the latest
 * chat message, and hides it again five seconds after each message it shows. setBottomChatTipsShow
 * sets a flag that gates display. While the flag is false, setBottomChatText still updates the
 * text, but startAnimation returns before making the view visible. Each shown message cancels the
 * pending hideTask on mHandler and posts it again, which restarts the countdown. clearSource
 * removes that pending task when the page is torn down, and taps on the popup go to the registered
 * Listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

public class BottomChatTips extends LinearLayout implements View.OnClickListener {

    private static final String TAG = BottomChatTips.class.getSimpleName();
    /**
     * Delay in milliseconds before hideTask runs; 5000 means the popup disappears five seconds
     * after the most recent accepted message.
     */
    private final static long DELAY_TIME = 5000L;
    private TextView mBottomChatTipsName;
    private TextView mBottomChatTipsExternal;
    private TextView mBottomChatTipsContent;
    private RelativeLayout mBottomChatTipsLayout;
    private Listener mTipsListener;
    public interface Listener {
        void onClickBottomChatTips();
    }

    /**
     * Time of the last accepted message. It starts at 0, so the first message is never dropped by
     * the 200 ms filter.
     */
    private long lastTimeStamp = 0;
    private boolean isShow = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * hideTask runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A single shared instance, so removeCallbacks in clearSource and startAnimation can cancel
     * exactly the task that was posted.
     */
    private Runnable hideTask = () -> setVisibility(GONE);

    public BottomChatTips(Context context) {
        super(context);
        init(context);
    }

    public BottomChatTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomChatTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public BottomChatTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the only child of this LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_chat_tips_layout, this, false);
        addView(rootView);
        mBottomChatTipsLayout = findViewById(R.id.hwmconf_inmeeting_chat_pop);
        mBottomChatTipsName = mBottomChatTipsLayout.findViewById(R.id.conf_chat_tips_name);
        mBottomChatTipsExternal = mBottomChatTipsLayout.findViewById(R.id.conf_chat_tips_external);
        mBottomChatTipsContent = mBottomChatTipsLayout.findViewById(R.id.conf_chat_tips_content);
        mBottomChatTipsLayout.setOnClickListener(this);
    }

    /**
     * 页面销毁时，需要清理动画
     */
    public void clearSource() {
        mHandler.removeCallbacks(hideTask);
    }

    private void startAnimation() {
        if (!isShow) {
            return;
        }
        // Removing before posting restarts the timer: messages at t=0 s and t=3 s hide the popup
        // at t=8 s instead of t=5 s.
        mHandler.removeCallbacks(hideTask);
        setVisibility(VISIBLE);
        mHandler.postDelayed(hideTask, DELAY_TIME);
    }

    public void setBottomChatTipsShow(boolean show) {
        isShow = show;
        HCLog.i(TAG, "setBottomChatTipsShow " + show);
        // Passing true does not show anything by itself; the popup appears only with the next
        // accepted message.
        if (!show) {
            setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        mTipsListener = listener;
    }

    public void setBottomChatText(String name, String chatText, boolean isChair, boolean isCoHost) {
        // This runs before the 200 ms filter, so a dropped message still hides the role label.
        mBottomChatTipsExternal.setVisibility(GONE);

        //200ms以内的消息被忽略
        long timeStamp = System.currentTimeMillis();
        // Example: last accepted at 1000 ms, new at 1150 ms gives 150 < 200 and is ignored; at
        // 1250 ms it is accepted. If the clock went backwards, the second test fails, so the
        // message is accepted and becomes the new baseline.
        if (timeStamp - lastTimeStamp < 200 && timeStamp > lastTimeStamp) {
            return;
        }
        lastTimeStamp = timeStamp;

        // Chair takes precedence over co-host; 0 means no role label is shown.
        int externalFlag = 0;
        if (isChair) {
            externalFlag = com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman;
        } else if (isCoHost) {
            externalFlag = com.huawei.cloudlink.permission.R.string.hwmconf_webinar_panelist;
        }
        if (externalFlag != 0) {
            mBottomChatTipsExternal.setVisibility(VISIBLE);
            mBottomChatTipsExternal.setText(Utils.getResContext().getText(externalFlag));
        }

        // The name and the label share a 208 dp budget. getWidth is the label's last laid-out
        // width and may still be 0 right after it is made visible. At density 2 with a 100 px
        // label: 416 - (100 + 16) = 300 px.
        int realMaxWidth = DensityUtil.dp2px(208) - ((isChair || isCoHost) ?
                mBottomChatTipsExternal.getWidth() + DensityUtil.dp2px(8) : 0);
        mBottomChatTipsName.setMaxWidth(realMaxWidth);//208 is max width for name and external

        if (null != mBottomChatTipsName) {
            mBottomChatTipsName.setText(name);
            TextViewUtil.ellipsizeEmoji(mBottomChatTipsName, name);
        }
        if (null != mBottomChatTipsContent) {
            mBottomChatTipsContent.setText(chatText);
            TextViewUtil.ellipsizeEmoji(mBottomChatTipsContent, chatText);
        }
        startAnimation();
    }

    @Override
    public void onClick(View v) {
        if (mTipsListener == null) {
            return;
        }
        int i = v.getId();
        // Only the popup layout registers this listener, so this id is the only click source.
        if (i == R.id.hwmconf_inmeeting_chat_pop) {
            mTipsListener.onClickBottomChatTips();
        }
    }

    /**
     * update height according to toolbar show or not
     */
    public void updateBottomTipsLayout(boolean isShowToolbar) {
        // The cast requires the popup's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomChatTipsLayout.getLayoutParams();
        if (isShowToolbar) {
            // A 58 dp bottom margin lifts the popup above the visible toolbar; without the toolbar
            // it sits 8 dp from the bottom.
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58);
        } else {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }
        mBottomChatTipsLayout.setLayoutParams(params);
    }
}
