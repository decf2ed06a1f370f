package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * Unlike PrivateConfigApi, this extends UnClearableApi, so these values are meant to survive a
 * clear.
 */
public interface PublicConfigApi extends UnClearableApi {
    /**
     * 获取是否是中国站点
     *
     * @return 是否是中国站点
     */
    boolean isChinaSite();

    /**
     * 获取资源包版本
     *
     * @return 资源包版本
     */
    int getAssetsVersion();

    /**
     * 设置资源包版本
     *
     * @param assetsVersion 资源包版本
     */
    void setAssetsVersion(int assetsVersion);

    /**
     * 获取是否后台收集日志
     *
     * @return Observable Observable
     */
    Observable<Boolean> isAutoCollectLogUser();

    /**
     * 设置是否后台收集日志
     *
     * @param isAutoCollected 是否后台收集日志
     * @return Observable
     */
    Observable<Boolean> setAutoCollectLogUser(boolean isAutoCollected);

    /**
     * 设置是否开启摄像头按钮
     *
     * @return 用于返回结果回调
     * @throws JSONException 异常
     */
    Observable<Boolean> updateDbCamera() throws JSONException;

    /**
     * 设置是否开启麦克风按钮
     *
     * @return 用于返回结果回调
     * @throws JSONException 异常
     */
    Observable<Boolean> updateDbMic() throws JSONException;
}
