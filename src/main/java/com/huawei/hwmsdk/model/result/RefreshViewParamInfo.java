/*
 * Pairs a refresh-view media type with a refresh-view event; both are enums that stay null until
 * their chainable setters are called.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.RefreshViewEvent;
import com.huawei.hwmsdk.enums.RefreshViewMediaType;

public class RefreshViewParamInfo {
    private RefreshViewMediaType meidaType;

    public RefreshViewParamInfo setMeidaType(RefreshViewMediaType meidaType) {
        this.meidaType = meidaType;
        return this;
    }

    public RefreshViewMediaType getMeidaType() {
        return this.meidaType;
    }

    /**
     * Set independently of the media type; no pairing between the two is checked.
     */
    private RefreshViewEvent event;

    public RefreshViewParamInfo setEvent(RefreshViewEvent event) {
        this.event = event;
        return this;
    }

    public RefreshViewEvent getEvent() {
        return this.event;
    }
}
