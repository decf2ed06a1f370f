/*
 * Carries the identifiers of the other party on a call (display name, number, account, uuid and a
 * third-party account) as separate strings that start null, with plain accessors and no
 * validation.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "PeerInfo")
public class PeerInfo {
    private String peerName;
    private String peerNumber;
    private String peerAccount;
    private String peerUuid;
    private String peerThirdAccount;

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public void setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
    }

    public String getPeerAccount() {
        return peerAccount;
    }

    public void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }

    public String getPeerUuid() {
        return peerUuid;
    }

    public void setPeerUuid(String peerUuid) {
        this.peerUuid = peerUuid;
    }

    /**
     * The accessor pair is named with ThirdAccountId while the field is peerThirdAccount; both
     * refer to the same value.
     */
    public String getPeerThirdAccountId() {
        return peerThirdAccount;
    }

    public void setPeerThirdAccountId(String peerThirdAccount) {
        this.peerThirdAccount = peerThirdAccount;
    }
}
