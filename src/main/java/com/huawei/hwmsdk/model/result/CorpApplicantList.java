/*
 * Holds one page of applicant query results: the paging offset and limit, the total matching
 * count, and the list of applicant details, each with a chaining setter and a plain getter.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 企业申请人列表展示信息
 */
public class CorpApplicantList {
    /**
     * 参数说明：指定查询开始的偏移量
     */
    private int offset;
    /**
     * 参数说明：返回申请人的条数
     */
    private int limit;
    /**
     * 参数说明：符合查询结果的申请人总数
     * 取值范围：不限
     */
    private int count;
    /**
     * 参数说明：申请人的详细信息列表
     */
    private List<CorpApplicantUserDetail> users;

    public CorpApplicantList setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public CorpApplicantList setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * The count is the total across all pages and is kept apart from users. For offset 20 and
     * limit 10, a count of 45 with 10 users in the list is consistent, and the next page starts at
     * offset 30.
     */
    public CorpApplicantList setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    /**
     * The list reference is stored as is, and getUsers hands back the same list.
     */
    public CorpApplicantList setUsers(List<CorpApplicantUserDetail> users) {
        this.users = users;
        return this;
    }

    public List<CorpApplicantUserDetail> getUsers() {
        return users;
    }
}
