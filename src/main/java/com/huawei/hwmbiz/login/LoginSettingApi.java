package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login settings and login records are read and written only through Observables, so callers must
 * subscribe before anything reaches the database.
 */
public interface LoginSettingApi extends UnClearableApi{

    /**
     * 保存登录配置，封装成json传入
     */
    Observable<Boolean> saveLoginSettings(JSONArray settings);

    /**
     * 批量插入登录配置到数据库
     */
    Observable bulkPutLoginSetting();

    /**
     * 查询一条LoginSettings
     * @param keyValue key字段name
     * @return LoginSettings
     */
    Observable<TupResult> queryLoginSetting(String keyValue);

    /**
     * 查询所有LoginSetting
     */
    Observable<LoginSetting> queryAllLoginSetting();

    /**
     * 加密配置参数
     */
    Observable saveEncryptValue();

    /**
     * 保存一条登录记录到数据
     * @param loginRecord json数据
     */
    Observable<Boolean> saveLoginRecord(JSONObject loginRecord);

    /**
     * 保存一条登录记录到数据库
     * @param loginRecord 登录记录
     */
    Observable<Boolean> saveLoginRecord(LoginRecord loginRecord);

    /**
     * 查询登录记录
     * @param loginId －号码
     */
    Observable<LoginRecord> queryLoginRecord(String loginId);

    /**
     * 查询所有登录记录
     */
    Observable<List<LoginRecord>> queryAllLoginRecord();

    /**
     * 查询现有登录记录
     */
    Observable queryLoginRecordList();

    /**
     * 关闭所有号码自动登陆
     * @param allLoginRecords － 所有登录记录
     */
    Observable<Boolean> cancelAutoLogin(List<LoginRecord> allLoginRecords);

    /**
     * 删除指定号码登录记录
     * @param autoLoginId　－要删除登录记录的账号
     */
    Observable<Boolean> deleteLoginRecord(String autoLoginId);
}
