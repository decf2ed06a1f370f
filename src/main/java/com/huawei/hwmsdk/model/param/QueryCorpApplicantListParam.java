/*
 * Holds the paging values and a status filter for an applicant list query, set through chained
 * setters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

public class QueryCorpApplicantListParam {


    /**
     * 申请列表的偏移量，默认为0
     */
    private int offset;

    /**
     * 申请列表的分页大小
     */
    private int limit;

    /**
     * 申请状态
     */
    private CorpApplicantStatus status;

    public QueryCorpApplicantListParam setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * No lower bound is enforced, so zero, the default, or a negative value passes through
     * unchanged.
     */
    public QueryCorpApplicantListParam setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public QueryCorpApplicantListParam setStatus(CorpApplicantStatus status) {
        this.status = status;
        return this;
    }

    public CorpApplicantStatus getStatus() {
        return this.status;
    }
}
