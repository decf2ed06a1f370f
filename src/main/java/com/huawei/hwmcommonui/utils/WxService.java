/*
 * Holds one process-wide IWXAPI created from the first Context passed to getInstance, and builds
 * per-request transaction tags.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxService {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WxService sInstance;

    private IWXAPI api;

    /**
     * 单例模式获取WxService
     *
     * @param context 上下文
     * @return 微信分享服务
     */
    public static synchronized WxService getInstance(Context context) {
        // Later calls ignore their context; the first one fixes the API's Context.
        if (sInstance == null) {
            sInstance = new WxService(context);
        }
        return sInstance;
    }

    public WxService(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    }

    /**
     * 注册App到微信。
     */
    public void registerToWx() {
        // Registers the app id with the SDK API.
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 生成微信请求的transaction
     *
     * @param type 类型
     * @return type为空时返回时间戳，否则返回type加时间戳
     */
    String buildTransaction(String type) {
        // e.g. img gives img followed by the millis digits; null gives only the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
