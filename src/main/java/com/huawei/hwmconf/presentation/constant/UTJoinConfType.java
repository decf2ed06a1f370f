/*
 * Numeric codes for the ways a user can enter a conference, plus a mapping from router action
 * strings to those codes.
 */
package com.huawei.hwmconf.presentation.constant;

import com.huawei.hwmconf.presentation.router.ConfRouter;

public interface UTJoinConfType {
    String SUCCESS = "0";

    int JOIN_CONF_BY_ID = 0;

    int JOIN_CONF_ONE_KEY = 1;

    int JOIN_CONF_ANONYMOUSLY = 2;

    int JOIN_CONF_BY_LINK = 3;

    int JOIN_CONF_BY_INVITATION = 4;

    int JOIN_CONF_BY_RANDOM = 5;

    int JOIN_CONF_BY_LINK_ANONYMOUSLY = 6;

    int JOIN_CONF_BY_CREATION = 7;

    /**
     * Checks five router actions in turn. Any other action string falls back to JOIN_CONF_BY_ID,
     * so this method never returns 4, 5 or 6. For example, ACTION_CREATE_CONF gives 7.
     */
    static public int transform(String confType) {
        if (ConfRouter.ACTION_JOIN_BY_ID.equals(confType)) {
            return JOIN_CONF_BY_ID;
        }

        if (ConfRouter.ACTION_JOIN_CONF_ONE_KEY.equals(confType)) {
            return JOIN_CONF_ONE_KEY;
        }

        if (ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(confType)) {
            return JOIN_CONF_ANONYMOUSLY;
        }

        if (ConfRouter.ACTION_JOIN_BY_URL.equals(confType)) {
            return JOIN_CONF_BY_LINK;
        }

        if (ConfRouter.ACTION_CREATE_CONF.equals(confType)) {
            return JOIN_CONF_BY_CREATION;
        }

        return JOIN_CONF_BY_ID;
    }
}
