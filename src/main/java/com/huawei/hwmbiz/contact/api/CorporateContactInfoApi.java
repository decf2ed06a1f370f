package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * 企业人员接口
 */

public interface CorporateContactInfoApi extends UnClearableApi {

    /**
     * 名字是否可以上传
     */
    Observable<Boolean> uploadName(String name);

    /**
     * 签名是否可以上传
     */
    Observable<Boolean> uploadSignature(String signature);

    /**
     * 手机号是否可以上传
     */
    Observable<Boolean> uploadMobile(String mobile);

    /**
     * 下载个人信息
     */
    Observable<CorporateContactInfoModel> downloadMyInfo();

    /**
     * 下载用户详情
     */
    Observable<CorporateContactInfoModel> downloadUserDetail(String userUuid);

    /**
     * 下载用户详情
     */
    Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> userUuid) throws JSONException;

    /**
     * 根据关键字查询用户
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(String keyWord);

    /**
     * 搜索硬终端
     */
    Observable<CorporateContactInfoSearchResultModel> queryHardTerminal(int offset,
                                                                        int pageSize,
                                                                        String keyWord);

    /**
     * 分页搜索用户
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int offset,
                                                                      int pageSize,
                                                                      String keyWord);

    /**
     * 搜索用户
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int offset,
                                                                      int pageSize,
                                                                      String keyWord,
                                                                      String corpCode,
                                                                      boolean searchGlobal,
                                                                      CorporateContactSearchConstant.CorporateContactSearchScope searchScope);

    /**
     * 搜索联系人
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetails(int offset, int pageSize, String keyWord);

    /**
     * 获取我的部门成员
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetailsMyDept(int offset, int pageSize);

    /**
     * 根据手机号联系人
     */
    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number);

    /**
     * 根据手机号查询企业联系人
     */
    Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String number);

    /**
     * 根据account号查询企业联系人
     */
    Observable<CorporateContactInfoModel> queryUserDetailByAccount(String account);

    /**
     * 根据三方账号查询企业联系人
     */
    Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccount);



}
