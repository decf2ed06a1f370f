/*
 * Defines the engine's value sets as nested enums inside one holder class. Only the frame-format
 * enum has a field. Every other constant's only number is its Java ordinal, its zero-based
 * position in declaration order. HRTCPlatFormAndroid converts ints to constants with values()[n]
 * and back with ordinal() for the orientation and speaker enums. For those two enums the order of
 * constants is the contract: inserting or reordering a constant shifts every later number.
 * HRTCVideoFrameFormat stores its numbers in a field read through getNumVal, so its order can
 * change without moving them.
 */
package com.huawei.allplatform;

/**
 * Holder class with no members of its own; code refers to the nested enums as HRTCEnums.X.
 */
public class HRTCEnums {
    public enum HRTCMediaType {
        HRTC_MEDIA_TYPE_AUDIO,
        HRTC_MEDIA_TYPE_VIDEO
    };
    /**
     * Ordinals run from 0 for LD up to 4 for THD, in the order written.
     */
    public enum HRTCStreamType {
        HRTC_STREAM_TYPE_LD,
        HRTC_STREAM_TYPE_SD,
        HRTC_STREAM_TYPE_HD,
        HRTC_STREAM_TYPE_FHD,
        HRTC_STREAM_TYPE_THD
    };
    /**
     * The trailing comma after the last constant, here and in several enums below, is legal Java
     * and adds no constant; this set has five constants, ordinals 0 to 4.
     */
    public enum HRTCConnStateTypes {
        HRTC_CONN_DISCONNECTED,
        HRTC_CONN_CONNECTING,
        HRTC_CONN_CONNECTED,
        HRTC_CONN_RECONNETING,
        HRTC_CONN_FAILED,
    };
    /**
     * Twenty-two reasons: JOIN_SUCCESS has ordinal 1 and REGION_NOT_COVERED has ordinal 21.
     * Appending a new reason at the end keeps every existing ordinal, while inserting one shifts
     * all that follow.
     */
    public enum HRTCConnChangeReason {
        HRTC_CONN_CHANGED_CONNECTING,
        HRTC_CONN_CHANGED_JOIN_SUCCESS,
        HRTC_CONN_CHANGED_RECONNECTING,
        HRTC_CONN_CHANGED_RECONNECT_SUCCESS,
        HRTC_CONN_CHANGED_JOIN_FAILED,
        HRTC_CONN_CHANGED_RECONNCET_FAILED,
        HRTC_CONN_CHANGED_INTERRUPTED,
        HRTC_CONN_CHANGED_KEEP_ALIVE_TIMEOUT,
        HRTC_CONN_CHANGED_LEAVE_ROOM,
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVER_ERROR,
        HRTC_CONN_CHANGED_SFU_BREAKDOWN,
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_FAILED,
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_RETRY,
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_CLOCK_SYNC,
        HRTC_CONN_CHANGED_JOIN_ROOM_URL_NOT_RIGHT,
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVICE_UNREACHABLE,
        HRTC_CONN_CHANGED_INTERNAL_ERROR,
        HRTC_CONN_CHANGED_KICKED_OFF,
        HRTC_CONN_CHANGED_SIGNATURE_EXPIRED,
        HRTC_CONN_CHANGED_USER_REMOVED,
        HRTC_CONN_CHANGED_ROOM_DISMISSED,
        HRTC_CONN_CHANGED_REGION_NOT_COVERED
    };
    public enum HRTCMediaConnStateTypes {
        HRTC_MEDIA_CONN_CONNECTED,
        HRTC_MEDIA_CONN_FAILED
    };
    public enum HRTCMediaConnChangeReason {
        HRTC_MEDIA_CONN_CHANGED_CONNECTED,
        HRTC_MEDIA_CONN_CHANGED_NAT_FAILED
    };
    public enum HRTCVideoStreamType {
        HRTC_VIDEO_STREAM_TYPE_BIG,
        HRTC_VIDEO_STREAM_TYPE_SMALL
    };
    /**
     * Twelve constants with ordinals 0 to 11; USER_LEAVE_ROOM is 0.
     */
    public enum HRTCLeaveReason {
        HRTC_LEAVE_REASON_USER_LEAVE_ROOM,
        HRTC_LEAVE_REASON_SERVER_ERROR,
        HRTC_LEAVE_REASON_BREAKDOWN,
        HRTC_LEAVE_REASON_SERVICE_UNREACHABLE,
        HRTC_LEAVE_REASON_INTERNAL_ERROR,
        HRTC_LEAVE_REASON_KICKED_OFF,
        HRTC_LEAVE_REASON_SIGNATURE_EXPIRED,
        HRTC_LEAVE_REASON_RECONNECT_FAILED,
        HRTC_LEAVE_REASON_NETWOKT_TEST,
        HRTC_LEAVE_REASON_USER_REMOVED,
        HRTC_LEAVE_REASON_ROOM_DISMISSED,
        HRTC_LEAVE_REASON_REGION_NOT_COVERED
    };

    /**
     * Two constants, EARPIECE at ordinal 0 and SPEAKER at 1. setSpeakerModel compares an int
     * against SPEAKER's ordinal, while setDefaultSpeakerModel indexes values() with it. Swapping
     * these two constants would invert both mappings.
     */
    public enum HRTCSpeakerModel {
        HRTC_SPEAKER_MODE_EARPIECE,
        HRTC_SPEAKER_MODE_SPEAKER
    };

    public enum HRTCAudioRoute {
        HRTC_AUDIO_ROUTE_SPEAKER,
        HRTC_AUDIO_ROUTE_BLUETOOTH,
        HRTC_AUDIO_ROUTE_RECEIVER,
        HRTC_AUDIO_ROUTE_HEADSET,
    };

    /**
     * setLayoutDirect maps an int to this enum with values()[n]: 0 is PORTRAIT, 1 LANDSCAPE, 2
     * SENSOR_LANDSCAPE and 3 SENSOR.
     */
    public enum HRTCOrientationMode {
        HRTC_ORIENTATION_MODE_PORTRAIT,
        HRTC_ORIENTATION_MODE_LANDSCAPE,
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE,
        HRTC_ORIENTATION_MODE_SENSOR,
    };
    /**
     * Each constant carries an explicit number apart from its ordinal. YUV420P has ordinal 0 and
     * value 0, but RGBA has ordinal 1 and value 3. Code that needs the stored number must call
     * getNumVal, not ordinal().
     */
    public enum HRTCVideoFrameFormat {
        HRTC_VIDEO_FRAME_FORMAT_YUV420P(0),
        HRTC_VIDEO_FRAME_FORMAT_RGBA(3);

        /**
         * Assigned only by the constructor and never changed afterwards in the shown code, so each
         * constant's value stays fixed.
         */
        private int numVal;

        /**
         * Runs once per constant when the enum class initialises, storing the number written in
         * parentheses after the constant name.
         */
        HRTCVideoFrameFormat(int numVal) {
            this.numVal = numVal;
        }
        public int getNumVal() {
            return numVal;
        }
    };

    public enum HRTCAudioFrameType {
        HRTC_AUDIO_FRAME_TYPE_PCM16
    };

    /**
     * Four constants with ordinals 0 to 3; the 180 constant, for example, has ordinal 2.
     */
    public enum HRTCRotationType {
        HRTC_ROTATION_TYPE_0,
        HRTC_ROTATION_TYPE_90,
        HRTC_ROTATION_TYPE_180,
        HRTC_ROTATION_TYPE_270,
    };

    /**
     * Ten reasons with ordinals 0 to 9; ERROR_OK takes ordinal 0.
     */
    public enum HRTCLocalVideoStreamStateReason {
        HRTC_LOCAL_VIDEO_REASON_ERROR_OK,
        HRTC_LOCAL_VIDEO_REASON_ERROR_FAILURE,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_FAILURE,
        HRTC_LOCAL_VIDEO_REASON_ERROR_STOP_FAILURE,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_NO_PERMISSION,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_BUSY,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_APP_IN_BACKGROUND,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_OPEN_CAMERA_FAILED,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_MULTIPLE_FOREGROUND_APP,
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_DISCONNECTED,
    };

    public enum HRTCLocalVideoStreamState {
        HRTC_LOCAL_VIDEO_STATE_STOPPED,
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,
        HRTC_LOCAL_VIDEO_STATE_FAILED,
    };

    /**
     * Twelve reasons with ordinals 0 to 11; ERROR_OK takes ordinal 0 and RESTART_FAILED ordinal
     * 11.
     */
    public enum HRTCLocalAudioStreamStateReason {
        HRTC_LOCAL_AUDIO_REASON_ERROR_OK,
        HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE,
        HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE,
        HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE,
        HRTC_LOCAL_AUDIO_REASON_ERROR_ACCESS_DENIED,
        HRTC_LOCAL_AUDIO_REASON_ERROR_ON_EXCLUSIVE_MODE,
        HRTC_LOCAL_AUDIO_REASON_ERROR_ENDPOINT_CREATE_FAILED,
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_INVALPARAM,
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_NODRIVER,
        HRTC_LOCAL_AUDIO_REASON_ERROR_AUDIO_SERVER_NOT_RUNNING,
        HRTC_LOCAL_AUDIO_REASON_ERROR_NO_DEVICE,
        HRTC_LOCAL_AUDIO_REASON_ERROR_RESTART_FAILED,
    };

    public enum HRTCLocalAudioStreamState {
        HRTC_LOCAL_AUDIO_STATE_STOPPED,
        HRTC_LOCAL_AUDIO_STATE_RECORDING,
        HRTC_LOCAL_AUDIO_STATE_FAILED,
    };

    public enum HRTCRemoteVideoStreamStateReason {
        HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,
        HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,
        HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED,
        HRTC_REMOTE_VIDEO_REASON_LOCAL_MUTED,
        HRTC_REMOTE_VIDEO_REASON_LOCAL_UNMUTED,
    };

    public enum HRTCRemoteVideoStreamState {
        HRTC_REMOTE_VIDEO_STATE_STOPPED,
        HRTC_REMOTE_VIDEO_STATE_STARTING,
    };

    public enum HRTCRemoteAudioStreamStateReason {
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED,
    };

    public enum HRTCRemoteAudioStreamState {
        HRTC_REMOTE_AUDIO_STATE_STOPPED,
        HRTC_REMOTE_AUDIO_STATE_STARTING,
    };

    public enum HRTCNetworkTestState {
        HRTC_NETWORK_TEST_OK,
        HRTC_NETWORK_TEST_FAIL,
    };

    /**
     * Six levels: UNKNOWN takes ordinal 0, so EXCELLENT starts at 1 and VBAD ends at 5.
     */
    public enum HRTCNetworkQualityLevel {
        HRTC_NETWORK_QUALITY_UNKNOWN,
        HRTC_NETWORK_QUALITY_EXCELLENT,
        HRTC_NETWORK_QUALITY_GOOD,
        HRTC_NETWORK_QUALITY_POOR,
        HRTC_NETWORK_QUALITY_BAD,
        HRTC_NETWORK_QUALITY_VBAD,
    };

    public enum HRTCVideoMirrorType {
        HRTC_VIDEO_MIRROR_TYPE_AUTO,
        HRTC_VIDEO_MIRROR_TYPE_ENABLE,
        HRTC_VIDEO_MIRROR_TYPE_DISABLE,
    };

    public enum HRTCVideoEncodeResolutionMode {
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE,
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO
    };

    /**
     * Ten states with ordinals 0 to 9; STATE_UNKNOWN is last, at 9.
     */
    public enum HRTCAudioFileState {
        HRTC_AUDIO_FILE_OPEN_COMPLETED,
        HRTC_AUDIO_FILE_OPENING,
        HRTC_AUDIO_FILE_IDLE,
        HRTC_AUDIO_FILE_PLAYING,
        HRTC_AUDIO_FILE_PLAY_COMPLETED,
        HRTC_AUDIO_FILE_PAUSED,
        HRTC_AUDIO_FILE_STOPPED,
        HRTC_AUDIO_FILE_FAILED,
        HRTC_AUDIO_FILE_POSITION_UPDATE,
        HRTC_AUDIO_FILE_STATE_UNKNOWN
    };

    /**
     * Fourteen reasons: NONE has ordinal 0 and UNKNOWN ordinal 13.
     */
    public enum HRTCAudioFileReason {
        HRTC_AUDIO_FILE_REASON_NONE,
        HRTC_AUDIO_FILE_REASON_URL_NOT_FOUND,
        HRTC_AUDIO_FILE_REASON_CODEC_NOT_SUPPORTED,
        HRTC_AUDIO_FILE_REASON_INVALID_ARGUMENTS,
        HRTC_AUDIO_FILE_REASON_SRC_BUFFER_UNDERFLOW,
        HRTC_AUDIO_FILE_REASON_INTERNAL,
        HRTC_AUDIO_FILE_REASON_INVALID_STATE,
        HRTC_AUDIO_FILE_REASON_NO_RESOURCE,
        HRTC_AUDIO_FILE_REASON_OBJ_NOT_INITIALIZED,
        HRTC_AUDIO_FILE_REASON_INVALID_CONNECTION_STATE,
        HRTC_AUDIO_FILE_REASON_UNKNOWN_STREAM_TYPE,
        HRTC_AUDIO_FILE_REASON_VIDEO_RENDER_FAILED,
        HRTC_AUDIO_FILE_REASON_INVALID_MEDIA_SOURCE,
        HRTC_AUDIO_FILE_REASON_UNKNOWN
    };

    /**
     * Eight area codes with ordinals 0 to 7; GLOB is 0.
     */
    public enum HRTCAreaCode {
        HRTC_AREA_CODE_GLOB,
        HRTC_AREA_CODE_CN,
        HRTC_AREA_CODE_NA,
        HRTC_AREA_CODE_SA,
        HRTC_AREA_CODE_EU,
        HRTC_AREA_CODE_SEA,
        HRTC_AREA_CODE_AF,
        HRTC_AREA_CODE_AS,
    };

    public enum HRTCVideoDisplayMode {
        HRTC_VIDEO_DISPLAY_MODE_FIT,
        HRTC_VIDEO_DISPLAY_MODE_HIDDEN,
        HRTC_VIDEO_DISPLAY_MODE_FILL,
        HRTC_VIDEO_DISPLAY_MODE_ADAPT,
    };

    /**
     * Constants here carry an RTC_ prefix rather than HRTC_; ordinals run 0 to 2.
     */
    public enum HRTCRemoteAudioMode {
        RTC_REMOTE_AUDIO_TOPN_OF_ALL,
        RTC_REMOTE_AUDIO_SUBSCRIBED,
        RTC_REMOTE_AUDIO_TOP_THREE,
    };
}
