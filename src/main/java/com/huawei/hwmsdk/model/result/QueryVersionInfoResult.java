/*
 * Collects the fields of a version query result. These are the account and software type, the
 * upgrading version with its path and two descriptions, and flags for forced upgrade, consistency
 * and trial version. It also holds a redirect URL, a service domain and an IP list string. Setters
 * store each value unchanged and return this for chaining, and getters read the values back.
 * Boolean fields default to false and string fields to null when a result leaves them unset.
 */
package com.huawei.hwmsdk.model.result;

public class QueryVersionInfoResult {

    private String userAccount;

    public QueryVersionInfoResult setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    private String softwareType;

    public QueryVersionInfoResult setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
        return this;
    }

    public String getSoftwareType() {
        return this.softwareType;
    }

    private String upgradingVersion;

    public QueryVersionInfoResult setUpgradingVersion(String upgradingVersion) {
        this.upgradingVersion = upgradingVersion;
        return this;
    }

    public String getUpgradingVersion() {
        return this.upgradingVersion;
    }

    /**
     * Stored as given; nothing joins it with redirectUrl or serviceDomain.
     */
    private String versionPath;

    public QueryVersionInfoResult setVersionPath(String versionPath) {
        this.versionPath = versionPath;
        return this;
    }

    public String getVersionPath() {
        return this.versionPath;
    }

    private String versionDescription;

    public QueryVersionInfoResult setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
        return this;
    }

    public String getVersionDescription() {
        return this.versionDescription;
    }

    /**
     * A primitive boolean, so a result that never sets it reports false, the same as an explicit
     * false.
     */
    private boolean isForceUpgrade;

    public QueryVersionInfoResult setIsForceUpgrade(boolean isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
        return this;
    }

    public boolean getIsForceUpgrade() {
        return this.isForceUpgrade;
    }

    private boolean isConsistent;

    public QueryVersionInfoResult setIsConsistent(boolean isConsistent) {
        this.isConsistent = isConsistent;
        return this;
    }

    public boolean getIsConsistent() {
        return this.isConsistent;
    }

    private String redirectUrl;

    public QueryVersionInfoResult setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    private String serviceDomain;

    public QueryVersionInfoResult setServiceDomain(String serviceDomain) {
        this.serviceDomain = serviceDomain;
        return this;
    }

    public String getServiceDomain() {
        return this.serviceDomain;
    }

    /**
     * Held as a single String, not a collection; any splitting into separate entries is left to
     * callers.
     */
    private String serviceIpList;

    public QueryVersionInfoResult setServiceIpList(String serviceIpList) {
        this.serviceIpList = serviceIpList;
        return this;
    }

    public String getServiceIpList() {
        return this.serviceIpList;
    }

    /**
     * A second description string kept beside versionDescription; neither is preferred over the
     * other here, so callers pick which to use.
     */
    private String versionDescriptionEn;

    public QueryVersionInfoResult setVersionDescriptionEn(String versionDescriptionEn) {
        this.versionDescriptionEn = versionDescriptionEn;
        return this;
    }

    public String getVersionDescriptionEn() {
        return this.versionDescriptionEn;
    }

    /**
     * Like the other flags, false by default and changed only through this chainable setter.
     */
    private boolean isTrialVersion;

    public QueryVersionInfoResult setIsTrialVersion(boolean isTrialVersion) {
        this.isTrialVersion = isTrialVersion;
        return this;
    }

    public boolean getIsTrialVersion() {
        return this.isTrialVersion;
    }
}
