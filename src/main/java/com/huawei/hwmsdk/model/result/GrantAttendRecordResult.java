package com.huawei.hwmsdk.model.result;

/**
 * 出席录制授权结果 <br>
 */
public class GrantAttendRecordResult {
    /**
     * Primitive int: an unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int userId;
    /**
     * Defaults to false until setEnable is called.
     */
    private boolean enable;

    /**
     * setUserId <br>
     *
     * @param userId user id
     * @return {@link GrantAttendRecordResult}
     */
    public GrantAttendRecordResult setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * getUserId <br>
     *
     * @return int user id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * setEnable <br>
     *
     * @param enable the enable to set
     * @return {@link GrantAttendRecordResult}
     */
    public GrantAttendRecordResult setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * getEnable <br>
     *
     * @return boolean the enable
     */
    public boolean getEnable() {
        return enable;
    }
}
