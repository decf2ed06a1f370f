/*
 * A RelativeLayout panel that shows call and conference quality statistics: video and audio stream
 * stats in two RecyclerViews, plus a data-sharing codec block with a send row and a receive row.
 * init inflates the layout, wires the close button, sizes the panel for the current orientation
 * and hides all three sections until data arrives. updateQosView and updateDataCodecInfo post
 * their work onto audioList's queue, so adapters and text views are changed on the UI thread.
 * Close-button clicks pass through the UiHook aspect before onClickBody notifies the Listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.view.MaxHeightScrollView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.adapter.QosAudioAdapter;
import com.huawei.hwmconf.presentation.adapter.QosVideoAdapter;
import com.huawei.hwmconf.presentation.model.AudioEmptyStatsInfo;
import com.huawei.hwmconf.presentation.model.VideoEmptyStatsInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ConfQos extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = ConfQos.class.getSimpleName();
    /**
     * Built once when the class loads and reused for every click; onClick combines it with the
     * live target and argument.
     */
    private static final JoinPoint.StaticPart ON_CLICK_JOIN_POINT = makeOnClickJoinPoint();
    LinearLayout mCloseBtn;
    View mContextView;
    Listener mListener;
    private QosVideoAdapter videoAdapter;
    private QosAudioAdapter audioAdapter;
    private RecyclerView videoList;
    private RecyclerView audioList;
    private HorizontalScrollView mHScrollView;
    private MaxHeightScrollView mVScrollView;
    private View confDataQosLayout;
    private TextView dataQosSendProtocol;
    private TextView dataQosSendBandwidth;
    private TextView dataQosSendResolution;
    private TextView dataQosSendFrameRate;
    private View dataQosRecvLayout;
    private TextView dataQosRecvProtocol;
    private TextView dataQosRecvBandwidth;
    private TextView dataQosRecvResolution;
    private TextView dataQosRecvFrameRate;
    private View dataQosSendLayout;
    private View mQosView;

    /**
     * Describes onClick's execution signature (public, one View parameter named v, void return)
     * through the AspectJ Factory.
     */
    private static JoinPoint.StaticPart makeOnClickJoinPoint() {
        Factory factory = new Factory("ConfQos.java", ConfQos.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfQos",
                        "android.view.View", "v", "", "void"), 118);
    }

    public ConfQos(Context context) {
        super(context);
        init(context);
    }

    public ConfQos(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfQos(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfQos(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setListener(ConfQos.Listener listener) {
        mListener = listener;
    }

    /**
     * Static and given the instance explicitly because ClickClosure calls it with the object
     * stored in its state array. Only the close button reacts, and a missing listener makes the
     * click a no-op.
     */
    static void onClickBody(ConfQos self, View v) {
        int id = v.getId();
        if (id == R.id.close_signal_btn) {
            if (self.mListener != null) {
                self.mListener.onCloseQosLayout();
            }
        }
    }

    // Clicks are routed through the UI hook, which then runs onClickBody
    @Override
    public void onClick(View v) {
        // The state array order (this, view, join point) matters: ClickClosure reads index 0 as
        // the ConfQos and index 1 as the View.
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, v);
            Object[] state = {this, v, point};
            // UiHook receives the linked closure and decides when to invoke its run method, which
            // is what finally reaches onClickBody.
            UiHook.aspectOf().aroundJoinClickPoint(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, leaves onClick unchanged through
            // rethrow rather than wrapped.
            throw rethrow(throwable);
        }
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a single child of this view.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_qos_layout, this, false);
        addView(mContextView);

        // These lookups search the child just added, so they must follow addView or they would
        // return null.
        mCloseBtn = (LinearLayout) findViewById(R.id.close_signal_btn);
        mCloseBtn.setOnClickListener(this);
        mHScrollView = findViewById(R.id.conf_qos_h_scrollview);
        mVScrollView = findViewById(R.id.conf_qos_v_scrollview);
        mQosView = findViewById(R.id.toolbar_conf_signal);
        videoList = (RecyclerView) findViewById(R.id.video_list);
        audioList = (RecyclerView) findViewById(R.id.audio_list);
        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        audioList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must run before the visibility calls below; otherwise confDataQosLayout would still be
        // null and setViewVisibility would silently skip it.
        initDataViews();
        // Applies the orientation sizing at once, since mQosView and mVScrollView have just been
        // found.
        onOrientationChanged(getResources().getConfiguration().orientation);
        // All three sections start hidden; updateQosView reveals both lists and
        // initDataConfCodecInfo reveals the data block.
        setViewVisibility(videoList, GONE);
        setViewVisibility(audioList, GONE);
        setViewVisibility(confDataQosLayout, GONE);
    }

    /**
     * Caches the data-share container and its eight text fields, split into send and receive rows,
     * for initDataConfCodecInfo to fill.
     */
    private void initDataViews() {
        confDataQosLayout = findViewById(R.id.conf_data_qos);

        dataQosSendLayout = findViewById(R.id.data_local_send_signal_layout);
        dataQosSendProtocol = findViewById(R.id.data_local_send_protocol);
        dataQosSendBandwidth = findViewById(R.id.data_local_send_bandwidth);
        dataQosSendResolution = findViewById(R.id.data_local_send_resolution);
        dataQosSendFrameRate = findViewById(R.id.data_local_send_fps);

        dataQosRecvLayout = findViewById(R.id.data_local_recv_signal_layout);
        dataQosRecvProtocol = findViewById(R.id.data_local_recv_protocol);
        dataQosRecvBandwidth = findViewById(R.id.data_local_recv_bandwidth);
        dataQosRecvResolution = findViewById(R.id.data_local_recv_resolution);
        dataQosRecvFrameRate = findViewById(R.id.data_local_recv_fps);
    }

    /**
     * Scrolls both scroll views back to their top-left corner.
     */
    public void resetPosition() {
        if (mVScrollView != null) {
            mVScrollView.scrollTo(0, 0);
        }

        if (mHScrollView != null) {
            mHScrollView.scrollTo(0, 0);
        }
    }

    public void updateQosView(List<VideoStatsInfo> confVideoStreamInfoModels, List<AudioStatsInfo> confAudioStreamInfoModels) {
        // The body runs later on the UI thread and uses the list references as they are at that
        // moment.
        audioList.post(() -> {
            setViewVisibility(videoList, VISIBLE);
            setViewVisibility(audioList, VISIBLE);

            boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
            // The first call creates the adapter and attaches it; later calls only refill it
            // through updateList.
            if (videoAdapter == null) {
                videoAdapter = new QosVideoAdapter(getContext(), confVideoStreamInfoModels, isVideoCall);
                if (videoList != null) {
                    videoList.setAdapter(videoAdapter);
                }
            } else {
                videoAdapter.updateList(confVideoStreamInfoModels, isVideoCall);
            }

            if (audioAdapter == null) {
                audioAdapter = new QosAudioAdapter(confAudioStreamInfoModels);
                if (audioList != null) {
                    audioList.setAdapter(audioAdapter);
                }
            } else {
                audioAdapter.updateList(confAudioStreamInfoModels);
            }

            // A null or empty audio list is replaced by two AudioEmptyStatsInfo placeholders. This
            // runs after the adapter has received the empty list, so the placeholders are what is
            // finally shown.
            if (confAudioStreamInfoModels == null || confAudioStreamInfoModels.size() == 0) {
                HCLog.i(TAG, "confAudioStreamInfoModels is null");
                List<AudioStatsInfo> audios = new ArrayList<>();
                audios.add(new AudioEmptyStatsInfo());
                audios.add(new AudioEmptyStatsInfo());
                audioAdapter.updateList(audios);
            }

            // Stays false when no meeting info is available, so only the call type can then
            // trigger video placeholders.
            boolean isVideoConf = false;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                isVideoConf = (meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            }

            // Video placeholders appear only when there are no video stats and either the meeting
            // is video or the call is a video call. With an audio meeting and an audio call, the
            // video list stays empty but visible.
            if ((confVideoStreamInfoModels == null || confVideoStreamInfoModels.size() == 0) && (isVideoConf || isVideoCall)) {
                HCLog.i(TAG, "confVideoStreamInfoModels is null");
                List<VideoStatsInfo> videos = new ArrayList<>();
                videos.add(new VideoEmptyStatsInfo());
                videos.add(new VideoEmptyStatsInfo());
                videoAdapter.updateList(videos, isVideoCall);
            }
        });
    }

    public void updateDataCodecInfo(final DataQosInfo confDataStreamInfo) {
        // Posted to the same queue as updateQosView, so stream and data updates are applied in the
        // order they were posted.
        audioList.post(() -> initDataConfCodecInfo(confDataStreamInfo));
    }

    /**
     * A null argument hides the whole data block. Otherwise both rows are shown, exactly one of
     * them gets the stats and the other shows "--".
     */
    private void initDataConfCodecInfo(final DataQosInfo confDataStreamInfo) {
        if (confDataStreamInfo == null) {
            setViewVisibility(confDataQosLayout, GONE);
            return;
        }
        setViewVisibility(confDataQosLayout, VISIBLE);
        setViewVisibility(dataQosSendLayout, VISIBLE);
        setViewVisibility(dataQosRecvLayout, VISIBLE);

        // When isOtherSharing() is true the stats go into the receive row and the send row shows
        // dashes; otherwise the reverse.
        if (ConfShareUtil.isOtherSharing()) {
            dataQosSendProtocol.setText("--");
            dataQosSendBandwidth.setText("--");
            dataQosSendFrameRate.setText("--");
            dataQosSendResolution.setText("--");

            dataQosRecvProtocol.setText(confDataStreamInfo.getCodecVersion());
            // The byte rate is turned into a string by concatenation with "" before being set as
            // text.
            dataQosRecvBandwidth.setText(confDataStreamInfo.getByteRate() + "");
            dataQosRecvFrameRate.setText(confDataStreamInfo.getFrameRate());
            dataQosRecvResolution.setText(confDataStreamInfo.getResolution());
        } else {
            dataQosRecvProtocol.setText("--");
            dataQosRecvBandwidth.setText("--");
            dataQosRecvFrameRate.setText("--");
            dataQosRecvResolution.setText("--");

            dataQosSendProtocol.setText(confDataStreamInfo.getCodecVersion());
            dataQosSendBandwidth.setText(confDataStreamInfo.getByteRate() + "");
            dataQosSendFrameRate.setText(confDataStreamInfo.getFrameRate());
            dataQosSendResolution.setText(confDataStreamInfo.getResolution());
        }
    }

    /**
     * Null-tolerant so callers can pass views that findViewById may not have found.
     */
    private void setViewVisibility(View view, int visibiligy) {
        if (view != null) {
            view.setVisibility(visibiligy);
        }
    }

    /**
     * Landscape uses the hwmconf_dp_600 width and a 291dp scroll max height, portrait uses
     * hwmconf_dp_342 and 404dp; any other orientation value leaves the sizes unchanged.
     */
    public void onOrientationChanged(int orientation) {
        if (getResources() == null) {
            return;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int widthLandscape = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_600);
            if (mQosView != null) {
                // The existing params are changed and set again so the new width triggers a
                // relayout; this relies on mQosView already having layout params.
                ViewGroup.LayoutParams layoutParams = mQosView.getLayoutParams();
                layoutParams.width = widthLandscape;
                mQosView.setLayoutParams(layoutParams);
            }

            if (mVScrollView != null) {
                mVScrollView.setMaxHeight(DensityUtil.dp2px(291.0f));
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int widthPortrait = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_342);
            if (mQosView != null) {
                ViewGroup.LayoutParams layoutParams = mQosView.getLayoutParams();
                layoutParams.width = widthPortrait;
                mQosView.setLayoutParams(layoutParams);
            }

            if (mVScrollView != null) {
                mVScrollView.setMaxHeight(DensityUtil.dp2px(404.0f));
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates without wrapping.
     * The RuntimeException return type only lets callers write throw rethrow(...); the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Ignores the args passed to run and calls onClickBody with the instance and view stored by
     * onClick; it returns null because onClick is void.
     */
    private static class ClickClosure extends AroundClosure {
        ClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            onClickBody((ConfQos) this.state[0], (View) this.state[1]);
            return null;
        }
    }

    /**
     * Implemented by the host to close the panel when the close button is clicked.
     */
    public interface Listener {
        void onCloseQosLayout();
    }
}
