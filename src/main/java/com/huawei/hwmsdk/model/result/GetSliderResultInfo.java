package com.huawei.hwmsdk.model.result;

/**
 * 滑块验证信息 <br>
 */
public class GetSliderResultInfo {
    private String shadowImageName;
    private String sliderImageName;
    /**
     * Primitive int, so an unset offset reads as 0 rather than null.
     */
    private int pointY;

    /**
     * setShadowImageName <br>
     *
     * @param shadowImageName shadow image name
     * @return {@link GetSliderResultInfo}
     */
    public GetSliderResultInfo setShadowImageName(String shadowImageName) {
        this.shadowImageName = shadowImageName;
        return this;
    }

    /**
     * getShadowImageName <br>
     *
     * @return String shadow image name
     */
    public String getShadowImageName() {
        return shadowImageName;
    }

    /**
     * setSliderImageName <br>
     *
     * @param sliderImageName slider image name
     * @return {@link GetSliderResultInfo}
     */
    public GetSliderResultInfo setSliderImageName(String sliderImageName) {
        this.sliderImageName = sliderImageName;
        return this;
    }

    /**
     * getSliderImageName <br>
     *
     * @return String slider image name
     */
    public String getSliderImageName() {
        return sliderImageName;
    }

    /**
     * setPointY <br>
     *
     * @param pointY point y
     * @return {@link GetSliderResultInfo}
     */
    public GetSliderResultInfo setPointY(int pointY) {
        // No bounds check; any int is kept.
        this.pointY = pointY;
        return this;
    }

    /**
     * getPointY <br>
     *
     * @return int point y
     */
    public int getPointY() {
        return pointY;
    }
}
