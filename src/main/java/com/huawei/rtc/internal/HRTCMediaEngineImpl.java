/*
 * Registers audio and video frame observers by forwarding each call to native code. The
 * constructor fetches a media engine handle once from the manager handle it is given. Each
 * register method then passes that handle and the observer to its own native method, and returns
 * the native result unchanged; the interface documents 0 as success.
 */
package com.huawei.rtc.internal;

import com.huawei.rtc.HRTCConnection;
import com.huawei.rtc.IHRTCAudioFrameObserver;
import com.huawei.rtc.IHRTCConnectionVideoFrameObserver;
import com.huawei.rtc.IHRTCMediaEngine;
import com.huawei.rtc.IHRTCVideoFrameObserver;

public class HRTCMediaEngineImpl implements IHRTCMediaEngine {

    /**
     * Set once by the constructor and passed as the first argument to every native registration
     * call.
     */
    private final long mediaEnginePtr;

    /**
     * Package-private, so only code in this package can create the engine.
     */
    HRTCMediaEngineImpl(long nativeMgr) {
        mediaEnginePtr = jniGetMediaEngine(nativeMgr);
    }

    private native long jniGetMediaEngine(long nativeMgr);

    /**
     * @param videoFrameObserver IHRTCVideoFrameObserver
     * @return 0 成功
     */
    @Override
    public int registerVideoFrameObserver(IHRTCVideoFrameObserver videoFrameObserver) {
        return jniRegisterVideoFrameObserver(mediaEnginePtr, videoFrameObserver);
    }

    private native int jniRegisterVideoFrameObserver(long mediaEnginePtr, IHRTCVideoFrameObserver videoFrameObserver);

    @Override
    public int registerAudioFrameObserver(IHRTCAudioFrameObserver audioFrameObserver) {
        return jniRegisterAudioFrameObserver(mediaEnginePtr, audioFrameObserver);
    }

    private native int jniRegisterAudioFrameObserver(long mediaEnginePtr, IHRTCAudioFrameObserver audioFrameObserver);

    @Override
    public int registerVideoFrameObserver(HRTCConnection connection,
                                          IHRTCConnectionVideoFrameObserver videoFrameObserver) {
        // Unlike the other two registrations, this one also forwards the HRTCConnection object,
        // which ties the observer to that one connection.
        return jniRegisterConnectionVideoFrameObserver(mediaEnginePtr,
                connection, videoFrameObserver);
    }

    private native int jniRegisterConnectionVideoFrameObserver(long mediaEnginePtr,
                                                               HRTCConnection connection,
                                                               IHRTCConnectionVideoFrameObserver videoFrameObserver);

}
