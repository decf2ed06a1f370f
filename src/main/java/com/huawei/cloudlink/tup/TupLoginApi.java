/*
 * Login-side service calls, each returning an RxJava Observable of TupResult: registering for
 * server log collection, downloading an upgrade file and fetching upload information for a file.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface TupLoginApi extends UnClearableApi {

    Observable<TupResult> registerServerCollectLog();

    Observable<TupResult> downloadUpgradeFile(String upgradeType, String targetUrl, boolean isDownloadCA, long delayTime);

    Observable<TupResult> getUploadInfo(String filePath, int fileType, int businessType, String extend, String userId, int priority);


}
