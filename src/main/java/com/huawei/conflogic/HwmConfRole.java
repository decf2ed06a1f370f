package com.huawei.conflogic;

/**
 * 角色
 */
public enum HwmConfRole {
    /**
     * 与会者
     */
    CONF_ROLE_ATTENDEE(0),
    /**
     * 主持人
     */
    CONF_ROLE_CHAIRMAN(1);

    private int index;

    /**
     * 获取值
     *
     * @return conf role value
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Prints the number, so CONF_ROLE_CHAIRMAN prints as "1".
     */
    @Override
    public String toString() {
        return String.valueOf(this.index);
    }

    /**
     * Indexes 0 and 1 are what enumOf matches against. Any other int gives null from enumOf.
     */
    HwmConfRole(int val) {
        this.index = val;
    }

    /**
     * cover to HwmConfRole
     *
     * @param val index
     * @return instance of {@link HwmConfRole}
     */
    public static HwmConfRole enumOf(int val) {
        for (HwmConfRole type : HwmConfRole.values()) {
            if (type.index == val) {
                return type;
            }
        }
        return null;
    }

}
