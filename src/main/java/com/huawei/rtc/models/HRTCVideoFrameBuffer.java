/*
 * Links a user ID to a ByteBuffer of frame data. Both are stored and returned as the same
 * references and can be replaced through setters.
 */
package com.huawei.rtc.models;

import java.nio.ByteBuffer;

public class HRTCVideoFrameBuffer {
    private String userId;
    private ByteBuffer byteBuffer;

    /**
     * Neither argument is checked for null.
     */
    public HRTCVideoFrameBuffer(String userId, ByteBuffer byteBuffer) {
        this.userId = userId;
        this.byteBuffer = byteBuffer;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public void setByteBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

}
