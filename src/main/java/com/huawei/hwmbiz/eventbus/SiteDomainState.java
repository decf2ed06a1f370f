/*
 * Wraps a site domain string, given to the constructor and returned by getSideDomain.
 */
package com.huawei.hwmbiz.eventbus;

public class SiteDomainState {

    private String siteDomain;

    public SiteDomainState(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public String getSideDomain() {
        return siteDomain;
    }
}
