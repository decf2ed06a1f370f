package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 部门接口
 */

public interface DepartmentInfoApi extends UnClearableApi {

    /**
     * 从服务器下载部门信息
     *
     * @param deptCode 部门ID
     */
    Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(String deptCode);

    /**
     * 从服务器下载部门人员信息
     *
     * @param deptCode 部门code
     * @param includeSubDepartmentUser 是否包含子部门用户
     * @param startIndex 搜索偏移量
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String deptCode, Boolean includeSubDepartmentUser, int startIndex);

    /**
     * 从服务器下载部门人员信息
     *
     * @param deptCode 部门code
     * @param startIndex 搜索偏移量
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String deptCode, int startIndex);

    /**
     * 下载部门人员信息
     *
     * @param deptId 部门Id
     * @param includeSubDepartmentUser 是否包含子部门用户
     * @param startIndex 搜索偏移量
     * @param searchScope 搜索范围
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String deptId,  Boolean includeSubDepartmentUser, int startIndex, CorporateContactSearchConstant.CorporateContactSearchScope searchScope);

    /**
     * 下载部门人员信息
     *
     * @param deptId 部门code
     * @param startIndex 搜索偏移量
     * @param searchScope 搜索范围
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String deptId, int startIndex, CorporateContactSearchConstant.CorporateContactSearchScope searchScope);

    /**
     * 获取企业通讯录分页大小
     */
    Observable<Integer> getPageSize();


    /**
     * 设置企业通讯录分页大小
     * @param pageSize 分页大小
     */
    Observable<Boolean> setPageSize(int pageSize);
}
