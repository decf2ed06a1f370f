/*
 * Paging defaults and activity request and result codes for external contact screens; the result
 * code is the request code plus one.
 */
package com.huawei.hwmbiz.contact;

public class ExternalContactConstant {

    /**
     * 分页搜索，每次拉取页面大小，默认为20
     */
    public static final int DEFAULT_SEARCH_PAGE_SIZE    = 20;

    /**
     * 最大搜索页面大小，默认为500
     */
    public static final int DEFAULT_SEARCH_PAGE_MAX     = 500;

    /**
     * Searches start at the first record.
     */
    public static final int DEFAULT_SEARCH_OFFSET       = 0;

    /**
     * 添加联系人ActionCode
     */
    public static final int ADD_CONTACT_REQUESTCODE = 30000;

    public static final int ADD_CONTACT_SUCCESS_RESULTCODE = 30001;
}
