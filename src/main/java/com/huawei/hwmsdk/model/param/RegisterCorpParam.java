/*
 * Bundles an auth token with the name, scale, address, industry and channel partner values for a
 * corporate registration request. Every setter assigns a single field and returns this, so the
 * values can be chained in any order, and each getter returns what was stored. No field is
 * validated or defaulted, so any field never set remains null.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.EnterpriseIndustry;
import com.huawei.hwmsdk.enums.EnterpriseScale;

public class RegisterCorpParam {


    /**
     * authToken
     */
    private String authToken;

    /**
     * 企业名称
     */
    private String corpName;

    /**
     * 企业规模
     */
    private EnterpriseScale corpScale;

    /**
     * 企业地址
     */
    private String corpAddress;

    /**
     * 企业所处行业
     */
    private EnterpriseIndustry corpIndustry;

    /**
     * 渠道商id或编号
     */
    private String channelPartner;

    public RegisterCorpParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public RegisterCorpParam setCorpName(String corpName) {
        this.corpName = corpName;
        return this;
    }

    public String getCorpName() {
        return this.corpName;
    }

    /**
     * Scale and industry use the EnterpriseScale and EnterpriseIndustry enums, while name, address
     * and channel partner are free strings.
     */
    public RegisterCorpParam setCorpScale(EnterpriseScale corpScale) {
        this.corpScale = corpScale;
        return this;
    }

    public EnterpriseScale getCorpScale() {
        return this.corpScale;
    }

    public RegisterCorpParam setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
        return this;
    }

    public String getCorpAddress() {
        return this.corpAddress;
    }

    public RegisterCorpParam setCorpIndustry(EnterpriseIndustry corpIndustry) {
        this.corpIndustry = corpIndustry;
        return this;
    }

    public EnterpriseIndustry getCorpIndustry() {
        return this.corpIndustry;
    }

    public RegisterCorpParam setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return this.channelPartner;
    }
}
