/*
 * Java-side wrapper over the native private network module: each method forwards to the
 * IHwmPrivateNetwork singleton and adapts the reply. URL queries come back as JSON text, are
 * parsed with org.json, and only the nested "urlInfo" object is handed to Gson. Setters return the
 * native integer code mapped through SDKERR.enumOf. The constructor's handle is kept by SdkApi,
 * while the calls themselves go through the singleton.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateNetwork;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.UrlInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateNetwork extends SdkApi {
  public IPrivateNetwork(long cPointer) {
    super(cPointer);
  }

  public UrlInfo getSvnUrl() {
    JSONObject jSONObject;
    String svnUrl = IHwmPrivateNetwork.getInstance().getSvnUrl();
    try {
      jSONObject = new JSONObject(svnUrl);
    } catch (JSONException e) {
      HCLog.e("SDK", " error: " + e.toString());
      jSONObject = null;
    }
    // Returns null both when the text is not valid JSON (logged above) and when "urlInfo" is
    // missing or not an object; e.g. {"urlInfo":{...}} yields a UrlInfo built from the inner
    // object only.
    if (!(jSONObject == null || jSONObject.optJSONObject("urlInfo") == null)) {
      return GsonUtil.fromJson(jSONObject.optJSONObject("urlInfo").toString(),
          UrlInfo.class);
    }
    return null;
  }

  public UrlInfo getMsUrl() {
    JSONObject jSONObject;
    String msUrl = IHwmPrivateNetwork.getInstance().getMsUrl();
    try {
      jSONObject = new JSONObject(msUrl);
    } catch (JSONException e) {
      HCLog.e("SDK", " error: " + e.toString());
      jSONObject = null;
    }
    if (!(jSONObject == null || jSONObject.optJSONObject("urlInfo") == null)) {
      return GsonUtil.fromJson(jSONObject.optJSONObject("urlInfo").toString(),
          UrlInfo.class);
    }
    return null;
  }

  public SDKERR setTlsVerify(VerifyParam verifyParam) {
    return SDKERR.enumOf(IHwmPrivateNetwork.getInstance().setTlsVerify(verifyParam));
  }

  public SDKERR setLocalIp(String localIp) {
    return SDKERR.enumOf(IHwmPrivateNetwork.getInstance().setLocalIp(localIp));
  }
}
