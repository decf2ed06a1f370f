/*
 * Pairs a user id with a render value, both plain ints that default to 0 and are set through
 * chainable setters that return this instance.
 */
package com.huawei.hwmsdk.model.result;

public class UserRenderItemInfo {
    private int userId;
    private int render;

    public UserRenderItemInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public UserRenderItemInfo setRender(int render) {
        this.render = render;
        return this;
    }

    public int getRender() {
        return render;
    }
}
