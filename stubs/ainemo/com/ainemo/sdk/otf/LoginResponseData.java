// Stands in for com.ainemo.sdk.otf.LoginResponseData of the outside video-call SDK: the account
// a login answered with.
package com.ainemo.sdk.otf;

public class LoginResponseData {

    private final String displayName;
    private final String externalUserId;

    public LoginResponseData(String displayName, String externalUserId) {
        this.displayName = displayName;
        this.externalUserId = externalUserId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExternalUserId() {
        return externalUserId;
    }
}
