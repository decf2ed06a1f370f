package com.huawei.imsdk;

/**
 * What a channel report tells the server: the channel was joined or left (sent as its id).
 */
public enum ChannelAction {
    /**
     * These ids are what the server receives, so changing them changes the message.
     */
    JOIN_CHANNEL((byte) 1),
    LEAVE_CHANNEL((byte) 2);

    private final byte id;

    ChannelAction(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }
}
