/*
 * Holds one page of corporate contact search results together with the paging figures. The setters
 * store values as given, and nothing checks that the list size agrees with pageSize or totalCount.
 */
package com.huawei.hwmbiz.contact.cache.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a corporate contact search.
 */
public class CorporateContactInfoSearchResultModel {
    private int pageIndex;

    private int pageSize;

    private int totalCount;

    /**
     * Starts as an empty list, so a page with no results reads as empty. The setter keeps the
     * caller's own list, so later changes to it show here.
     */
    private List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CorporateContactInfoModel> getCorporateContactInfoModelList() {
        return corporateContactInfoModelList;
    }

    public void setCorporateContactInfoModelList(List<CorporateContactInfoModel> corporateContactInfoModelList) {
        this.corporateContactInfoModelList = corporateContactInfoModelList;
    }
}
