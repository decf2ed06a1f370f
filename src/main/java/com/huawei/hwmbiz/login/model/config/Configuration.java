/*
 * Top-level configuration that combines the switch, address, business and dynamic-resource
 * sections. Each getter returns its stored section or, when that is null, the matching default
 * from the USGConfigCache instance for the current application. A Configuration with no sections
 * set therefore reads entirely as cache defaults, and setting one section overrides only that
 * section. In AddressConfig and BizConfig the null fallback continues per field.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.sdk.util.Utils;

import java.io.Serializable;

public class Configuration implements Serializable {
    private static final long serialVersionUID = -8345709738902342687L;

    private SwitchConfig switchConfig;

    private AddressConfig addressConfig;

    private BizConfig bizConfig;

    private DynamicResConfig dynamicResConfig;

    public SwitchConfig getSwitchConfig() {
        if (switchConfig == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultSwitchConfig();
        }
        return switchConfig;
    }

    /**
     * Passing null makes later reads return the cache default again instead of a stored section.
     */
    public void setSwitchConfig(SwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }

    public AddressConfig getAddressConfig() {
        if (addressConfig == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultAddressConfig();
        }
        return addressConfig;
    }

    public void setAddressConfig(AddressConfig addressConfig) {
        this.addressConfig = addressConfig;
    }

    public BizConfig getBizConfig() {
        if (bizConfig == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig();
        }
        return bizConfig;
    }

    public void setBizConfig(BizConfig bizConfig) {
        this.bizConfig = bizConfig;
    }

    /**
     * The fallback comes from the cache's getDefaultDynamicConfig method.
     */
    public DynamicResConfig getDynamicResConfig() {
        if (dynamicResConfig == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultDynamicConfig();
        }
        return dynamicResConfig;
    }

    public void setDynamicResConfig(DynamicResConfig dynamicResConfig) {
        this.dynamicResConfig = dynamicResConfig;
    }
}
