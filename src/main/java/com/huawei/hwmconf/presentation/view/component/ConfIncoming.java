/*
 * Shows the incoming-conference prompt with a title, a description, and accept and reject buttons,
 * and reports the user's choice to a Listener set by the host. Callers fill it through
 * setIncomingPage, which decides which accept buttons show from the video and RTC flags and from
 * the strategy in ConfUI. Each click enters onClick, which wraps the view in an AspectJ join point
 * and closure and hands them to UiHook. Running the closure calls onClickAroundBody, which maps
 * the clicked view id to a Listener call.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmchat.model.AnswerBtnShowType;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfIncoming extends FrameLayout implements View.OnClickListener {
    /**
     * This static description of onClick's execution is built once when the class loads and reused
     * for every click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private Listener mListener;

    private TextView mTittle;

    private TextView mDesc;

    private ImageView mAcceptBtn;

    private ImageView mRejectBtn;

    private View mAudioAcceptLayout;

    private View mAudioAccept;

    private ImageView mConfAudioAcceptBtn;

    private TextView mAudioAcceptTxt;

    /**
     * This flag and mIsRtcComing are set only by setIncomingPage and read by the button helpers
     * and by click routing.
     */
    private boolean mIsVideo;

    private Boolean mIsRtcComing;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfIncoming.java", ConfIncoming.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfIncoming",
                "android.view.View", "v", "", "void"), 98);
    }

    public ConfIncoming(Context context) {
        super(context);
        init(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contextView = inflater.inflate(R.layout.hwmconf_incoming_layout, this, false);
        addView(contextView);

        mTittle = findViewById(R.id.conf_incoming_title);
        mDesc = findViewById(R.id.conf_incoming_desc);

        mAudioAcceptLayout = findViewById(R.id.transfer_layer);
        // During construction mIsVideo still holds its default false, so the layout is shown
        // whenever it exists; setIncomingPage recomputes it later.
        if (null != mAudioAcceptLayout && !mIsVideo) {
            mAudioAcceptLayout.setVisibility(View.VISIBLE);
        }

        mAudioAccept = findViewById(R.id.conf_btn_call_access);
        mConfAudioAcceptBtn = findViewById(R.id.conf_audio_accept_btn);
        // All four buttons share this class as their click listener, and onClickAroundBody tells
        // them apart by id.
        if (null != mAudioAccept) {
            mAudioAccept.setOnClickListener(this);
        }
        if (null != mConfAudioAcceptBtn) {
            mConfAudioAcceptBtn.setOnClickListener(this);
        }

        mAcceptBtn = findViewById(R.id.conf_accept_btn);
        if (null != mAcceptBtn) {
            mAcceptBtn.setOnClickListener(this);
        }
        mRejectBtn = findViewById(R.id.conf_reject_btn);
        if (null != mRejectBtn) {
            mRejectBtn.setOnClickListener(this);
        }
        mAudioAcceptTxt = findViewById(R.id.conf_call_access);
    }

    /**
     * The main accept button passes mIsVideo, so it accepts with video only for a video incoming.
     * The two audio buttons always pass false. Nothing happens when no listener is set or the id
     * matches none of the four buttons.
     */
    static final void onClickAroundBody(ConfIncoming target, View v, JoinPoint point) {
        int viewId = v.getId();
        if (viewId == R.id.conf_reject_btn) {
            if (target.mListener != null) {
                target.mListener.onClickReject();
            }
        } else if (viewId == R.id.conf_accept_btn) {
            if (target.mListener != null) {
                target.mListener.onClickAccept(target.mIsVideo);
            }
        } else if (viewId == R.id.conf_btn_call_access
                || viewId == R.id.conf_audio_accept_btn) {
            if (target.mListener != null) {
                target.mListener.onClickAccept(false);
            }
        }
    }

    // Clicks are routed through the UI hook aspect, which then runs onClickAroundBody.
    @Override
    public void onClick(View v) {
        try {
            // The state order (this, then the view, then the join point) is the order
            // ConfIncomingClickClosure.run reads back by index. Any throwable is rethrown
            // unchanged.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new ConfIncomingClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onClickReject();
        void onClickAccept(boolean isVideoAccept);
    }

    private void setTitle(String title) {
        if (mTittle != null) {
            mTittle.setText(title);
            TextViewUtil.ellipsizeEmoji(mTittle, title);
        }
    }

    private void setDesc(String desc) {
        if (mDesc != null) {
            mDesc.setText(desc);
        }
    }

    /**
     * isCallIn chooses between the answered string and the answer-conference string.
     */
    private void setAudioAcceptTxt(boolean isCallIn) {
        if (mAudioAcceptTxt != null) {
            mAudioAcceptTxt.setText(isCallIn ? R.string.hwmconf_voice_answered
                    : R.string.hwmconf_voice_answer_conf);
        }
    }

    private void setAcceptBtnImg() {
        if (mAcceptBtn != null) {
            mAcceptBtn.setImageResource(mIsVideo ? R.drawable.hwmconf_btn_call_accept :
                    R.drawable.hwmconf_btn_audio_accept);
        }
    }

    /**
     * Runs only for a video incoming with a strategy present. OnlyVideo hides the audio-accept
     * layout. OnlyAudio hides that layout and the main accept button and shows the separate audio
     * accept button. Other show types keep the defaults.
     */
    private void setUiStrategyWhenConfIncoming() {
        if ((ConfUI.getUiStrategyWhenConfIncoming() != null) && mIsVideo) {
            if (ConfUI.getUiStrategyWhenConfIncoming().getVideoConfIncomingAnswerBtnShowType()
                    == AnswerBtnShowType.AnswerBtnShowTypeOnlyVideo) {
                setAudioAcceptBtnVisibility(View.GONE);
            } else if (ConfUI.getUiStrategyWhenConfIncoming().getVideoConfIncomingAnswerBtnShowType()
                    == AnswerBtnShowType.AnswerBtnShowTypeOnlyAudio) {
                setAcceptBtnVisibility(View.GONE);
                setAudioAcceptBtnVisibility(View.GONE);
                setConfAudioAcceptBtnVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the layout only for a video incoming that is not RTC. For example, video true with rtc
     * false gives VISIBLE, and any audio incoming gives GONE. mIsRtcComing must already be set.
     */
    private void setAudioAcceptBtnVisibility() {
        if (null != mAudioAcceptLayout) {
            mAudioAcceptLayout.setVisibility((mIsVideo && !mIsRtcComing) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, becomes GONE, and the two helpers below
     * follow the same rule.
     */
    private void setAudioAcceptBtnVisibility(int visibility) {
        if (null != mAudioAcceptLayout) {
            if (visibility == View.VISIBLE) {
                mAudioAcceptLayout.setVisibility(View.VISIBLE);
            } else {
                mAudioAcceptLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setConfAudioAcceptBtnVisibility(int visibility) {
        if (null != mConfAudioAcceptBtn) {
            if (visibility == View.VISIBLE) {
                mConfAudioAcceptBtn.setVisibility(View.VISIBLE);
            } else {
                mConfAudioAcceptBtn.setVisibility(View.GONE);
            }
        }
    }

    private void setAcceptBtnVisibility(int visibility) {
        if (null != mAcceptBtn) {
            if (visibility == View.VISIBLE) {
                mAcceptBtn.setVisibility(View.VISIBLE);
            } else {
                mAcceptBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters. Both flags are stored before the image and visibility helpers read them, and
     * the strategy runs last so it can override them. For example, a video non-RTC incoming first
     * shows the audio layout; with OnlyAudio it ends with that layout and the main accept hidden
     * and the separate audio button shown.
     */
    public void setIncomingPage(String title, String desc, boolean isVideoConfIncoming,
            boolean isCallIn, boolean isRtcComing) {
        setTitle(title);
        setDesc(desc);
        setAudioAcceptTxt(isCallIn);
        mIsVideo = isVideoConfIncoming;
        mIsRtcComing = isRtcComing;
        setAcceptBtnImg();
        setAudioAcceptBtnVisibility();
        setUiStrategyWhenConfIncoming();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
