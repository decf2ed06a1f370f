/*
 * Static entry point to the native private SDK: it initializes the native side, sets logging,
 * relays JSON messages and hands out one cached Java wrapper per native module. Most getters ask
 * HwmPrivateNativeSDK for the module's current native handle on every call, and rebuild the cached
 * wrapper when that handle differs from the one it was built with. The share and chat getters
 * build their wrapper once, without a handle. All caches and the JSON listener list are static and
 * guarded by the PrivateNativeSDK class monitor.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmsdk.callback.IPrivateJsonCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.HwmPrivateNativeSDK;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

import java.util.concurrent.CopyOnWriteArrayList;

public class PrivateNativeSDK extends SdkApi {
  /**
   * Cached wrappers, null until the matching getter first runs; they are package-visible statics,
   * so every caller shares the same instances.
   */
  static IPrivateCall iPrivateCall = null;
  static IPrivateConfChat iPrivateConfChat = null;
  static IPrivateConfCtrl iPrivateConfCtrl = null;
  static IPrivateConfMgr iPrivateConfMgr = null;
  static IPrivateConfShare iPrivateConfShare = null;
  static IPrivateConfState iPrivateConfState = null;
  static IPrivateDeviceMgr iPrivateDeviceMgr = null;
  static IPrivateLogin iPrivateLogin = null;
  static IPrivateNetwork iPrivateNetwork = null;
  static IPrivateUtils iPrivateUtils = null;
  /**
   * Listener list handed to the JSON callback bridge at class load; it exists before the static
   * block runs because static initializers execute in textual order.
   */
  static CopyOnWriteArrayList<IHwmPrivateJsonCallback> mPrivateJsonCallbacks =
      new CopyOnWriteArrayList<>();

  public PrivateNativeSDK(long cPointer) {
    super(cPointer);
  }

  static {
    // Runs once when the class is initialized, so the bridge is registered before any static
    // method here executes; the bridge gets the same list object that addPrivateJsonCallback and
    // removePrivateJsonCallback edit later.
    HwmPrivateNativeSDK.setPrivateJsonCallback(
        new IPrivateJsonCallback(mPrivateJsonCallbacks).getcPointer());
  }

  /**
   * Created on first use and returned unchanged afterwards; no native handle is involved, so
   * unlike the handle-based getters, this getter never replaces its cache.
   */
  public static synchronized IPrivateConfShare getPrivateConfShareApi() {
    IPrivateConfShare api;
    // The method is already static synchronized on this class, so this block takes the same
    // monitor again re-entrantly.
    synchronized (PrivateNativeSDK.class) {
      if (iPrivateConfShare == null) {
        iPrivateConfShare = new IPrivateConfShare();
      }
      api = iPrivateConfShare;
    }
    return api;
  }

  public static synchronized IPrivateConfChat getPrivateConfChatApi() {
    IPrivateConfChat api;
    synchronized (PrivateNativeSDK.class) {
      if (iPrivateConfChat == null) {
        iPrivateConfChat = new IPrivateConfChat();
      }
      api = iPrivateConfChat;
    }
    return api;
  }

  /**
   * Returns the native result code mapped through SDKERR.enumOf; it does not touch any cached
   * wrapper.
   */
  public static SDKERR initPrivate(AndroidAppInfoParamPrivate androidAppInfoParamPrivate) {
    return SDKERR.enumOf(HwmPrivateNativeSDK.initPrivate(androidAppInfoParamPrivate));
  }

  public static SDKERR setLog(LogParam logParam) {
    return SDKERR.enumOf(HwmPrivateNativeSDK.setLog(logParam));
  }

  public static synchronized IPrivateLogin getPrivateLoginApi() {
    IPrivateLogin api;
    synchronized (PrivateNativeSDK.class) {
      // The handle is fetched on every call. If no wrapper exists, one is built; if the cached
      // wrapper reports a different handle, it is replaced. For example, handle A then A returns
      // the same object, while A then B returns a new wrapper built on B. The same rule applies to
      // the other handle-based getters below.
      long privateLoginApi = HwmPrivateNativeSDK.getPrivateLoginApi();
      if (iPrivateLogin == null) {
        iPrivateLogin = new IPrivateLogin(privateLoginApi);
      } else {
        if (iPrivateLogin.getcPointer() != privateLoginApi) {
          iPrivateLogin = null;
          iPrivateLogin = new IPrivateLogin(privateLoginApi);
        }
      }
      api = iPrivateLogin;
    }
    return api;
  }

  public static synchronized IPrivateConfMgr getPrivateConfMgrApi() {
    IPrivateConfMgr api;
    synchronized (PrivateNativeSDK.class) {
      long privateConfMgrApi = HwmPrivateNativeSDK.getPrivateConfMgrApi();
      if (iPrivateConfMgr == null) {
        iPrivateConfMgr = new IPrivateConfMgr(privateConfMgrApi);
      } else {
        if (iPrivateConfMgr.getcPointer() != privateConfMgrApi) {
          iPrivateConfMgr = null;
          iPrivateConfMgr = new IPrivateConfMgr(privateConfMgrApi);
        }
      }
      api = iPrivateConfMgr;
    }
    return api;
  }

  public static synchronized IPrivateDeviceMgr getPrivateDeviceMgrApi() {
    IPrivateDeviceMgr api;
    synchronized (PrivateNativeSDK.class) {
      long privateDeviceMgrApi = HwmPrivateNativeSDK.getPrivateDeviceMgrApi();
      if (iPrivateDeviceMgr == null) {
        iPrivateDeviceMgr = new IPrivateDeviceMgr(privateDeviceMgrApi);
      } else {
        if (iPrivateDeviceMgr.getcPointer() != privateDeviceMgrApi) {
          iPrivateDeviceMgr = null;
          iPrivateDeviceMgr = new IPrivateDeviceMgr(privateDeviceMgrApi);
        }
      }
      api = iPrivateDeviceMgr;
    }
    return api;
  }

  public static synchronized IPrivateConfState getPrivateConfStateApi() {
    IPrivateConfState api;
    synchronized (PrivateNativeSDK.class) {
      long privateConfStateApi = HwmPrivateNativeSDK.getPrivateConfStateApi();
      if (iPrivateConfState == null) {
        iPrivateConfState = new IPrivateConfState(privateConfStateApi);
      } else {
        if (iPrivateConfState.getcPointer() != privateConfStateApi) {
          iPrivateConfState = null;
          iPrivateConfState = new IPrivateConfState(privateConfStateApi);
        }
      }
      api = iPrivateConfState;
    }
    return api;
  }

  public static synchronized IPrivateConfCtrl getPrivateConfCtrlApi() {
    IPrivateConfCtrl api;
    synchronized (PrivateNativeSDK.class) {
      long privateConfCtrlApi = HwmPrivateNativeSDK.getPrivateConfCtrlApi();
      if (iPrivateConfCtrl == null) {
        iPrivateConfCtrl = new IPrivateConfCtrl(privateConfCtrlApi);
      } else {
        if (iPrivateConfCtrl.getcPointer() != privateConfCtrlApi) {
          iPrivateConfCtrl = null;
          iPrivateConfCtrl = new IPrivateConfCtrl(privateConfCtrlApi);
        }
      }
      api = iPrivateConfCtrl;
    }
    return api;
  }

  public static synchronized IPrivateNetwork getPrivateNetworkApi() {
    IPrivateNetwork api;
    synchronized (PrivateNativeSDK.class) {
      long privateNetworkApi = HwmPrivateNativeSDK.getPrivateNetworkApi();
      if (iPrivateNetwork == null) {
        iPrivateNetwork = new IPrivateNetwork(privateNetworkApi);
      } else {
        if (iPrivateNetwork.getcPointer() != privateNetworkApi) {
          iPrivateNetwork = null;
          iPrivateNetwork = new IPrivateNetwork(privateNetworkApi);
        }
      }
      api = iPrivateNetwork;
    }
    return api;
  }

  public static synchronized IPrivateCall getPrivateCallApi() {
    IPrivateCall api;
    synchronized (PrivateNativeSDK.class) {
      long privateCallApi = HwmPrivateNativeSDK.getPrivateCallApi();
      if (iPrivateCall == null) {
        iPrivateCall = new IPrivateCall(privateCallApi);
      } else {
        if (iPrivateCall.getcPointer() != privateCallApi) {
          iPrivateCall = null;
          iPrivateCall = new IPrivateCall(privateCallApi);
        }
      }
      api = iPrivateCall;
    }
    return api;
  }

  public static synchronized void addPrivateJsonCallback(
      IHwmPrivateJsonCallback iHwmPrivateJsonCallback) {
    synchronized (PrivateNativeSDK.class) {
      // Null is ignored and an equal listener is added at most once; the class monitor keeps the
      // contains/add check from racing with another add or remove.
      if (iHwmPrivateJsonCallback != null) {
        if (!mPrivateJsonCallbacks.contains(iHwmPrivateJsonCallback)) {
          mPrivateJsonCallbacks.add(iHwmPrivateJsonCallback);
        }
      }
    }
  }

  public static synchronized void removePrivateJsonCallback(
      IHwmPrivateJsonCallback iHwmPrivateJsonCallback) {
    synchronized (PrivateNativeSDK.class) {
      // Removing an absent listener leaves the list unchanged.
      mPrivateJsonCallbacks.remove(iHwmPrivateJsonCallback);
    }
  }

  /**
   * cmd and msg are passed to native code as given; the result is mapped through SDKERR.enumOf.
   */
  public static SDKERR sendPrivateJsonMsg(int cmd, String msg) {
    return SDKERR.enumOf(HwmPrivateNativeSDK.sendPrivateJsonMsg(cmd, msg));
  }

  public static synchronized IPrivateUtils getPrivateUtilsApi() {
    IPrivateUtils api;
    synchronized (PrivateNativeSDK.class) {
      long privateUtilsApi = HwmPrivateNativeSDK.getPrivateUtilsApi();
      // A new IPrivateUtils registers fresh native listener bridges in its constructor, so when
      // the handle changes, listeners added through the previous instance are left behind on it.
      if (iPrivateUtils == null) {
        iPrivateUtils = new IPrivateUtils(privateUtilsApi);
      } else {
        if (iPrivateUtils.getcPointer() != privateUtilsApi) {
          iPrivateUtils = null;
          iPrivateUtils = new IPrivateUtils(privateUtilsApi);
        }
      }
      api = iPrivateUtils;
    }
    return api;
  }
}
