/*
 * Carries how the audience count is shown, together with an actual count and a multiplied count.
 * Each is set through a chainable setter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AudienceSizeShowMode;

public class ShowAudienceSizeInfo {
    private AudienceSizeShowMode audienceSizeShowMode;

    private int actualAudienceSize;

    /**
     * Stored as given: nothing in the class computes it from actualAudienceSize, so the caller
     * must keep the two consistent. An unset count reads 0.
     */
    private int multipliedAudienceSize;

    public ShowAudienceSizeInfo setAudienceSizeShowMode(AudienceSizeShowMode audienceSizeShowMode) {
        this.audienceSizeShowMode = audienceSizeShowMode;
        return this;
    }

    public AudienceSizeShowMode getAudienceSizeShowMode() {
        return audienceSizeShowMode;
    }

    public ShowAudienceSizeInfo setActualAudienceSize(int actualAudienceSize) {
        this.actualAudienceSize = actualAudienceSize;
        return this;
    }

    public int getActualAudienceSize() {
        return actualAudienceSize;
    }

    public ShowAudienceSizeInfo setMultipliedAudienceSize(int multipliedAudienceSize) {
        this.multipliedAudienceSize = multipliedAudienceSize;
        return this;
    }

    public int getMultipliedAudienceSize() {
        return multipliedAudienceSize;
    }
}
