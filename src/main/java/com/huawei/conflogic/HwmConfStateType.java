package com.huawei.conflogic;

/**
 * Conference state
 */
public enum HwmConfStateType {
    /**
     * Creating
     */
    CONF_STATE_TYPE_CREATING(1),
    /**
     * reservation
     */
    CONF_STATE_TYPE_SCHEDULE(0),
    /**
     * destroyed
     */
    CONF_STATE_TYPE_DESTROYED(3),
    /**
     * Ongoing
     */
    CONF_STATE_TYPE_GOING(2);

    /**
     * The declaration order differs from the index order, so ordinal() does not equal the index.
     * Use getIndex or enumOf, never ordinal().
     */
    private int index;

    HwmConfStateType(int val) {
        this.index = val;
    }

    /**
     * get index
     *
     * @return index
     */
    public int getIndex() {
        return this.index;
    }

    @Override
    public String toString() {
        return String.valueOf(this.index);
    }

    /**
     * cover to HwmConfStateType
     *
     * @param val index
     * @return instance of {@link HwmConfStateType}
     */
    public static HwmConfStateType enumOf(int val) {
        // Matches on index, not position. For example, enumOf(2) returns CONF_STATE_TYPE_GOING
        // even though it is declared last, and an unknown value returns null.
        for (HwmConfStateType type : HwmConfStateType.values()) {
            if (type.index == val) {
                return type;
            }
        }
        return null;
    }
}
