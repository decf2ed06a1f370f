/*
 * Builds the full-screen page shown during an audio-only conference: it inflates a fixed layout,
 * sizes a status-bar spacer, and exposes setters for the title, description and encryption notice.
 * The info block's placement depends on orientation and is applied at construction and again on
 * each configuration change. Touches on the top and bottom backgrounds feed one GestureDetector,
 * and a confirmed single tap sends a toolbar show-or-hide notice through ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.view.AutoSizeTextView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmmobileconfui.R;

public class ConfAudioPage extends LinearLayout implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    View mContextView;
    private View mBottomBackgroundView;
    private TextView mAudioConfDesc;
    private RelativeLayout encryptCall;
    private TextView mAudioConfTitle;

    private ViewGroup confInfoContainer;
    private TextView infoEcryptView;
    private GestureDetector mGestureDetector;

    public ConfAudioPage(Context context) {
        super(context);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this. A field below stays null when its id is missing from the
     * layout, which is why each setter checks for null first.
     */
    void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView makes the inflated root a
        // single child of this LinearLayout.
        mContextView = inflater.inflate(R.layout.hwmconf_audio_conf_layout, this, false);
        addView(mContextView);

        // The spacer's height is forced to the status bar height so the page content starts below
        // the system status bar.
        LinearLayout audioConfStatusBarLayout = findViewById(R.id.conf_audio_conf_status_bar_layout);
        if (audioConfStatusBarLayout != null) {
            ViewGroup.LayoutParams layoutParams = audioConfStatusBarLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = LayoutUtil.getStatusBarHeight(Utils.getApp());
                audioConfStatusBarLayout.setLayoutParams(layoutParams);
            }
        }

        // The base listener handles nothing; taps reach this class only through the double-tap
        // listener registered next.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        mGestureDetector.setOnDoubleTapListener(this);

        mBottomBackgroundView = findViewById(R.id.conf_bottom_background);
        if (mBottomBackgroundView != null) {
            mBottomBackgroundView.setOnTouchListener(this);
        }
        View topBackgroundView = findViewById(R.id.conf_top_background);
        if (topBackgroundView != null) {
            topBackgroundView.setOnTouchListener(this);
        }

        mAudioConfTitle = findViewById(R.id.conf_audio_conf_title);
        mAudioConfDesc = findViewById(R.id.conf_audio_conf_desc);
        encryptCall = findViewById(R.id.conf_audio_conf_encryptinfo);
        infoEcryptView = findViewById(R.id.conf_encryption_conf_desc);
        confInfoContainer = findViewById(R.id.conf_audio_info_container);
        setConfInfoContainerLayout(context.getResources().getConfiguration());
    }

    /**
     * Requires the container's parent to be a RelativeLayout. Portrait pins it to the parent top
     * with a 251 dp margin, and landscape centers it vertically with no margin. The opposite rule
     * is removed each time so only one vertical rule stays active after rotation.
     */
    private void setConfInfoContainerLayout(Configuration configuration) {
        int orientation = configuration.orientation;
        boolean isPort = orientation == Configuration.ORIENTATION_PORTRAIT;
        if (confInfoContainer != null) {
            RelativeLayout.LayoutParams confInfoParams = (RelativeLayout.LayoutParams)
                    confInfoContainer.getLayoutParams();
            confInfoParams.topMargin = isPort ? LayoutUtil.dip2px(Utils.getResContext(), 251.0F) : 0;
            confInfoParams.addRule(isPort ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_VERTICAL);
            confInfoParams.removeRule(isPort ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_TOP);
            confInfoContainer.setLayoutParams(confInfoParams);
        }
    }

    /**
     * Null or empty text is ignored and the previous description stays.
     */
    public void setAudioConfDesc(String desc) {
        if (mAudioConfDesc != null && !TextUtils.isEmpty(desc)) {
            mAudioConfDesc.setText(desc);
        }
    }

    public void setAudioConfDescVisibility(int visibility) {
        if (mAudioConfDesc != null) {
            mAudioConfDesc.setVisibility(visibility);
        }
    }

    /**
     * Assumes the title view is an AutoSizeTextView. Empty titles are ignored; otherwise the text
     * goes through setAutoText and then TextViewUtil.ellipsizeEmoji.
     */
    public void setAudioConfTitle(String title) {
        if (mAudioConfTitle != null && !TextUtils.isEmpty(title)) {
            ((AutoSizeTextView)mAudioConfTitle).setAutoText(title);
            TextViewUtil.ellipsizeEmoji(mAudioConfTitle, title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mBottomBackgroundView != null) {
            mBottomBackgroundView.requestLayout();
        }
        setConfInfoContainerLayout(newConfig);
    }

    /**
     * 展示加密信息
     *
     * @param showInfo 切换加密文案
     * */
    public void showEncryptCallInfo(String showInfo) {
        if (encryptCall != null) {
            // An empty string hides the whole encryption row, but the text is still written to the
            // label.
            if (showInfo.equals("")) {
                encryptCall.setVisibility(GONE);
            } else {
                encryptCall.setVisibility(VISIBLE);
            }
            if (infoEcryptView != null) {
                infoEcryptView.setText(showInfo);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming here so the detector can tell single from double taps.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(motionEvent);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }
}
