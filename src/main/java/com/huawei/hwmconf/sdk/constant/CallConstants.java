/*
 * Groups call-related integer codes: the call states, numbered in sequence, and the reason codes
 * that report why a callee could not be reached.
 */
package com.huawei.hwmconf.sdk.constant;

public class CallConstants {

    public static class CallState {
        public static final int CALL_STATE_IDLE = 0;
        public static final int CALL_STATE_IN = 1;
        public static final int CALL_STATE_OUT = 2;
        public static final int CALL_STATE_LIVE = 3;
        public static final int CALL_STATE_HOLD = 4;
        public static final int CALL_STATE_END = 5;
        /**
         * Its value 6 equals the number of states above it, 0 through 5, and is one past the last
         * of them.
         */
        public static final int CALL_STATE_BUTT = 6;
    }

    public static class CallReasonCode {
        /* 486 被叫电话忙 */
        public static final int CALL_REASON_CODE_CALLEE_TALKING = 486;
        /* 603 在周界通话被叫忙时，返回603 */
        public static final int CALL_REASON_CODE_CALLEE_BUSY = 603;
        /* 480 被叫不在线 */
        public static final int CALL_REASON_CODE_CALLEE_NOT_ONLINE = 480;
    }
}
