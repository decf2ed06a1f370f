/*
 * Declares save, query and delete-all operations for one private-config model; each returns an
 * RxJava Observable that delivers the result asynchronously.
 */
package com.huawei.hwmbiz.setting;

import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface DBPrivateConfigApi extends UnClearableApi {
    Observable<Boolean> savePrivateConfig(PrivateConfigModel dbPrivateConfig);

    Observable<PrivateConfigModel> queryPrivateConfig();

    Observable<Boolean> deleteAllPrivateConfig();
}
