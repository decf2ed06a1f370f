/*
 * Declares avatar operations: download by uuid with an optional size, upload from a local path,
 * and lookups that turn a uuid into a cached file path or a model. Apart from getAvatarPathSyn,
 * which returns a String directly, every result arrives through an RxJava Observable.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 头像接口
 */

public interface HeadPortraitInfoApi extends UnClearableApi {

    Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid);

    /**
     * Variant that requests the avatar at a given HeadPortraitSize.
     */
    Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid, HeadPortraitSize size);

    /**
     * 上传头像到服务器；
     */
    Observable<Integer> uploadHeadPortrait(String path);

    /**
     * 获取头像，顺序：通过FilePath获取本地头像，本地获取头像，从而从服务器下载头像
     */
    Observable<HeadPortraitInfoModel> getAvatarPathModel(String uuid);

    Observable<List<HeadPortraitInfoModel>> getAllHeadportrait();

    /**
     * 获取头像，顺序：通过FilePath获取本地头像，本地获取头像，从而从服务器下载头像
     */
    Observable<String> getAvatarPath (String uuid);

    /**
     * 仅从本地获取头像缓存，不要从服务器获取头像
     */
    Observable<String> getAvatarPathLocal (String uuid);

    /**
     * 同步获取头像方法
     */
    String getAvatarPathSyn (String uuid);

    /**
     * 获取头像信息对象
     */
    Observable<HeadPortraitInfoModel> getHeadportrait(String uuid);

}
