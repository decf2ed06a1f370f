/*
 * Java-side wrapper over the native private utilities module, covering tracking events, data
 * upload, proxy lookup, network detection and device GUID lookup. Most methods forward straight to
 * the IHwmPrivateUtils singleton and map the native integer through SDKERR.enumOf. The constructor
 * hooks two listener lists into the native side, and the add and remove methods edit those lists
 * afterwards. Asynchronous calls park their SdkCallback in CallbackManager under a fixed string
 * key before calling native code, and fail it at once when the native call returns nonzero.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateUtilsResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateUtils;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsDeviceGuid;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateUtils extends SdkApi {
  /**
   * Listener lists shared with the bridge objects built in the constructor; copy-on-write lets a
   * pass over the listeners proceed on a snapshot while listeners are added or removed.
   */
  CopyOnWriteArrayList<IHwmPrivateUtilsNotifyCallback> mPrivateUtilsNotifyCallbacks;
  CopyOnWriteArrayList<IHwmPrivateUtilsResultCallback> mPrivateUtilsResultCallbacks;

  public IPrivateUtils(long cPointer) {
    super(cPointer);
    this.mPrivateUtilsResultCallbacks = new CopyOnWriteArrayList<>();
    // Each construction builds fresh bridge objects around this instance's own lists, so listeners
    // added to an earlier IPrivateUtils stay in that instance's lists and are not copied into the
    // new one.
    IHwmPrivateUtils.getInstance().setPrivateUtilsResultCallback(
        new IPrivateUtilsResultCallback(this.mPrivateUtilsResultCallbacks).getcPointer());
    this.mPrivateUtilsNotifyCallbacks = new CopyOnWriteArrayList<>();
    IHwmPrivateUtils.getInstance().setPrivateUtilsNotifyCallback(
        new IPrivateUtilsNotifyCallback(this.mPrivateUtilsNotifyCallbacks).getcPointer());
  }

  public synchronized void addPrivateUtilsNotifyCallback(
      IHwmPrivateUtilsNotifyCallback iHwmPrivateUtilsNotifyCallback) {
    // Null is ignored and an equal listener already present is not added twice; this instance's
    // monitor guards the contains/add pair so two callers cannot both pass the check.
    if (iHwmPrivateUtilsNotifyCallback != null) {
      if (!this.mPrivateUtilsNotifyCallbacks.contains(iHwmPrivateUtilsNotifyCallback)) {
        this.mPrivateUtilsNotifyCallbacks.add(iHwmPrivateUtilsNotifyCallback);
      }
    }
  }

  public synchronized void removePrivateUtilsNotifyCallback(
      IHwmPrivateUtilsNotifyCallback iHwmPrivateUtilsNotifyCallback) {
    // Removing a listener that is absent, or null, leaves the list unchanged.
    this.mPrivateUtilsNotifyCallbacks.remove(iHwmPrivateUtilsNotifyCallback);
  }

  public void configCustomParam(UtilsCustomParam utilsCustomParam) {
    IHwmPrivateUtils.getInstance().configCustomParam(utilsCustomParam);
  }

  public void configPublicParam(UtilsPublicParam utilsPublicParam) {
    IHwmPrivateUtils.getInstance().configPublicParam(utilsPublicParam);
  }

  public SDKERR addUserTrack(UtilSpecialParam utilSpecialParam) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().addUserTrack(utilSpecialParam));
  }

  public SDKERR addMediaTrack(UtilSpecialParam utilSpecialParam) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().addMediaTrack(utilSpecialParam));
  }

  public SDKERR addConfMediaTrack(int eventId, String trackInfo) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().addConfMediaTrack(eventId, trackInfo));
  }

  public SDKERR startEvent(String eventName) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().startEvent(eventName));
  }

  public SDKERR finishEvent(String eventName, UtilSpecialParam utilSpecialParam) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().finishEvent(eventName, utilSpecialParam));
  }

  public SDKERR uploadData() {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().uploadData());
  }

  public void getProxy(SdkCallback<ProxyInfo> sdkCallback) {
    // The callback is stored before the native call. On a nonzero return the entry is removed and
    // the caller is failed directly with the mapped code; a return of 0 leaves the callback stored
    // under "getProxy".
    CallbackManager.getInstance().putCallback("getProxy", sdkCallback);
    int proxy = IHwmPrivateUtils.getInstance().getProxy();
    if (proxy != 0) {
      CallbackManager.getInstance().removeCallback("getProxy");
      if (sdkCallback != null) {
        sdkCallback.onFailed(SDKERR.enumOf(proxy));
      }
    }
  }

  public void networkChange(String localIp, SdkCallback<ProxyInfo> sdkCallback) {
    // Stores the callback under "networkChange"; the native return value is not examined here, so
    // no failure is reported synchronously.
    CallbackManager.getInstance().putCallback("networkChange", sdkCallback);
    IHwmPrivateUtils.getInstance().networkChange(localIp);
  }

  public UtilsDeviceGuid getDeviceGuid() {
    JSONObject jSONObject;
    UtilsDeviceGuid utilsDeviceGuid;
    String deviceGuid = IHwmPrivateUtils.getInstance().getDeviceGuid();
    try {
      jSONObject = new JSONObject(deviceGuid);
    } catch (JSONException e) {
      HCLog.e("SDK", " error: " + e.toString());
      jSONObject = null;
    }
    // Null comes from either a parse failure (logged) or a reply lacking a "utilsDeviceGuid"
    // object; otherwise that inner object is re-serialized and converted by Gson.
    if (jSONObject == null || jSONObject.optJSONObject("utilsDeviceGuid") == null) {
      utilsDeviceGuid = null;
    } else {
      utilsDeviceGuid = GsonUtil.fromJson(
          jSONObject.optJSONObject("utilsDeviceGuid").toString(), UtilsDeviceGuid.class);
    }
    return utilsDeviceGuid;
  }

  public SDKERR httpSetProxy(ProxyInfo proxyInfo) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().httpSetProxy(proxyInfo));
  }

  public SDKERR setNetDetectSrvs(UtilsNetDetectSrvs utilsNetDetectSrvs) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().setNetDetectSrvs(utilsNetDetectSrvs));
  }

  public SDKERR setLocalIp(String localIp, String localGwIp) {
    return SDKERR.enumOf(IHwmPrivateUtils.getInstance().setLocalIp(localIp, localGwIp));
  }

  public void netDetect(int snNum, SdkCallback<Void> sdkCallback) {
    // Same pattern as getProxy under the key "netDetect": snNum is passed through unchanged, and
    // on a nonzero native code the stored callback is dropped and onFailed is called if the
    // callback is not null.
    CallbackManager.getInstance().putCallback("netDetect", sdkCallback);
    int netDetect = IHwmPrivateUtils.getInstance().netDetect(snNum);
    if (netDetect != 0) {
      CallbackManager.getInstance().removeCallback("netDetect");
      if (sdkCallback != null) {
        sdkCallback.onFailed(SDKERR.enumOf(netDetect));
      }
    }
  }
}
