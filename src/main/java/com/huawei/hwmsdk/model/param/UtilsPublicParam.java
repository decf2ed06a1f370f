/*
 * Holds sixteen strings that describe the app, device, operating system, network and tenant, kept
 * together in one mutable object. Each setter stores its argument unchanged and returns the same
 * instance, so a caller can fill the object in one chained expression. Each getter returns
 * whatever was last stored. Nothing is validated, so any field never set reads as null.
 */
package com.huawei.hwmsdk.model.param;

public class UtilsPublicParam {
    /**
     * Setters accept null and empty strings alike, so a null read back here can mean either that
     * the field was never set or that it was set to null.
     */
    private String version;
    private String deviceId;
    private String cpu;
    private String deviceModel;
    private String appId;
    private String language;
    private String osName;
    private String osVersion;
    private String carrier;
    private String access;
    private String accessSubtype;
    private String brand;
    private String resolution;
    private String tenantId;
    private String channelId;
    private String gpu;

    /**
     * Returning this instead of void is what allows chains such as new
     * UtilsPublicParam().setVersion(v).setDeviceId(d); calling the same setter twice keeps only
     * the second value.
     */
    public UtilsPublicParam setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getVersion() {
        return this.version;
    }

    public UtilsPublicParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public UtilsPublicParam setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getBrand() {
        return this.brand;
    }

    public UtilsPublicParam setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public UtilsPublicParam setCpu(String cpu) {
        this.cpu = cpu;
        return this;
    }

    public String getCpu() {
        return this.cpu;
    }

    public UtilsPublicParam setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public String getResolution() {
        return this.resolution;
    }

    public UtilsPublicParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public UtilsPublicParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }

    public UtilsPublicParam setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public String getOsName() {
        return this.osName;
    }

    public UtilsPublicParam setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public UtilsPublicParam setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public String getCarrier() {
        return this.carrier;
    }

    /**
     * access and accessSubtype are separate fields, and nothing keeps the subtype consistent with
     * the access value, so a caller changing one must set the other itself.
     */
    public UtilsPublicParam setAccess(String access) {
        this.access = access;
        return this;
    }

    public String getAccess() {
        return this.access;
    }

    public UtilsPublicParam setAccessSubtype(String accessSubtype) {
        this.accessSubtype = accessSubtype;
        return this;
    }

    public String getAccessSubtype() {
        return this.accessSubtype;
    }

    public UtilsPublicParam setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }
    public String getTenantId() {
        return this.tenantId;
    }
    public UtilsPublicParam setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }
    public String getChannelId() {
        return this.channelId;
    }

    /**
     * gpu sits beside cpu as a free-form string; no format is enforced for either.
     */
    public UtilsPublicParam setGpu(String gpu) {
        this.gpu = gpu;
        return this;
    }

    public String getGpu() {
        return this.gpu;
    }
}
