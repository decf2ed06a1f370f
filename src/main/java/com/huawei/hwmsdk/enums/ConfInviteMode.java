/*
 * Records how an attendee entered the conference: a normal join (0), or a rejoin after no media
 * stream, network loss, a TLS drop or a port change (1 to 4).
 */
package com.huawei.hwmsdk.enums;

/**
 * 与会者入会模式
 *
 */
public enum  ConfInviteMode {

    /**
     * Indicates xxx:正常入会
     */
    CONF_INVITE_NORMAL(0,"Indicates xxx:正常入会"),

    /**
     * Indicates xxx:无码流重连后入会
     */
    CONF_INVITE_RETRY_OF_NOSTREAM(1,"Indicates xxx:无码流重连后入会"),

    /**
     * Indicates xxx:断网重连后
     */
    CONF_INVITE_RETRY_OF_OUTNET(2,"Indicates xxx:断网重连后"),

    /**
     * Indicates xxx:tls闪断
     */
    CONF_INVITE_RETRY_OF_TLS_UNESTABLISH(3,"Indicates xxx:tls闪断"),

    /**
     * Indicates xxx:端口切换
     */
    CONF_INVITE_RETRY_OF_PORT_CHANGE(4,"Indicates xxx:端口切换"),
    CONF_INVITE_BUFF(5,"TODO");

    private int value;
    private String description;

    ConfInviteMode(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the code; 0 marks a normal join and 1 to 4 mark the causes of reconnection.
     */
    public int getValue(){
        return value;
    }

    public String getDescription(){
        return description;
    }

    /**
     * enumOf(5) returns CONF_INVITE_BUFF rather than null; only codes outside 0 to 5 give null.
     */
    public static ConfInviteMode enumOf(int value) {
        ConfInviteMode[] confInviteModeList = ConfInviteMode.values();
        for (ConfInviteMode confInviteMode : confInviteModeList) {
            if (confInviteMode.getValue() == value) {
                return confInviteMode;
            }
        }

        return null;
    }

}
