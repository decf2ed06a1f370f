/*
 * Wraps a login corporation type and derives user-category checks from it by comparing against
 * LoginCorpType constants.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.LoginCorpType;

public class CorpTypeState {

    private LoginCorpType type;

    public CorpTypeState(LoginCorpType type) {
        this.type = type;
    }

    public LoginCorpType getType() {
        return type;
    }

    public boolean isPersonalUser() {
        return type == LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER;
    }

    public boolean isFreeCorp() {
        return type == LoginCorpType.LOGIN_CORP_TYPE_FREE;
    }

    /**
     * True exactly when isPersonalUser or isFreeCorp would be true; a null type makes all three
     * checks false.
     */
    public boolean isFreeUser() {
        return type == LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER
                || type == LoginCorpType.LOGIN_CORP_TYPE_FREE;
    }
}
