/*
 * Model holding a list of DomainIpModel entries; the setter stores the given list reference, and
 * the getter returns null until one is set.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.hwmfoundation.base.BaseModel;

import java.util.List;

public class DomainIpPairModel extends BaseModel {
    List<DomainIpModel> domainIpModels;

    public List<DomainIpModel> getDomainIpModels() {
        return domainIpModels;
    }

    public void setDomainIpModels(List<DomainIpModel> domainIpModels) {
        this.domainIpModels = domainIpModels;
    }
}
