/*
 * Wraps the native device manager: camera open, switch, orientation, mirroring and state,
 * microphone mute and state, beauty and howling detection, external video frames, SIM call phases,
 * and the camera list. Construction registers native bridges over a result-callback list and a
 * notify-callback list, and notify listeners are managed through synchronized add and remove.
 * Every operation returns its result directly, converting the native int with SDKERR.enumOf or
 * another enum's enumOf. Audio routing goes through AudioRouteHelper instead of the native device
 * manager.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.IConfDeviceResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.jni.IHwmDeviceMgr;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceResultCallback;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.CameraDetailInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备相关配置类，添加设备操作回调、删除设备操作回调、查询摄像头列表、开启或关闭摄像头、切换摄像头、设置摄像头方向、设置镜像、处理sim卡电话的通话事件、麦克风静音等操作
 */
public class IDeviceMgr extends SdkApi {

    /**
     * The result-callback list is set by its field initializer, which runs after super(cPointer)
     * and before this body.
     */
    public IDeviceMgr(long cPointer) {
        super(cPointer);
        IHwmDeviceMgr.getInstance().setConfDeviceResultCallback(new IConfDeviceResultCallback(mConfDeviceResultCallbacks).getcPointer());
        // Must be assigned before the notify bridge is created on the next statement, since that
        // bridge is handed this list.
        mConfDeviceNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmDeviceMgr.getInstance().setConfDeviceNotifyCallback(new IConfDeviceNotifyCallback(mConfDeviceNotifyCallbacks).getcPointer());
    }

    /**
     * Initialized at declaration so it exists when the constructor builds the result bridge; no
     * method here adds to or removes from it.
     */
    CopyOnWriteArrayList<IHwmConfDeviceResultCallback> mConfDeviceResultCallbacks = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<IHwmConfDeviceNotifyCallback> mConfDeviceNotifyCallbacks;

    /**
     * 功能描述 增加设备管理回调
     * @param callback 设备管理通知回调
     */
    public synchronized void addConfDeviceNotifyCallback(IHwmConfDeviceNotifyCallback callback) {
        // Null and duplicate checks plus the add happen under the instance lock, so concurrent
        // adds of one callback leave a single entry.
        if (callback != null && !mConfDeviceNotifyCallbacks.contains(callback)) {
            mConfDeviceNotifyCallbacks.add(callback);
        }
    }

    /**
     * 功能描述 删除设备管理回调
     * @param callback 设备管理通知回调
     */
    public synchronized void removeConfDeviceNotifyCallback(IHwmConfDeviceNotifyCallback callback) {
        // A null or absent callback leaves the list unchanged.
        mConfDeviceNotifyCallbacks.remove(callback);
    }

    /**
     * 功能描述 切换音频路由
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR changeAudioRouter() {
        // Handled by AudioRouteHelper, the same helper getAudioRoute reads from.
        return AudioRouteHelper.changeAudioRouter();
    }

    /**
     * 功能描述 查询摄像头设备列表
     * @return 设备列表的信息，参见 {@link CameraDetailInfo}
     */
    public List<CameraDetailInfo> getCameraDevices() {
        // Synchronous: the native layer returns a JSON string whose "result" member holds the
        // camera list.
        String result = IHwmDeviceMgr.getInstance().getCameraDevices();
        try {
            // A missing or non-array "result" such as {"result":null} gives an empty list;
            // {"result":[x,y]} becomes two CameraDetailInfo entries through Gson.
            JSONArray resultArr = new JSONObject(result).optJSONArray("result");
            return resultArr == null ? Collections.emptyList() : GsonUtil.fromJson(resultArr.toString(),
                    new TypeToken<List<CameraDetailInfo>>() {
                    }.getType());
        } catch (JSONException e) {
            // Parse errors are logged and answered with an empty list, the same result as having
            // no cameras.
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 功能描述 开启或者关闭摄像头
     * @param isOpen 是否开启摄像头，true标识打开摄像头，false标识关闭摄像头
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR openCamera(boolean isOpen) {
        // One call covers both directions: true opens the camera, false closes it.
        int ret = IHwmDeviceMgr.getInstance().openCamera(isOpen);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 切换使用的摄像头
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR switchCamera() {
        // No target is given; afterwards getUsingCameraPosition reports the camera in use.
        int ret = IHwmDeviceMgr.getInstance().switchCamera();
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 设置当前使用摄像头指定方向
     * @param orient 摄像头指定方向，详见{@link DeviceOrient}
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR modifyCameraOrient(DeviceOrient orient) {
        int ret = IHwmDeviceMgr.getInstance().modifyCameraOrient(orient);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 设置摄像头镜像类型
     * @param position 摄像头，详见{@link CameraPosition}
     * @param type     镜像类型，详见{@link CameraMirrorType}
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR setCameraMirrorType(CameraPosition position, CameraMirrorType type) {
        // The mirror type is set per camera position, so each position can be set separately.
        int ret = IHwmDeviceMgr.getInstance().setCameraMirrorType(position, type);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 获取正在使用的摄像头
     * @return 摄像头，详见{@link CameraPosition}
     */
    public CameraPosition getUsingCameraPosition() {
        // The native int index is mapped to a CameraPosition through enumOf.
        int index = IHwmDeviceMgr.getInstance().getUsingCameraPosition();
        return CameraPosition.enumOf(index);
    }

    /**
     * 功能描述 处理sim卡类型电话的通话事件
     * @param callType 通话事件类型，详见{@link SimCallPhase}
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR dealSimCall(SimCallPhase callType) {
        // The SIM call phase is handed to native as given; the return code is only converted.
        int ret = IHwmDeviceMgr.getInstance().dealSimCall(callType);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 麦克风静音
     * @param isMute true标识将麦克风静音，false标识取消麦克风静音
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR muteMicrophone(boolean isMute) {
        int ret = IHwmDeviceMgr.getInstance().muteMicrophone(isMute);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 开启或者关闭美颜功能
     * @param enable true标识将开启美颜功能，false标识将关闭美颜功能
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR enableBeauty(boolean enable) {
        int ret = IHwmDeviceMgr.getInstance().enableBeauty(enable);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 开启或者关闭啸叫检测功能
     * @param enable true标识将开启啸叫检测功能，false标识将关闭啸叫检测功能
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR enableHowlingDetection(boolean enable) {
        int ret = IHwmDeviceMgr.getInstance().enableHowlingDetection(enable);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 由外部传入视频帧
     * @param frame       图片帧结构，详见{@link VideoFrameParam}
     * @param buffer      图片帧数据buffer
     * @param bufferSize  图片帧数据buffer长度
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR setVideoCaptureInput(VideoFrameParam frame, byte[] buffer, int bufferSize) {
        // bufferSize is passed alongside buffer rather than taken from buffer.length, and the two
        // are not checked against each other here.
        int ret = IHwmDeviceMgr.getInstance().setVideoCaptureInput(frame, buffer, bufferSize);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 获取摄像头当前的状态
     * @return 摄像头状态，详见{@link DeviceStatus}
     */
    public DeviceStatus getCameraState() {
        // The native int state is mapped through DeviceStatus.enumOf.
        int state = IHwmDeviceMgr.getInstance().getCameraState();
        return DeviceStatus.enumOf(state);
    }

    /**
     * 功能描述 获取当前的麦克风状态
     * @return 麦克风状态
     */
    public boolean getMicState() {
        // Returns the native boolean unchanged; no mapping is applied here.
        return IHwmDeviceMgr.getInstance().getMicState();
    }

    /**
     * 功能描述 获取当前的音频路由信息
     * @return {@link AudioRouteType}
     */
    public AudioRouteType getAudioRoute() {
        // Read from AudioRouteHelper, which changeAudioRouter also uses.
        return AudioRouteHelper.getAudioRoute();
    }
}
