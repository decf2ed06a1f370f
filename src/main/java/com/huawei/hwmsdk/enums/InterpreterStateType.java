/*
 * Classifies an attendee's interpreter status with codes 0 to 2: not an interpreter, an
 * interpreter not yet confirmed, and a confirmed interpreter. enumOf maps a received code to its
 * constant and getValue gives the code back.
 */
package com.huawei.hwmsdk.enums;

/**
 * Define the type of current attendee information
 * */
public enum InterpreterStateType {
    /**
     * Indicates normal attendee interpreter.:非传译员
     */
    INTERPRETER_STATE_NORMAL(0, "Indicates normal attendee interpreter.:非传译员"),
    /**
     * Indicates unconfirmed interpreter.:未确认的传译员
     */
    INTERPRETER_STATE_NOT_CONFIRM(1, "Indicates unconfirmed interpreter.:未确认的传译员"),
    /**
     * Indicates confirmed interpreter.:已确认的传译员
     */
    INTERPRETER_STATE_CONFIRMED(2, "Indicates interpreter.:已确认的传译员");

    private int value;
    private String description;

    InterpreterStateType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return InterpreterStateType
     */
    public static InterpreterStateType enumOf(int value) {
        // Walks values() in declaration order and returns the match. For example, enumOf(1) yields
        // INTERPRETER_STATE_NOT_CONFIRM, while an unknown code yields null.
        InterpreterStateType[] interpreterStateTypeList = InterpreterStateType.values();
        for (InterpreterStateType interpreterStateType : interpreterStateTypeList) {
            if (interpreterStateType.value == value) {
                return interpreterStateType;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
