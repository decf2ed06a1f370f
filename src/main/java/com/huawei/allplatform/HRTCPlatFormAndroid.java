/*
 * Bridges Android services and a native engine through static methods. Java helpers for network
 * observation, screen capture, camera orientation, surface rendering and audio routing are called
 * into, and events travel back to native code through private jni methods wrapped by thin
 * forwarders. All state is static and shared: the stored Context, the audio route listener, the
 * network observer, a joined-room counter and a table of surface indexes. Several calls depend on
 * order: setContext must precede initAudioRoute, which reads mContext. rtcRegisterNetworkChanged
 * creates the observer that rtcUnregisterNetworkChange removes, and initAudioRoute creates the
 * listener that removeAudioRoute detaches.
 */
package com.huawei.allplatform;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;

import com.huawei.allplatform.audiorouter.AudioRouterChangeReceiver;
import com.huawei.allplatform.audiorouter.HWAudioManager;
import com.huawei.allplatform.network.NetworkChangeManager;
import com.huawei.allplatform.network.NetworkChangeReceiver;
import com.huawei.allplatform.network.NetworkUtils;
import com.huawei.allplatform.screencapture.HRTCScreenCaptureManager;
import com.huawei.media.video.ViERenderer;

import java.nio.ByteBuffer;

public class HRTCPlatFormAndroid {
    /**
     * Set by setContext and read by getContext and initAudioRoute; it is null until setContext
     * runs.
     */
    private static Context mContext;
    /**
     * Kept so that removeAudioRoute detaches the same instance initAudioRoute registered. Each
     * initAudioRoute call overwrites it, so only the latest listener is reachable here.
     */
    private static AudioRouterChangeReceiver audioRouterChangeReceiver;
    /**
     * Replaced on each rtcRegisterNetworkChanged call; rtcUnregisterNetworkChange removes
     * whichever instance is stored at that moment.
     */
    private static NetworkChangeManager networkManager;
    /**
     * Number of enableAudioRouteInCall(true) calls not yet matched by a false call; kept at 0 or
     * above.
     */
    private static int joinedRoomCount = 0;
    /**
     * Marks the renderer indexes that surfaceToIndex has handed out. Array size 19 allows indexes
     * 0 to 18, and index 0 is never marked because surfaceToIndex rejects it.
     */
    private static boolean[] surfaceViewIndex = new boolean[19];

    /**
     * Builds a fresh observer on every call and registers it together with the broadcast receiver
     * for the given context; undo it with rtcUnregisterNetworkChange using the same context.
     */
    public static void rtcRegisterNetworkChanged(Context context) {
        networkManager = new NetworkChangeManager();
        NetworkChangeReceiver.registerObserver(networkManager);
        NetworkChangeReceiver.registerReceiver(context);
    }

    public static void rtcUnregisterNetworkChange(Context context) {
        NetworkChangeReceiver.unregisterObserver(networkManager);
        NetworkChangeReceiver.unregisterReceiver(context);
    }

    public static void setContext(Context context){
        mContext = context;
    }

    public static Context getContext(){
        return mContext;
    }

    protected static SurfaceView createRenderer(Context context){
        return ViERenderer.createRenderer(context, true);
    }

    public static int switchCamera() {
        return HRTCVideoOrientation.getInstance().switchCamera();
    }
    // Screen capture needs API 23 or later; older systems get 90000001
    public static int startScreenCaptureService(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return HRTCScreenCaptureManager.getInstance().start();
        } else {
            return 90000001;
        }
    }
    public static int stopScreenCaptureService(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return HRTCScreenCaptureManager.getInstance().stop();
        } else {
            return 90000001;
        }
    }
    /**
     * Gated on API 23 like the service methods above. The two service calls go through the manager
     * singleton, while this pair uses static manager methods.
     */
    public static int startScreenCapture(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return HRTCScreenCaptureManager.startScreenCapture();
        } else {
            return 90000001;
        }
    }
    public static int stopScreenCapture(boolean bFullScreen){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return HRTCScreenCaptureManager.stopScreenCapture(bFullScreen);
        } else {
            return 90000001;
        }
    }

    /**
     * Converts the int by ordinal, so 1 becomes HRTC_ORIENTATION_MODE_LANDSCAPE. An int outside 0
     * to 3 throws ArrayIndexOutOfBoundsException before the orientation handler is reached.
     */
    public static void setLayoutDirect(int orientationMode) {
        HRTCEnums.HRTCOrientationMode mode = HRTCEnums.HRTCOrientationMode.values()[orientationMode];
        HRTCVideoOrientation.getInstance().setLayoutDirect(mode);
    }

    /**
     * After registering the tag, calls orientationChanged(true, false) straight away, so every
     * registration also triggers one orientation update.
     */
    public static void addOrientationEvent(String tag){
        HRTCVideoOrientation.getInstance().addOrientationEvent(tag);
        HRTCVideoOrientation.getInstance().orientationChanged(true, false);
    }

    public static void removeOrientationEvent(String tag){
        HRTCVideoOrientation.getInstance().removeOrientationEvent(tag);
    }

    /**
     * Sets camera index 1 before registering, so the orientationChanged call inside
     * addOrientationEvent already sees that index.
     */
    public static void setCurCameraIndexFront(String tag){
        HRTCVideoOrientation.getInstance().setCurCameraIndex(1);
        addOrientationEvent(tag);
    }

    /**
     * Gathers four values: the network type's toString, the carrier, "android " plus the release
     * string, and BRAND joined to MODEL by a hyphen. For example, brand "B" and model "M" give
     * useragent "B-M".
     */
    public static String getBasicTrackInfo(Context context){
        String accessNet = NetworkUtils.getNetworkType(context).toString();
        String carrier = NetworkUtils.getCarrier(context);
        String platform = "android " + Build.VERSION.RELEASE;
        String useragent = Build.BRAND + "-" + Build.MODEL;
        return basicTrackInfoToString(accessNet, carrier, platform, useragent);
    }

    /**
     * Places each value as is between fixed tags; under Java string concatenation a null carrier
     * becomes the text null. newUseragent is always the literal native-android.
     */
    private static String basicTrackInfoToString(String accessNet, String carrier, String platform, String useragent){
        return "<rtc><basicTrackInfo><accessNet>" + accessNet + "</accessNet><carrier>" + carrier
                + "</carrier><platform>" + platform + "</platform><useragent>"
                + useragent + "</useragent><newUseragent>"
                + "native-android" + "</newUseragent></basicTrackInfo></rtc>";
    }

    /**
     * Returns 0 both for a null view and for any non-positive index from ViERenderer, logging
     * under the HRTCEngine tag. A positive index is marked in surfaceViewIndex before it is
     * returned.
     */
    public static int surfaceToIndex(SurfaceView surfaceView){
        if (surfaceView == null) {
            Log.e("HRTCEngine", "surfaceToIndex view is null, return 0.");
            return 0;
        }
        int index = ViERenderer.getIndexOfSurface(surfaceView);
        if (index <= 0) {
            Log.e("HRTCEngine", "getIndexOfSurface failed, ret = " + index);
            return 0;
        }

        surfaceViewIndex[index] = true;
        return index;
    }
    /**
     * Acts only on indexes marked by surfaceToIndex and unmarks them. A repeated call, or an index
     * never handed out, therefore does nothing.
     */
    public static void setSurfaceNullFromIndex(int index){
        if (surfaceViewIndex[index]) {
            ViERenderer.setSurfaceNullFromIndex(index);
            surfaceViewIndex[index] = false;
        }
    }

    private static native void  jniOnRouteChanged(int outputType);
    /**
     * Called by the listener built in initAudioRoute; passes the output type to native code
     * unchanged.
     */
    private static void onAudioRouteChange(int outputType){
        jniOnRouteChanged(outputType);
    }
    /**
     * Initialises the audio manager with mContext in MODE_NORMAL, then registers an anonymous
     * listener that forwards every route change to native code.
     */
    public static void initAudioRoute(){
        HWAudioManager.getInstance().init(mContext, AudioManager.MODE_NORMAL);
        audioRouterChangeReceiver = new AudioRouterChangeReceiver() {
            @Override
            public void onAudioRouterChanged(int outputType) {
                onAudioRouteChange(outputType);
            }
        };
        HWAudioManager.getInstance().addRouterChangeListener(audioRouterChangeReceiver);
    }
    /**
     * Removes the listener stored by initAudioRoute; if initAudioRoute never ran, the stored
     * reference is null.
     */
    public static void removeAudioRoute(){
        HWAudioManager.getInstance().removeRouterChangeListener(audioRouterChangeReceiver);
    }

    /**
     * Only 1, SPEAKER's ordinal, yields true. 0 and every other int, including out-of-range
     * values, request the non-speaker route.
     */
    public static int setSpeakerModel(int speakermode){
        boolean bUseSpeaker = speakermode == HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_SPEAKER.ordinal();
        return HWAudioManager.getInstance().changeAudioRouter(bUseSpeaker);
    }

    /**
     * Indexes values() directly, so only 0 and 1 are accepted; any other int throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int setDefaultSpeakerModel(int speakermode) {
        return HWAudioManager.getInstance().setDefaultSpeakerMode(HRTCEnums.HRTCSpeakerModel.values()[speakermode]);
    }

    // Counts joined rooms; the in-call route is set on the first join and cleared after the last leave
    public static void enableAudioRouteInCall(boolean isEnable){
        if (isEnable) {
            // Trace: the first true call at count 0 calls setInCall(true) and raises the count to
            // 1; a second true only raises it to 2.
            if (joinedRoomCount == 0) {
                HWAudioManager.getInstance().setInCall(AudioManager.MODE_NORMAL, true);
            }
            joinedRoomCount++;
        } else {
            // An unmatched false is clamped rather than left negative, and the route is still
            // cleared. For example, count 0 goes to -1, is reset to 0, and setInCall(false) runs.
            joinedRoomCount--;
            if (joinedRoomCount < 0) {
                joinedRoomCount = 0;
            }
            if (joinedRoomCount == 0) {
                HWAudioManager.getInstance().setInCall(AudioManager.MODE_NORMAL, false);
            }
        }
    }

    private static native void  jniOnError(int err, String msg);
    public static void onError(int err, String msg) {
        jniOnError(err, msg);
    }
    private static native void jniStartScreenCapture();
    public static void startScreenCaptureNative() {
        jniStartScreenCapture();
    }
    private static native void jniStopScreenCapture();
    public static void stopScreenCaptureNative() {
        jniStopScreenCapture();
    }

    private static native int jniPushExternalDataFrame(int type, byte[] src, int offset, int len);
    /**
     * The native call's int result is dropped, so callers receive no status.
     */
    public static void pushExternalDataFrame(int type, byte[] src, int offset, int len) {
        jniPushExternalDataFrame(type, src, offset, len);
    }

    private static native int jniPushExternalDataFrameBuffer(int type, ByteBuffer src, int offset, int len);
    /**
     * ByteBuffer overload that calls a separate native method and likewise discards that method's
     * result.
     */
    public static void pushExternalDataFrame(int type, ByteBuffer src, int offset, int len) {
        jniPushExternalDataFrameBuffer(type, src, offset, len);
    }

    private static native void jniNetworkChanged(int networkType);
    public static void networkChanged(int networkType) {
        jniNetworkChanged(networkType);
    }

    public static String getRouteIPAddress() {
        return NetworkUtils.getRouteIPAddress();
    }
}
