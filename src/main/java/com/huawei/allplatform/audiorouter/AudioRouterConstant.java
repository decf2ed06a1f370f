/*
 * Integer codes shared by the audio routing classes for route modes, plug states and connection
 * kinds.
 */
package com.huawei.allplatform.audiorouter;

/**
 * AudioRouterConstant Class ， to save result.
 */
public class AudioRouterConstant
{
    /**
     * audio router mode.
     */
    public static final int MODE_NO_NEED_CHANGE = -1;

    public static final int MODE_AUTO = -1;

    /**
     * AudioAction and AudioDirector treat any mode above MODE_EARPIECE as a plugged device, so
     * speaker 0 < earpiece 1 < headset 2 < bluetooth 3 must keep this order.
     */
    public static final int MODE_SPEAKER = 0;

    public static final int MODE_EARPIECE = 1;

    public static final int MODE_HEADSET = 2;

    public static final int MODE_BLUETOOTH = 3;

    public static final int MODE_CONF = 0;

    public static final int MODE_IM = 1;

    /**
     * plug state.
     */
    public static final int PLUGIN_EXTRACT = 0;

    public static final int PLUGIN_INSERT = 1;

    /**
     * audio router.
     */
    public static final int NO_PLUGIN_CONNECTED = 0;

    public static final int HEADSET_CONNECTED = 1;

    public static final int BLUETOOTH_CONNECTED = 2;
}
