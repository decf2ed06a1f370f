/*
 * Declares app upgrade checking and file download as Observables. isDownloading answers
 * synchronously, and the varargs flag lets checkUpgrade be called with no argument at all.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.model.UpgradeInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface UpgradeApi extends UnClearableApi {
    /**
     * 检查升级
     */
    Observable<UpgradeInfoModel> checkUpgrade(boolean... needForceUpdateFile);

    boolean isDownloading();

    Observable<Boolean> downloadUpgradeFile(String url, boolean isBackground);

    /**
     * 下载更新
     *
     * @return 下载结果
     */
    Observable<Boolean> downloadUpgradeFileAgain();
}
