/*
 * Holds a slider result: a shadow image and a cut image as strings with separate int lengths, a
 * token, a pointY coordinate, an expire value and a site domain. Setters store each value
 * unchanged and return this, and getters read the values back. No field is derived from another,
 * so a length and its image stay in step only if whoever fills them in sets both.
 */
package com.huawei.hwmsdk.model.result;

public class RequestSliderInfoResult {
    /**
     * Stored independently of shadowImage; setting the image never updates this length, so a
     * mismatch is not detected here.
     */
    private int shadowImageLen;

    public RequestSliderInfoResult setShadowImageLen(int shadowImageLen) {
        this.shadowImageLen = shadowImageLen;
        return this;
    }

    public int getShadowImageLen() {
        return this.shadowImageLen;
    }

    private int cutImageLen;

    public RequestSliderInfoResult setCutImageLen(int cutImageLen) {
        this.cutImageLen = cutImageLen;
        return this;
    }

    public int getCutImageLen() {
        return this.cutImageLen;
    }

    private String shadowImage;

    public RequestSliderInfoResult setShadowImage(String shadowImage) {
        this.shadowImage = shadowImage;
        return this;
    }

    public String getShadowImage() {
        return this.shadowImage;
    }

    private String cutImage;

    public RequestSliderInfoResult setCutImage(String cutImage) {
        this.cutImage = cutImage;
        return this;
    }

    public String getCutImage() {
        return this.cutImage;
    }

    private String token;

    public RequestSliderInfoResult setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * A single int coordinate; it reads 0 if the result never sets it.
     */
    private int pointY;

    public RequestSliderInfoResult setPointY(int pointY) {
        this.pointY = pointY;
        return this;
    }

    public int getPointY() {
        return this.pointY;
    }

    private int expire;

    public RequestSliderInfoResult setExpire(int expire) {
        this.expire = expire;
        return this;
    }

    public int getExpire() {
        return this.expire;
    }

    private String siteDomain;
    public RequestSliderInfoResult setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
        return this;
    }
    public String getSiteDomain() {
        return this.siteDomain;
    }

}
