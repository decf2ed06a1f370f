/*
 * Declares Observable-returning operations to query, delete and save login info, saving a JSON
 * array under a key.
 */
package com.huawei.hwmbiz.login;

import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import org.json.JSONArray;

public interface LoginInfoApi extends UnClearableApi {

    Observable<LoginInfoModel> queryAllLoginInfo();

    Observable<Boolean> deleteAllLoginInfo();

    Observable<Boolean> saveLoginInfo(String key, JSONArray value);
}
