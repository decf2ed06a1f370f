/*
 * Holds the three string parts of a protected proxy password: a cipher text, a random value and an
 * IV. Objects come from the two factories, are read and changed through plain getters and setters,
 * and can be cleared with destory.
 */
package com.huawei.cloudlink.security.model;

public class ProxyPassword {

    private String mCiperPassword;

    private String mRandom;

    private String mIV;

    /**
     * Stores the given strings as they are, so null arguments stay null.
     */
    public static ProxyPassword newInstance(String ciperPassword, String random, String iv) {
        ProxyPassword proxyPassword = new ProxyPassword();
        proxyPassword.mCiperPassword = ciperPassword;
        proxyPassword.mRandom = random;
        proxyPassword.mIV = iv;
        return proxyPassword;
    }

    /**
     * All three fields start as empty strings rather than null, so the getters return non-null
     * values until destory or a setter changes them.
     */
    public static ProxyPassword emptyInstance() {
        ProxyPassword proxyPassword = new ProxyPassword();
        proxyPassword.mCiperPassword = "";
        proxyPassword.mRandom = "";
        proxyPassword.mIV = "";
        return proxyPassword;
    }

    /**
     * Drops the references to all three strings; afterwards every getter returns null until a
     * setter puts a value back.
     */
    public void destory(){
        mCiperPassword = null;
        mRandom = null;
        mIV = null;
    }

    public String getCiperPassword() {
        return mCiperPassword;
    }

    public void setCiperPassword(String ciperPassword) {
        this.mCiperPassword = ciperPassword;
    }

    public String getRandom() {
        return mRandom;
    }

    public void setRandom(String random) {
        this.mRandom = random;
    }

    public String getIV() {
        return mIV;
    }

    public void setIV(String iv) {
        this.mIV = iv;
    }
}
