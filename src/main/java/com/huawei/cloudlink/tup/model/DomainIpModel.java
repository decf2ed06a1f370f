/*
 * Plain data holder pairing a domain name with its list of IP strings; setIps stores the given
 * list reference as is.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.hwmfoundation.base.BaseModel;

import java.util.List;

/**
 * One domain with the IP addresses it resolves to.
 */
public class DomainIpModel extends BaseModel {
    /**
     * Package-private, so code in the same package can read it without the getter.
     */
    String domain;

    List<String> ips;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }
}
