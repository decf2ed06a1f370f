/*
 * Declares reactive read and write operations for conference data kept apart from any logged-in
 * user, such as the conference list, a few personal fields, the camera and microphone switches, an
 * SBC address and a trial-version dialog flag. Each save or set call returns an Observable of a
 * success flag, and each get, query or is call returns an Observable of the stored value.
 */
package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

/**
 * Conf与业务无关的数据保存
 */
public interface ConfSysDaoApi extends UnClearableApi {
    Observable<Boolean> saveConfList(ConfListDaoModel confList);

    Observable<Boolean> deleteConfList();

    Observable<ConfListDaoModel> queryConfList();

    Observable<Boolean> saveNickName(String nickName);

    Observable<String> getNickName();

    Observable<Boolean> savePhoneNumber(String phoneNumber);

    Observable<String> getPhoneNumber();

    Observable<Boolean> saveCountryCode(String countryCode);

    Observable<String> getCountryCode();

    /**
     * Takes the switch as a string; the reader in ConfSysDaoImpl treats only "1" as on and "0" as
     * off, so any other text leaves the switch at its default.
     */
    Observable<Boolean> setIsTurnOnCamera(String turnOn);

    Observable<Boolean> isTurnOnCamera();

    Observable<Boolean> setIsTurnOnMic(String turnOn);

    Observable<Boolean> isTurnOnMic();

    Observable<Boolean> saveSBCAddress(String sbcAddress);

    Observable<String> getSBCAddress();

    Observable<Boolean> setShowTrialVersionDialog(boolean show);

    Observable<Boolean> isShowTrialVersionDialog();
}
