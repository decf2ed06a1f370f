/*
 * Constants for corporate contact search: a default page size and the scopes a search can cover.
 */
package com.huawei.hwmbiz.contact;

public class CorporateContactSearchConstant {

    public static final int DEFAULT_SEARCH_PAGE_SIZE    = 200;

    public enum CorporateContactSearchScope {

        /**
         * 包含普通用户，
         */
        NORMAL_USER("NORMAL_USER"),

        /**
         * 包含硬终端
         */
        HARD_TERMINAL("HARD_TERMINAL"),

        /**
         * 包含普通用户, 硬终端
         */
        ALL("ALL");

        /**
         * Text form of the scope, identical to the constant's name; for example, ALL carries
         * "ALL".
         */
        private final String describe;

        CorporateContactSearchScope(String describe) {
            this.describe = describe;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
