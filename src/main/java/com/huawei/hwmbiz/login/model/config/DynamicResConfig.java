/*
 * Plain serializable holder for two parallel groups of four strings, one prefixed backgroudBlur
 * and one superResolution. Each group holds a URL, a version, a minimum client version and a
 * signature. Unlike the other config classes, its getters return the raw field, so an unset value
 * reads as null and callers must check for it. No defaults, validation or conversion happen here.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization derives one from the class structure, so
 * adding or removing members changes it.
 */
public class DynamicResConfig implements Serializable {
    private String backgroudBlurURL;

    private String backgroudBlurVersion;

    private String backgroudBlurClientMinVersion;

    private String backgroudBlurSignature;

    private String superResolutionURL;

    private String superResolutionVersion;

    private String superResolutionClientMinVersion;

    private String superResolutionSignature;

    public String getBackgroudBlurURL() {
        return backgroudBlurURL;
    }

    public void setBackgroudBlurURL(String backgroudBlurURL) {
        this.backgroudBlurURL = backgroudBlurURL;
    }

    public String getBackgroudBlurVersion() {
        return backgroudBlurVersion;
    }

    public void setBackgroudBlurVersion(String backgroudBlurVersion) {
        this.backgroudBlurVersion = backgroudBlurVersion;
    }

    /**
     * Versions are kept as plain strings, and this class makes no comparison against any client
     * version.
     */
    public String getBackgroudBlurClientMinVersion() {
        return backgroudBlurClientMinVersion;
    }

    public void setBackgroudBlurClientMinVersion(String backgroudBlurClientMinVersion) {
        this.backgroudBlurClientMinVersion = backgroudBlurClientMinVersion;
    }

    /**
     * The signature is stored and returned unchanged; this class does no processing on it.
     */
    public String getBackgroudBlurSignature() {
        return backgroudBlurSignature;
    }

    public void setBackgroudBlurSignature(String backgroudBlurSignature) {
        this.backgroudBlurSignature = backgroudBlurSignature;
    }

    /**
     * The super-resolution fields mirror the background-blur group one for one, and each returns
     * null while unset.
     */
    public String getSuperResolutionURL() {
        return superResolutionURL;
    }

    public void setSuperResolutionURL(String superResolutionURL) {
        this.superResolutionURL = superResolutionURL;
    }

    public String getSuperResolutionVersion() {
        return superResolutionVersion;
    }

    public void setSuperResolutionVersion(String superResolutionVersion) {
        this.superResolutionVersion = superResolutionVersion;
    }

    public String getSuperResolutionClientMinVersion() {
        return superResolutionClientMinVersion;
    }

    public void setSuperResolutionClientMinVersion(String superResolutionClientMinVersion) {
        this.superResolutionClientMinVersion = superResolutionClientMinVersion;
    }

    public String getSuperResolutionSignature() {
        return superResolutionSignature;
    }

    public void setSuperResolutionSignature(String superResolutionSignature) {
        this.superResolutionSignature = superResolutionSignature;
    }
}
