/*
 * Builds each helper lazily on first request and caches it in its own field, so later calls return
 * the same instance. Every helper is constructed with the one view passed to this object's
 * constructor.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.view.InMeetingView;

public class InMeetingHelperImpl implements InMeetingHelper {
    /**
     * The view shared by all eight helpers; it is assigned only in the constructor, so every
     * helper built later gets the same view.
     */
    private InMeetingView mInMeetingView;
    private DataConfHelper mDataConfHelper;
    private ConfHelper mConfHelper;
    private CallHelper mCallHelper;
    private ShareHelper mShareHelper;
    private DeviceHelper mDeviceHelper;
    private CommonHelper mCommonHelper;
    private ChatHelper mChatHelper;
    private WaitingRoomHelper mWaitingRoomHelper;

    /**
     * The view is stored as given without a null check and is only handed to helpers when their
     * getters first run.
     */
    public InMeetingHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    @Override
    public DataConfHelper getDataConfHelper() {
        // The first call creates the helper; later calls skip this and return the cached one, so
        // any state a helper holds lasts as long as this object.
        if (mDataConfHelper == null) {
            mDataConfHelper = new DataConfHelperImpl(mInMeetingView);
        }
        return mDataConfHelper;
    }

    /**
     * Same lazy create-then-cache pattern as the data conference getter, as are the getters below.
     */
    public ConfHelper getConfHelper() {
        if (mConfHelper == null) {
            mConfHelper = new ConfHelperImpl(mInMeetingView);
        }
        return mConfHelper;
    }

    public CallHelper getCallHelper() {
        if (mCallHelper == null) {
            mCallHelper = new CallHelperImpl(mInMeetingView);
        }
        return mCallHelper;
    }

    public ShareHelper getShareHelper() {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelperImpl(mInMeetingView);
        }
        return mShareHelper;
    }

    public DeviceHelper getDeviceHelper() {
        if (mDeviceHelper == null) {
            mDeviceHelper = new DeviceHelperImpl(mInMeetingView);
        }
        return mDeviceHelper;
    }

    public CommonHelper getCommonHelper() {
        if (mCommonHelper == null) {
            mCommonHelper = new CommonHelperImpl(mInMeetingView);
        }
        return mCommonHelper;
    }

    public ChatHelper getChatHelper() {
        if (mChatHelper == null) {
            mChatHelper = new ChatHelperImpl(mInMeetingView);
        }
        return mChatHelper;
    }

    public WaitingRoomHelper getWaitingRoomHelper() {
        if (mWaitingRoomHelper == null) {
            mWaitingRoomHelper = new WaitingRoomHelperImpl(mInMeetingView);
        }
        return mWaitingRoomHelper;
    }
}
