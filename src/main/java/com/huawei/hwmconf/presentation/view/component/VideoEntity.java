/*
 * Binds one video tile, a VideoView plus an optional SurfaceView, to a conference user id and
 * keeps the tile's overlays (name, hand-up and mute icons, avatar, loading circle, net quality,
 * highlight) in step with the SDK. createVideoView attaches the view, adds an avatar and registers
 * with EventBus and with the subclass's SDK callback hook. destroyVideoView undoes all of these.
 * setUserVisibleHint switches between two modes. When visible, the tile reads the user's current
 * state from NativeSDK and reattaches the stored surface. When hidden, it drops the surface and
 * the loading circle. SDK events come through one shared callback object. Subclasses decide which
 * user ids apply to them through isNeedProcess, and whether the tile is local through
 * isLocalVideo.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.NameInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VideoEntity {
    /**
     * Id meaning no user; passing it to refreshUserId blanks the tile instead of reading state
     * from the SDK.
     */
    public static final int INIT_USER_ID = -1;

    private static final String TAG = VideoEntity.class.getSimpleName();

    /**
     * Null before createVideoView and after destroyVideoView. Every update method checks it, so
     * calls made in those periods change nothing.
     */
    private VideoView mVideoView;

    /**
     * Held so a later visible refresh can reattach it. removeSurfaceView clears it, so once a tile
     * goes off screen setSurfaceView must be called again before video shows.
     */
    private SurfaceView mSurfaceView;

    // 第几个 view
    private int mIndex;

    // 所处用户Id
    private int mUserId;

    // view是否可见
    private boolean isVisibleToUser = false;

    /**
     * Sends each SDK event to the handler of the same kind. Every handler except the max-speaker
     * one first filters by isNeedProcess. The max-speaker event skips that filter because each
     * tile must set or clear its own highlight.
     */
    private VideoInfoNotifyCallback mVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNameChanged(int userId, String name) {
            handleVideoNameChanged(userId, name);
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute) {
            handleVideoIsMuteChanged(userId, isMute);
        }

        @Override
        public void onVideoIsHandupChanged(int userId, boolean isHandsUp) {
            handleVideoIsHandupChanged(userId, isHandsUp);
        }

        @Override
        public void onVideoNetQualityChanged(int userId, int netQuality) {
            handleVideoNetQualityChanged(userId, netQuality);
        }

        @Override
        public void onVideoIsMaxSpeakerChanged(int userId) {
            handleVideoIsHighLightChanged(userId);
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            handleVideoIsProcessCircleChanged(userId, isProcess);
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            handleVideoHasCameraStreamChanged(userId, streamType);
        }
    };

    /**
     * Subclasses register this object in addVideoInfoNotifyCallback and remove it in
     * removeVideoInfoNotifyCallback.
     */
    protected VideoInfoNotifyCallback getDefaultVideoInfoNotify() {
        return mVideoInfoNotifyCallback;
    }

    /**
     * Returns whether an SDK event for userId concerns this tile; if it returns false, the event
     * is dropped.
     */
    protected abstract boolean isNeedProcess(int userId);

    protected abstract boolean isLocalVideo();

    protected abstract void addVideoInfoNotifyCallback();

    protected abstract void removeVideoInfoNotifyCallback();

    public VideoEntity(int index, int userId) {
        this.mIndex = index;
        this.mUserId = userId;
    }

    /**
     * Rebinds the tile to userId and also updates the attached view's user id. Unlike
     * setUserVisibleHint, any id other than INIT_USER_ID triggers a full refresh from the SDK,
     * even when isVisibleToUser is false.
     */
    public void refreshUserId(int userId) {
        this.mUserId = userId;
        if (mVideoView != null) {
            mVideoView.setUserId(userId);
        }

        // INIT_USER_ID clears the name, resets the status icons and the avatar, and drops the
        // surface.
        if (userId == INIT_USER_ID) {
            setContainerLayoutInvisibility();
        } else {
            updateLayoutWhenVisibleToUser();
        }
    }

    /**
     * @return number
     */
    public int getUserId() {
        return mUserId;
    }

    /**
     * Accepts a null view but still registers listeners. Pair each call with destroyVideoView,
     * because EventBus refuses to register the same subscriber twice.
     */
    public void createVideoView(VideoView videoView) {
        HCLog.i(TAG, " setVideoView mUserId: " + mUserId);
        this.mVideoView = videoView;
        if (mVideoView != null) {
            mVideoView.setUserId(mUserId);
        }
        addAvatarView();
        addListener();
    }

    public void destroyVideoView() {
        // The loading circle is hidden before mVideoView is cleared; once it is null, that update
        // would do nothing.
        updateProcessCircleLayout(false);
        removeListener();
        if (mVideoView != null) {
            mVideoView.removeSurfaceView();
            mVideoView = null;
        }
    }

    /**
     * 设置看不到surfaceView背景显示
     * 只看得到windowView 设置动画、昵称 and so on
     */
    public void setContainerLayoutInvisibility() {
        if (mVideoView != null) {
            // Runs only while a view is attached. It blanks the name, sets the avatar for the
            // video stream type, hides both status icons, and then drops the surface and the
            // loading circle.
            updateNameLayout("");
            updateAvatarLayout(StreamType.STREAM_TYPE_VIDEO);
            updateStatusImgLayout(false, false);
            updateLayoutWhenInvisibleToUser();
        }
    }

    /**
     * 当前界面是否属于屏幕显示范围内
     *
     * @param isVisibleToUser 是否可见
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser + " mUserId: " + mUserId);
        // The flag is stored before the checks, so later loading-circle events see it even when no
        // refresh happens now.
        this.isVisibleToUser = isVisibleToUser;
        // Any negative id, INIT_USER_ID included, takes the else branch and only logs, even when a
        // view is attached.
        if (mVideoView != null && getUserId() >= 0) {
            if (isVisibleToUser) {
                updateLayoutWhenVisibleToUser();
            } else {
                updateLayoutWhenInvisibleToUser();
            }
        } else {
            HCLog.w(TAG, " setUserVisibleHint mVideoView is null ");
        }
    }

    /**
     * 释放surface面板并隐藏进度条
     */
    private void updateLayoutWhenInvisibleToUser() {
        removeSurfaceView();
        updateProcessCircleLayout(false);
    }

    /**
     * 更新数据
     */
    private void updateLayoutWhenVisibleToUser() {
        // Every value is read fresh from the SDK. The log below calls streamType.getValue(), so
        // the SDK must return a non-null stream type here.
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(mUserId, false);
        boolean isMute = NativeSDK.getConfStateApi().getVideoIsMuteByUserId(mUserId, false);
        boolean isHandsUp = NativeSDK.getConfStateApi().getVideoIsHandupByUserId(mUserId, false);
        boolean isProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(mUserId, false);
        boolean isHighLight = NativeSDK.getConfStateApi().getVideoIsMaxSpeakerByUserId(mUserId);
        NameInfo nameInfo = NativeSDK.getConfStateApi().getVideoNameByUserId(mUserId, false);
        String name = "";
        // A null NameInfo leaves the name empty.
        if (nameInfo != null) {
            name = nameInfo.getName();
        }

        HCLog.i(TAG, " streamType " +  streamType.getValue()
                + " isMute " + isMute + " isHandsUp " + isHandsUp
                + " isProcessCircle " + isProcessCircle + " isHighLight: " + isHighLight
                + " name: " + StringUtil.formatName(name));

        updateNameLayout(name);
        updateStatusImgLayout(isHandsUp, isMute);
        updateAvatarLayout(streamType);
        updateProcessCircleLayout(isProcessCircle);

        // The surface is reattached only after the overlays are updated, and only if one is still
        // held.
        if (mSurfaceView != null && mVideoView != null) {
            mVideoView.addSurfaceView(mSurfaceView, isLocalVideo());
        }
    }

    /**
     * 设置 SurfaceView
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        // The surface is stored even without a view, so the next visible refresh attaches it.
        // Passing null clears the stored surface but does not detach one already on the view.
        if (mVideoView != null && surfaceView != null) {
            mVideoView.addSurfaceView(surfaceView, isLocalVideo());
        }
    }

    private void removeSurfaceView() {
        HCLog.i(TAG, " removeSurfaceView " + mSurfaceView + " mUserId: " + mUserId);
        if (mSurfaceView != null) {
            mSurfaceView = null;
        }
        if (mVideoView != null) {
            mVideoView.removeSurfaceView();
        }
    }

    private void addAvatarView() {
        if (mVideoView != null) {
            mVideoView.addAvatarView(getAvatarView(), getAvatarLayoutParams());
        }
    }

    private void addListener() {
        //管理事件的订阅、取消订阅接口
        EventBus.getDefault().register(this);
        addVideoInfoNotifyCallback();
    }

    private void removeListener() {
        EventBus.getDefault().unregister(this);
        removeVideoInfoNotifyCallback();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState state) {
        updateVideoViewPosition(state.isShow());
    }

    public void updateVideoViewPosition(boolean isShow) {
        // Tiles at index 0 and 1 never move. Example: index 2 with the toolbar shown passes true
        // on to the view, while index 1 returns here.
        if (mIndex < 2) {
            return;
        }

        if (mVideoView != null) {
            mVideoView.updateVideoViewPosition(isShow);
        }
    }

    //*****************************************sdk回调********************/

    /**
     * 更新昵称
     */
    private void handleVideoNameChanged(int userId, String name) {
        if (!isNeedProcess(userId)) {
            return;
        }

        HCLog.i(TAG, " handleVideoNameChanged mUserId " + mUserId + " name: " + StringUtil.formatName(name));
        updateNameLayout(name);
    }

    /**
     * 更新handsUp
     */
    private void handleVideoIsHandupChanged(int userId, boolean isHandsUp) {
        if (!isNeedProcess(userId)) {
            return;
        }
        // The hand-up event carries only the hand state, so the mute state is read from the SDK to
        // redraw both icons together.
        boolean isMute = NativeSDK.getConfStateApi().getVideoIsMuteByUserId(mUserId, false);
        HCLog.i(TAG, " handleVideoIsHandupChanged mUserId " + mUserId
                + " isMute: "  + isMute + " isHandsUp: " + isHandsUp);
        updateStatusImgLayout(isHandsUp, isMute);
    }

    /**
     * 更新是否静音
     */
    private void handleVideoIsMuteChanged(int userId, boolean isMute) {
        if (!isNeedProcess(userId)) {
            return;
        }
        // Same as the hand-up handler: the hand state is read from the SDK so both icons are
        // redrawn together.
        boolean isHandsUp = NativeSDK.getConfStateApi().getVideoIsHandupByUserId(mUserId, false);
        HCLog.i(TAG, " handleVideoIsMuteChanged mUserId " + mUserId
                + " isMute: "  + isMute + " isHandsUp: " + isHandsUp);
        updateStatusImgLayout(isHandsUp, isMute);
    }

    /**
     * 更新网络信号
     */
    private void handleVideoNetQualityChanged(int userId, int level) {
        if (!isNeedProcess(userId)) {
            return;
        }

        HCLog.i(TAG, " handleVideoNetQualityChanged mUserId " + mUserId + " level: " + level);
        if (mVideoView != null) {
            mVideoView.updateNetQuality(level);
        }
    }

    /**
     * 更新加载状态
     */
    private void handleVideoIsProcessCircleChanged(int userId, boolean isProcess) {
        if (!isNeedProcess(userId)) {
            return;
        }

        // Loading changes are ignored while off screen. The next visible refresh reads the loading
        // state from the SDK again.
        if (!isVisibleToUser) {
            HCLog.w(TAG, " handleVideoIsProcessCircleChanged isInVisibleToUser not deal ");
            return;
        }

        HCLog.i(TAG, " handleVideoIsProcessCircleChanged mUserId " + mUserId + " isProcess: " + isProcess);
        updateProcessCircleLayout(isProcess);
    }

    /**
     * 更新是否有摄像头
     */
    private void handleVideoHasCameraStreamChanged(int userId, StreamType streamType) {
        if (!isNeedProcess(userId)) {
            return;
        }

        // The streamType.getValue() call requires the SDK to send a non-null stream type.
        HCLog.i(TAG, " handleVideoIsCoverImageChanged mUserId " + mUserId + " streamType: " + streamType.getValue());
        updateAvatarLayout(streamType);
    }

    /**
     * 更新高亮
     */
    private void handleVideoIsHighLightChanged(int userId) {
        HCLog.i(TAG, " handleVideoIsHighLightChanged mUserId " + mUserId + " userId: " + userId);
        if (mVideoView != null) {
            // Every tile receives this event and only the matching tile highlights. Example: with
            // tiles for users 5 and 7, an event for 7 gives tile 5 false and tile 7 true.
            mVideoView.updateHighLightLayout(mUserId == userId);
        }
    }

    /**
     * 更新头像
     */
    protected void updateAvatarLayout(StreamType streamType) {
        if (mVideoView != null) {
            mVideoView.updateAvatarLayout(streamType);
        }
    }

    /**
     * 更新昵称
     */
    protected void updateNameLayout(String name) {
        if (mVideoView != null) {
            mVideoView.updateNameLayout(name, isLocalVideo());
        }
    }

    /**
     * 更新静音和举手 直接刷新控件
     */
    protected void updateStatusImgLayout(boolean isHandsUp, boolean isMute) {
        if (mVideoView != null) {
            mVideoView.updateStatusImgLayout(isHandsUp, isMute);
        }
    }

    /**
     * 更新进度条
     */
    protected void updateProcessCircleLayout(boolean isProcess) {
        if (mVideoView != null) {
            mVideoView.updateProcessCircleLayout(isProcess);
        }
    }

    public void onOrientationChange() {
        if (mVideoView != null) {
            mVideoView.onOrientationChange();
        }
    }

    /**
     * override to custom view
     *
     * @return View
     */
    protected View getAvatarView() {
        // Builds a new view from the application context on each call; createVideoView calls it
        // once through addAvatarView.
        CircleImageView circleImageView = new CircleImageView(Utils.getApp());
        circleImageView.setAdjustViewBounds(true);
        circleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        circleImageView.setId(getAvatarImageId());
        return circleImageView;
    }

    /**
     * override to custom id
     *
     * @return id
     */
    protected int getAvatarImageId() {
        return R.id.hwmconf_gallery_avatar_img;
    }

    /**
     * override to custom layout params
     *
     * @return ViewGroup.LayoutParams
     */
    protected ViewGroup.LayoutParams getAvatarLayoutParams() {
        // 头像固定80dp并居中
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                Utils.getApp().getResources().getDisplayMetrics());
        // The 80dp size is converted to pixels using the display density. Example: at a density of
        // 2.0 it becomes a 160×160 px square.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        // -1 is RelativeLayout.TRUE, which turns on centring within the parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        return lp;
    }
}
