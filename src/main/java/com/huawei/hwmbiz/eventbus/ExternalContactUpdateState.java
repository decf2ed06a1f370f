/*
 * Describes a change to external contacts as an action code, meant to be one of the ACTION_
 * constants, plus an optional list of ids.
 */
package com.huawei.hwmbiz.eventbus;

import java.util.List;

/**
 * 外部联系人更新状态
 *
 */
public class ExternalContactUpdateState {
    private List<String> idList;

    /**
     * Both constructors overwrite this initializer, and neither checks the value against the
     * ACTION_ constants.
     */
    private int action = ACTION_DEFAULT;

    public static final int ACTION_DEFAULT = 0;

    public static final int ACTION_ADD = 1;

    public static final int ACTION_MODIFY = 2;

    public static final int ACTION_DELETE = 3;

    /**
     * Leaves idList null, so getIdList returns null for events built this way.
     */
    public ExternalContactUpdateState(int action) {
        this.action = action;
    }

    public ExternalContactUpdateState(int action, List<String> idList) {
        this.action = action;
        this.idList = idList;
    }

    public int getAction() {
        return action;
    }

    public List<String> getIdList() {
        return idList;
    }
}
