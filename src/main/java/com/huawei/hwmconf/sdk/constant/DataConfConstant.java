/*
 * Collects constants for data conferencing: drawing colors, share token types, annotation control
 * messages, join result codes, state results and sharing states. Several nested enums pair an
 * integer code with a descriptive text but expose only the code through a getter; the text is
 * stored and never returned. In some enums the code equals the constant's position, and in others
 * it does not, so callers should use the getter rather than ordinal().
 */
package com.huawei.hwmconf.sdk.constant;

public class DataConfConstant {
    /**
     * COLOR_ indices 0 to 3 and the PEN_COLOR_ values share hue names, but they are separate
     * constants, and nothing here maps one to the other.
     */
    public static final int COLOR_BLACK = 0;
    public static final int COLOR_RED = 1;
    public static final int COLOR_GREEN = 2;
    public static final int COLOR_BLUE = 3;
    public static final int PEN_COLOR_BLACK = 0x222222FF;
    /**
     * The top bit of this literal is set, so as a Java int the value is negative; compare it only
     * by equality.
     */
    public static final int PEN_COLOR_RED = 0xF34B4BFF;
    public static final int PEN_COLOR_BLUE = 0x0D94FFFF;
    public static final int PEN_COLOR_GREEN = 0x6ECE7EFF;

    public interface TokenType {
        int AUX_SHARE_TOKEN = 0;
        int DATA_SHARE_TOKEN = 1;
        int WB_SHARE_TOKEN = 2;
        /**
         * The value -1 lies outside the 0 to 2 range used by the real token types.
         */
        int UNKNOWN_TOKEN =  -1;
    }

    public interface ANNOT_CONTROL_MSG {
        int ANNOT_EXIT = 0;
        int ANNOT_PEN = 1;
        int ANNOT_COLOR = 2;
        int ANNOT_ERASE = 3;
        int ANNOT_EMPTY = 4;
    }

    public interface TokenOperMsg {
	    int TOKEN_OWNER_IND_MSG = 2;
	    int TOKEN_RELEASE_IND_MSG = 3;
    }

    public static final class DataConfJoinResult {
        /**
         * The codes are written in hex; in decimal the later ones are 102, 108, 126, 131 and 136,
         * which is how they appear when printed as ints.
         */
        public final static int DEFAULT_ERR = 0x0000;
        public final static int GET_CONF_PARAM_ERR = 0x0001;
        public final static int PING_ERR = 0x0002;
        public final static int CONF_LEAVE = 0x0003;
        public final static int CONF_END = 0x0004;
        public final static int NETWORK_ERR = 0x0066;
        public final static int CONNECT_SEVICE_ERR = 0x006C;
        public final static int AUTH_ERR = 0x007E;
        public final static int AUTH_OUTTIME_ERR = 0x0083;
        public final static int AUTH_LICENSE_OUTTIME_ERR = 0x0088;
    }

    public static class DataConfStateResult {
        /// <summary>
        /// 成功; 
        /// </summary>
        public static final int SUCCESS = 0;

        /// <summary>
        /// 失败。 
        /// </summary>
        public static final int FAILED = 1;

    }

    /**
     * Here each typeCode matches the constant's position (0 to 4). getTypeCode returns the stored
     * field, so reordering the constants would not change the codes.
     */
    public enum DataConfStateType {
        HWM_JOIN_DATA_CONF(0, "加入数据会议"),
        HWM_DATA_CONF_DISCONNECT(1, "数据会议断开"),
        HWM_DATA_CONF_RECONNECT(2, "数据会议重连"),
        HWM_RECEIVE_SCREEN_SHARE(3, "接收共享"),
        HWM_START_SCREEN_SHARE(4, "发起共享");

        int typeCode;
        String typeDesc;

        DataConfStateType(int typeCode, String typeDesc) {
            this.typeCode = typeCode;
            this.typeDesc = typeDesc;
        }

        public  int getTypeCode() {
            return typeCode;
        }
    }

    public interface AsSharingType {
        int AS_SHARINGTYPE_DESKTOP = 0;
        int AS_SHARINGTYPE_APP = 1;
    }

    public interface AsState {
        int AS_STATE_NULL = 0;
        int AS_STATE_VIEW = 1;
        int AS_STATE_START = 2;
        int AS_STATE_PAUSE = 3;
    }

    public enum PortConnectStatus {
        /**
         * PORT_CONNECT carries 0 and PORT_DISCONNECT carries 1, which are also their positions in
         * the enum.
         */
        PORT_CONNECT(0, "会议组件端口目前处于连接状态"), PORT_DISCONNECT(1, "会议组件端口目前处于断开状态");

        private int value;
        private String description;

        PortConnectStatus(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * TYPE_NULL takes -1, so every value is one less than its position; TYPE_STOP, for example,
     * has ordinal 1 but getValue returns 0.
     */
    public enum ChangeShareScreenEvent {
        TYPE_NULL(-1, "默认态，即没有主动共享"), TYPE_STOP(0, "停止主动共享桌面，需要主动去释放令牌的使用"),
        TYPE_START(1, "开始主动共享桌面"), TYPE_NETWORK_ERROR(2, "网络连接问题导致停止共享"),
        TYPE_USER_EJECTED(3, "被主席移出会议");

        private int value;
        private String description;

        ChangeShareScreenEvent(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each value here equals its position, from TYPE_NULL as 0 to TYPE_WB as 2.
     */
    public enum DisconnectNotifyType {
        TYPE_NULL(0, "端口断开时没有上抛消息"), TYPE_AS(1, "桌面共享时，端口断开，并且需要上抛消息"),
        TYPE_WB(2, "白板共享时，端口断开，并且需要上抛消息");

        private int value;
        private String description;

        DisconnectNotifyType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The error codes run in sequence from 10000 to 10003, in the same order as the constants.
     */
    public enum ConfShareErrorCode {
        /**
         * 用户拒绝
         */
        MEDIA_PROJECTION_PERMISSION_REJECTED(10000, "屏幕共享权限被拒绝"),
        REQUEST_MEDIA_PROJECTION_FAILED(10001, "申请屏幕共享权限失败"),
        START_MEDIA_PROJECTION_FAILED(10002, "开启media projection失败"),
        /**
         * 发起共享超时
         */
        START_SHARING_TIME_OUT(10003, "发起共享超时");

        int errorCode;
        String errorDesc;

        ConfShareErrorCode(int errorCode, String errorDesc) {
            this.errorCode = errorCode;
            this.errorDesc = errorDesc;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
