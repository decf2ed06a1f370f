/*
 * Holds a serializable set of address and URL strings, each with a plain setter and a getter that
 * replaces a null field on read. Some getters fall back to an empty string and others to a
 * matching constant from UsgDefaultConstant. Setters store values unchanged, so setting null
 * brings the fallback back, while setting an empty string keeps it empty. Only null triggers a
 * fallback; blank or malformed values pass straight through.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.login.UsgDefaultConstant;

import java.io.Serializable;

public class AddressConfig implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 6541197676845637878L;

    private String chineseHelpUrl;

    private String otherLanguagesHelpUrl;

    private String feedbackToOpsAddress;

    private String castHelpUrl;

    private String ideahubActivationAddressCN;

    private String ideahubActivationAddressINT;

    private String priceAddressCN;

    private String priceAddressEN;

    private String smartCustomerServiceUrlCN;

    private String smartCustomerServiceUrlEN;

    private String smartRoomsActivationAddressCN;

    private String smartRoomsActivationAddressINT;

    private String internetAddress;

    private String middleAddress;

    private String thirdPartyDataShare;

    private String activationApplyAddr;

    /**
     * Returns an empty string instead of null when nothing was set, so callers can use the result
     * without a null check; an explicitly set empty string is returned as is.
     */
    public String getFeedbackToOpsAddress() {
        return feedbackToOpsAddress == null ? "" : feedbackToOpsAddress;
    }

    public void setFeedbackToOpsAddress(String feedbackToOpsAddress) {
        this.feedbackToOpsAddress = feedbackToOpsAddress;
    }

    public String getChineseHelpUrl() {
        return chineseHelpUrl == null ? "" : chineseHelpUrl;
    }

    public void setChineseHelpUrl(String chineseHelpUrl) {
        this.chineseHelpUrl = chineseHelpUrl;
    }

    public String getOtherLanguagesHelpUrl() {
        return otherLanguagesHelpUrl == null ? "" : otherLanguagesHelpUrl;
    }

    public void setOtherLanguagesHelpUrl(String otherLanguagesHelpUrl) {
        this.otherLanguagesHelpUrl = otherLanguagesHelpUrl;
    }

    /**
     * Only null falls back to UsgDefaultConstant.DEFAULT_CAST_HELP_URL; for example, after
     * setCastHelpUrl("") this returns "", not the default, and after setCastHelpUrl(null) it
     * returns the default again.
     */
    public String getCastHelpUrl() {
        return castHelpUrl == null ? UsgDefaultConstant.DEFAULT_CAST_HELP_URL : castHelpUrl;
    }

    public void setCastHelpUrl(String castHelpUrl) {
        this.castHelpUrl = castHelpUrl;
    }

    /**
     * The CN and INT variants fall back to separate constants, so each keeps its own default when
     * only the other one was configured.
     */
    public String getIdeahubActivationAddressCN() {
        return ideahubActivationAddressCN == null ? UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_CN :
                ideahubActivationAddressCN;
    }

    public void setIdeahubActivationAddressCN(String ideahubActivationAddressCN) {
        this.ideahubActivationAddressCN = ideahubActivationAddressCN;
    }

    public String getIdeahubActivationAddressINT() {
        return ideahubActivationAddressINT == null ? UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_INT :
                ideahubActivationAddressINT;
    }

    public void setIdeahubActivationAddressINT(String ideahubActivationAddressINT) {
        this.ideahubActivationAddressINT = ideahubActivationAddressINT;
    }

    /**
     * The CN and EN price addresses follow the same pattern, each with its own default constant,
     * and the caller chooses which one to read.
     */
    public String getPriceAddressCN() {
        return priceAddressCN == null ? UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_CN : priceAddressCN;
    }

    public void setPriceAddressCN(String priceAddressCN) {
        this.priceAddressCN = priceAddressCN;
    }

    public String getPriceAddressEN() {
        return priceAddressEN == null ? UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_EN : priceAddressEN;
    }

    public void setPriceAddressEN(String priceAddressEN) {
        this.priceAddressEN = priceAddressEN;
    }

    /**
     * If the field is null, the getter returns the CN-specific smart customer service default
     * rather than an empty string.
     */
    public String getSmartCustomerServiceUrlCN() {
        return smartCustomerServiceUrlCN == null ? UsgDefaultConstant.DEFAULT_SMART_CUSTOMER_SERVICE_URL_CN :
                smartCustomerServiceUrlCN;
    }

    public void setSmartCustomerServiceUrlCN(String smartCustomerServiceUrlCN) {
        this.smartCustomerServiceUrlCN = smartCustomerServiceUrlCN;
    }

    public String getSmartCustomerServiceUrlEN() {
        return smartCustomerServiceUrlEN == null ? UsgDefaultConstant.DEFAULT_SMART_CUSTOMER_SERVICE_URL_EN :
                smartCustomerServiceUrlEN;
    }

    public void setSmartCustomerServiceUrlEN(String smartCustomerServiceUrlEN) {
        this.smartCustomerServiceUrlEN = smartCustomerServiceUrlEN;
    }

    /**
     * The smart-rooms CN and INT addresses fall back to separate constants, just like the ideahub
     * pair.
     */
    public String getSmartRoomsActivationAddressCN() {
        return smartRoomsActivationAddressCN == null ? UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_CN :
                smartRoomsActivationAddressCN;
    }

    public void setSmartRoomsActivationAddressCN(String smartRoomsActivationAddressCN) {
        this.smartRoomsActivationAddressCN = smartRoomsActivationAddressCN;
    }

    public String getSmartRoomsActivationAddressINT() {
        return smartRoomsActivationAddressINT == null ? UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_INT :
                smartRoomsActivationAddressINT;
    }

    public void setSmartRoomsActivationAddressINT(String smartRoomsActivationAddressINT) {
        this.smartRoomsActivationAddressINT = smartRoomsActivationAddressINT;
    }

    /**
     * The internet and middle addresses have no constant fallback and read as "" while unset.
     */
    public String getInternetAddress() {
        return internetAddress == null ? "" : internetAddress;
    }

    public void setInternetAddress(String internetAddress) {
        this.internetAddress = internetAddress;
    }

    public String getMiddleAddress() {
        return middleAddress == null ? "" : middleAddress;
    }

    public void setMiddleAddress(String middleAddress) {
        this.middleAddress = middleAddress;
    }

    /**
     * Falls back to UsgDefaultConstant.DEFAULT_THIRD_PARTY_DATA_SHARE while the field is null.
     */
    public String getThirdPartyDataShare() {
        return thirdPartyDataShare == null ? UsgDefaultConstant.DEFAULT_THIRD_PARTY_DATA_SHARE : thirdPartyDataShare;
    }

    public void setThirdPartyDataShare(String thirdPartyDataShare) {
        this.thirdPartyDataShare = thirdPartyDataShare;
    }

    /**
     * Returns "" while the field is null, like the other getters that have no constant fallback.
     */
    public String getActivationApplyAddr() {
        return activationApplyAddr == null ? "" : activationApplyAddr;
    }
}
