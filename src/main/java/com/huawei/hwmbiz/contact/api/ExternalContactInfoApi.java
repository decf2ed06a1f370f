package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * External Information
 */

public interface ExternalContactInfoApi extends UnClearableApi {

    /**
     * 查询本地个人联系人缓存数据信息
     */
    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    /**
     * 请求服务器企业的联系人全部信息
     */
    Observable<List<ExternalContactInfoModel>> queryAllCorpExternalContact();

    /**
     * 到服务器请求个人信息列表
     */
    Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(String corpCode);

    /**
     * 根据搜索关键字，到本地查找联系人
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContacts(String filterKey);

    /**
     * 根据关键字查询联系人
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContact(String filterKey);

    /**
     * 添加本地联系人
     */
    Observable<Boolean> addExternalContact(final ExternalContactInfoModel externalContactInfo);

    /**
     * 根据唯一硬件id删除某个联系人
     */
    Observable<Boolean> deleteExternalContact(String contactId);

    /**
     * 修改联系人信息
     */
    Observable<Boolean> modifyExternalContact(final ExternalContactInfoModel externalContactInfo);

    /**
     * 根据号码查询联系人
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phoneNum);

    /**
     * 分页查询本地联系人
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContact(final int offset,
                                                                    final int limit,
                                                                    final String condition);

    /**
     * 同时删除多个联系人
     */
    Observable<Boolean> deleteExternalContact(List<String> cmNumIdkeys);


    /**
     * 根据id查询联系人
     */
    Observable<ExternalContactInfoModel> queryExternalContactById(String identity);


}
