/*
 * Declares reactive operations on conference data that belongs to the logged-in user: saving,
 * deleting and querying the conference list, and saving one call record, each reported through an
 * Observable.
 */
package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

/**
 * Conf与用户数据相关的数据操作接口
 */
public interface ConfUserDaoApi extends UnClearableApi {
    Observable<Boolean> saveConfList(ConfListDaoModel confList);

    Observable<Boolean> deleteConfList();

    Observable<ConfListDaoModel> queryConfList();

    Observable<Boolean> saveCallRecord(CallRecordDaoModel recordDaoModel);
}
