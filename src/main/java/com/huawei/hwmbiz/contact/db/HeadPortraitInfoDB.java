package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

public interface HeadPortraitInfoDB extends UnClearableApi {
    /**
     * Stores one avatar record and emits whether the save succeeded.
     */
    Observable<Boolean> saveHeadPortraitInfo(HeadPortraitInfoModel headPortraitInfoModel);

    //Query avatar information by uuid
    Observable<HeadPortraitInfoModel> queryHeadPortraitInfo(String uuid);

    //Query all avatar information
    Observable<List<HeadPortraitInfoModel>> queryAllHeadPortraitInfo();

    //Delete avatar information
    Observable<Integer> deleteHeadPortraitInfo(String uuid);

    //Delete database avatar information
    Observable<Integer> deleteAllHeadPortraitInfo();
}
