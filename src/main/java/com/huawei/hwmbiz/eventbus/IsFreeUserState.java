/*
 * Carries one free-user flag fixed at construction and returned by isFreeUser.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * is free user
 *
 */
public class IsFreeUserState {

    boolean isFreeUser;

    public IsFreeUserState(boolean isFreeUser) {
        this.isFreeUser = isFreeUser;
    }

    public boolean isFreeUser(){
        return isFreeUser;
    }
}
