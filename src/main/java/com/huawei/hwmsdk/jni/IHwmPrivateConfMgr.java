/*
 * Eager singleton of native methods that take join, booking and pairing parameter objects, plain
 * ids and access codes. Apart from the two void callback setters, every method forwards its
 * arguments and returns the native int unchanged. The Java code imposes no order on the calls; for
 * example, nothing here requires initPairServer before uninitPairServer or startQrCodePair before
 * endQrCodePair.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.enums.PairRoleType;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.StartPairParam;
import com.huawei.hwmsdk.model.result.CallPairAcceptInfo;

public class IHwmPrivateConfMgr {
  private static final IHwmPrivateConfMgr INSTANCE = new IHwmPrivateConfMgr();

  public static IHwmPrivateConfMgr getInstance() {
    return INSTANCE;
  }

  public native void setPrivateConfMgrNotifyCallback(long jcallback);

  public native void setPrivateConfMgrResultCallback(long jcallback);

  public native int bookCtdConf(BookConfParam bookConfParam);

  public native int joinConfDirect(JoinConfParam joinConfParam);

  public native int joinConfByNonce(NonceJoinConfParam nonceJoinConfParam);

  public native int joinConfByLink(ConfJoinByLinkParam confJoinByLinkParam);

  /**
   * confID and authMode are plain ints, so no enum restricts authMode on the Java side.
   */
  public native int requestVerifycode(int confID, int authMode);

  public native int queryBasicConfInfo(String strTime, String confUUID);

  public native int joinConfByVerifyCode(String jstrCode, AutoRegisterMode jmode);

  public native int checkNeedSliderAuth(String jstrCode, String confUUID);

  public native int refreshSlider();

  public native int startQrCodePairForce(StartPairParam startPairParam);

  public native int startQrCodePair(StartPairParam startPairParam);

  /**
   * The call id is a 64-bit long, as in cancelPair, while the conference id is an int, as in
   * requestVerifycode.
   */
  public native int pairSendJoinconfInfo(long ullCallID, int dwConfId);

  public native int endQrCodePair();

  public native int cancelPair(long callID, CallPairReasonType jreson);

  public native int acceptPairRequest(CallPairAcceptInfo jrecvInfo);

  public native int joinPairConf(String accessCode);

  public native int setUploadKeyLog(boolean enable);

  public native int getConfPairState();

  /**
   * The two int limits follow the role enum, and no range check happens in Java, so zero or
   * negative values reach native code as given.
   */
  public native int initPairServer(PairRoleType jrole, int dwMtCallrate, int dwMaxPairCount);

  public native int uninitPairServer();
}
