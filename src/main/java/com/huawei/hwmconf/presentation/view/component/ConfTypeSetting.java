/*
 * A picker view for choosing an audio or video meeting type. It inflates two option rows, each
 * with a selected-mark image, and reports taps to a single Listener. Clicks do not run their
 * handler directly. onClick wraps the call in a join point and hands a closure to the UiHook
 * aspect, which then invokes onClick_aroundBody0 to map the tapped row to a MeetingType. A tap
 * only notifies the listener, so the owner must call setSelectedType to move the selected mark.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfTypeSetting extends FrameLayout implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The static join point info must exist before any click builds a join point from it.
        ajc$preClinit();
    }

    /**
     * This helper supplies the component's title from the shared resource context.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    class ActualHelper extends ComponentHelper {

        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_type);
        }
    }

    public interface Listener {
        void onSelectConfType(MeetingType type);
    }

    private Listener mListener;

    private RelativeLayout mAudioConfBtn;

    private RelativeLayout mVideoConfBtn;

    private ImageView mAudioSelectedImg;

    private ImageView mVideoSelectedImg;

    public ConfTypeSetting(Context context) {
        super(context);
        init(context);
    }

    public ConfTypeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfTypeSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfTypeSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private void init(Context context) {
        // Inflating with attachToRoot set to false and then adding the view keeps the layout's
        // root params; findViewById below then searches this view's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_type_setting_layout, this, false);
        addView(view);
        mAudioConfBtn = findViewById(R.id.conf_type_audio);
        if (mAudioConfBtn != null) {
            mAudioConfBtn.setOnClickListener(this);
        }

        mVideoConfBtn = findViewById(R.id.conf_type_video);
        if (mVideoConfBtn != null) {
            mVideoConfBtn.setOnClickListener(this);
        }

        mAudioSelectedImg = findViewById(R.id.conf_type_audio_selected_img);
        mVideoSelectedImg = findViewById(R.id.conf_type_video_selected_img);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfTypeSetting.java", ConfTypeSetting.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation"
                + ".view.component.ConfTypeSetting", "android.view.View", "v", "", "void"), 76);
    }

    /**
     * With no listener set, the click is dropped. Ids other than the two rows are ignored.
     */
    static final void onClick_aroundBody0(ConfTypeSetting confTypeSetting, View view, JoinPoint joinPoint) {
        if (confTypeSetting.mListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.conf_type_audio) {
            confTypeSetting.mListener.onSelectConfType(MeetingType.CONF_AUDIO);
        } else if (id == R.id.conf_type_video) {
            confTypeSetting.mListener.onSelectConfType(MeetingType.CONF_VIDEO);
        }
    }

    // 点击事件经 UiHook 切面处理后再执行 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            // The order of the state array (this view, the clicked view, then the join point) must
            // match the order in which the closure's run method casts them.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, makeJP};
            hook.aroundJoinClickPoint(new ConfTypeSetting$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 0 marks audio and 1 marks video; any other value leaves both marks unchanged.
     */
    public void setSelectedType(int confType) {
        // 音频会议
        if (confType == 0) {
            if (mAudioSelectedImg != null) {
                mAudioSelectedImg.setVisibility(View.VISIBLE);
            }
            if (mVideoSelectedImg != null) {
                mVideoSelectedImg.setVisibility(View.GONE);
            }
            // 视频会议
        } else if (confType == 1) {
            if (mAudioSelectedImg != null) {
                mAudioSelectedImg.setVisibility(View.GONE);
            }
            if (mVideoSelectedImg != null) {
                mVideoSelectedImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is erased and the
        // original throwable propagates as is. The declared RuntimeException return lets onClick
        // write throw.
        throw (T) thrown;
    }
}
