/*
 * Describes a user info query as an id type, a count and a list of ReqUserParam entries, each
 * entry naming a user and a local update time.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.UserIdType;

import java.util.List;

public class QueryUserInfoParam {


    /**
     * sdk userid类型
     */
    private UserIdType userType;

    /**
     * 用户个数
     */
    private int reqUserInfoNum;

    /**
     * 需要查询的用户列表
     */
    private List<ReqUserParam> pReqUserInfoList;

    public QueryUserInfoParam setUserType(UserIdType userType) {
        this.userType = userType;
        return this;
    }

    public UserIdType getUserType() {
        return this.userType;
    }

    /**
     * The count is stored on its own and is never derived from the list. For a list of three
     * entries it stays 0 unless setReqUserInfoNum(3) is also called.
     */
    public QueryUserInfoParam setReqUserInfoNum(int reqUserInfoNum) {
        this.reqUserInfoNum = reqUserInfoNum;
        return this;
    }

    public int getReqUserInfoNum() {
        return this.reqUserInfoNum;
    }

    public QueryUserInfoParam setPReqUserInfoList(List<ReqUserParam> pReqUserInfoList) {
        this.pReqUserInfoList = pReqUserInfoList;
        return this;
    }

    public List<ReqUserParam> getPReqUserInfoList() {
        return this.pReqUserInfoList;
    }
}
