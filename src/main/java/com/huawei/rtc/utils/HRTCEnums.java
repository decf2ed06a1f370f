/*
 * Groups the value sets that the RTC API uses for media kinds, stream quality tiers, connection
 * and media-link states with their change reasons, audio routing, video orientation, frame formats
 * and rotation, local and remote stream states, audio file playback, mirroring, network quality
 * and service area. Each set is a public enum nested inside one holder class, so callers refer to
 * a value as HRTCEnums.Type.CONSTANT. Only the frame format enum carries a field: an integer code,
 * set by its constructor, that differs from its ordinal. Java assigns ordinal() from declaration
 * order, so inserting or reordering constants in any enum changes ordinal(), compareTo() and the
 * order of values() for every constant after that point.
 */
package com.huawei.rtc.utils;

/**
 * Serves only as a namespace for the nested enums and declares no fields or methods of its own.
 */
public class HRTCEnums {
    /**
     * Two constants, so ordinal() is 0 for audio and 1 for video, and a switch over this type is
     * exhaustive with just these two cases.
     */
    public enum HRTCMediaType {
        HRTC_MEDIA_TYPE_AUDIO, //音频
        HRTC_MEDIA_TYPE_VIDEO, //视频
    }

    /**
     * Quality tiers are listed from lowest to highest, so ordinal() rises with quality: LD is 0
     * and THD is 4, and compareTo() between two tiers orders them by that rank.
     */
    public enum HRTCStreamType {
        HRTC_STREAM_TYPE_LD,//低清
        HRTC_STREAM_TYPE_SD,//标清
        HRTC_STREAM_TYPE_HD,//高清
        HRTC_STREAM_TYPE_FHD,//全高清
        /**
         * Java allows the trailing comma after the last constant, so a new tier can be appended
         * without editing this line, though it would take ordinal 5.
         */
        HRTC_STREAM_TYPE_THD,//1700万高清
    }

    /**
     * 视频流类型
     */
    public enum HRTCVideoStreamType {
        /**
         * 大流
         */
        HRTC_VIDEO_STREAM_TYPE_BIG,
        /**
         * 小流
         */
        HRTC_VIDEO_STREAM_TYPE_SMALL,

    }

    /**
     * Declares only four mode names, FIT, HIDDEN, FILL and ADAPT, with ordinals 0 to 3; the enum
     * carries no sizing data of its own.
     */
    public enum HRTCVideoDisplayMode {
        HRTC_VIDEO_DISPLAY_MODE_FIT,
        HRTC_VIDEO_DISPLAY_MODE_HIDDEN,
        HRTC_VIDEO_DISPLAY_MODE_FILL,
        HRTC_VIDEO_DISPLAY_MODE_ADAPT,
    }

    /**
     * 连接状态
     */
    public enum HRTCConnStateTypes {
        /**
         * 连接断开
         */
        HRTC_CONN_DISCONNECTED,
        /**
         * 连接中
         */
        HRTC_CONN_CONNECTING,
        /**
         * 连接成功
         */
        HRTC_CONN_CONNECTED,
        /**
         * 重连中
         */
        HRTC_CONN_RECONNETING,
        /**
         * 连接失败
         */
        HRTC_CONN_FAILED,
    }

    /**
     * 建链状态
     */
    public enum HRTCMediaConnStateTypes {
        /**
         * 连接成功
         */
        HRTC_MEDIA_CONN_CONNECTED,
        /**
         * 连接失败
         */
        HRTC_MEDIA_CONN_FAILED,

    }

    /**
     * 连接改变原因
     */
    public enum HRTCMediaConnChangeReason {
        /**
         * 连接成功
         */
        HRTC_MEDIA_CONN_CHANGED_CONNECTED,
        /**
         * NAT键链失败
         */
        HRTC_MEDIA_CONN_CHANGED_NAT_FAILED,
    }

    /**
     * 连接改变原因
     */
    public enum HRTCConnChangeReason {
        /**
         * 连接中
         */
        HRTC_CONN_CHANGED_CONNECTING,
        /**
         * 连接成功
         */
        HRTC_CONN_CHANGED_JOIN_SUCCESS,
        /**
         * 重连中
         */
        HRTC_CONN_CHANGED_RECONNECTING,
        /**
         * 重连成功
         */
        HRTC_CONN_CHANGED_RECONNECT_SUCCESS,
        /**
         * 建链失败
         */
        HRTC_CONN_CHANGED_JOIN_FAILED,
        /**
         * 重连失败
         */
        HRTC_CONN_CHANGED_RECONNCET_FAILED,
        /**
         * 连接断开
         */
        HRTC_CONN_CHANGED_INTERRUPTED,
        /**
         * 连接超时
         */
        HRTC_CONN_CHANGED_KEEP_ALIVE_TIMEOUT,
        /**
         * 主动离开频道
         */
        HRTC_CONN_CHANGED_LEAVE_ROOM,
        /**
         * server error  (服务不可用)
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVER_ERROR,
        /**
         * sfu breakdown (BPM心跳失败)
         */
        HRTC_CONN_CHANGED_SFU_BREAKDOWN,
        /**
         * 入会鉴权失败
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_FAILED,
        /**
         * 入会鉴权重试(TCP BPM)
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_RETRY,
        /**
         * 鉴权时不同步
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_CLOCK_SYNC,
        /**
         * 入会url错误
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_URL_NOT_RIGHT,
        /**
         * 服务不可用
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVICE_UNREACHABLE,
        /**
         * 内部错误
         */
        HRTC_CONN_CHANGED_INTERNAL_ERROR,
        /**
         * 被踢出会议事件
         */
        HRTC_CONN_CHANGED_KICKED_OFF,
        /**
         * 鉴权过期错误事件
         */
        HRTC_CONN_CHANGED_SIGNATURE_EXPIRED,
        /**
         * 用户移除事件
         */
        HRTC_CONN_CHANGED_USER_REMOVED,
        /**
         * 结束会议事件
         */
        HRTC_CONN_CHANGED_ROOM_DISMISSED,
        /**
         * 区域错误事件
         */
        HRTC_CONN_CHANGED_REGION_NOT_COVERED

    }

    /**
     * 输出声音模式
     */
    public enum HRTCSpeakerModel {
        /**
         * 耳机模式
         */
        HRTC_SPEAKER_MODE_EARPIECE,
        /**
         * 扬声器模式
         */
        HRTC_SPEAKER_MODE_SPEAKER,
    }

    /**
     * 本端视频方向
     */
    public enum HRTCOrientationMode {
        /**
         * 竖屏
         */
        HRTC_ORIENTATION_MODE_PORTRAIT,
        /**
         * 横屏
         */
        HRTC_ORIENTATION_MODE_LANDSCAPE,
        /**
         * 重力感应横屏
         */
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE,
        /**
         * 重力感应
         */
        HRTC_ORIENTATION_MODE_SENSOR,
    }

    /**
     * 本端音频设备
     */
    public enum HRTCAudioRoute {
        /**
         * 扬声器
         */
        HRTC_AUDIO_ROUTE_SPEAKER,
        /**
         * 听筒
         */
        HRTC_AUDIO_ROUTE_RECEIVER,
        /**
         * 耳机有线
         */
        HRTC_AUDIO_ROUTE_HEADSET,
        /**
         * 耳机蓝牙
         */
        HRTC_AUDIO_ROUTE_BLUETOOTH,
    }

    /**
     * 本端音频数据格式
     */
    public enum HRTCAudioFrameType{
        /**
         *PCM 16 bit little endian
         */
        HRTC_AUDIO_FRAME_TYPE_PCM16
    }

    /**
     * 本端视频数据格式
     */
    public enum HRTCVideoFrameFormat {
        /**
         * YUV 420P
         */
        HRTC_VIDEO_FRAME_FORMAT_YUV420P(0),

        /**
         * RGBA
         */
        HRTC_VIDEO_FRAME_FORMAT_RGBA(3),
        /**
         * This semicolon closes the constant list and is required because the enum declares a
         * field, a constructor and a getter after its constants.
         */
        ;
        /**
         * Integer code for the format, kept separate from ordinal(). YUV420P has ordinal 0 and
         * code 0, but RGBA has ordinal 1 and code 3, so the two values can't be used in place of
         * each other.
         */
        private int numVal;


        /**
         * Enum constructors are implicitly private and numVal is private with no setter here, so
         * the only codes this enum ever holds are the 0 and 3 passed in the constant declarations
         * above.
         */
        HRTCVideoFrameFormat(int numVal) {
            this.numVal = numVal;
        }

        /**
         * Returns the explicit code, for example 3 for HRTC_VIDEO_FRAME_FORMAT_RGBA. Mapping a
         * code back to a constant means scanning values() and comparing getNumVal(), not indexing
         * by ordinal.
         */
        public int getNumVal() {
            return numVal;
        }
    }

    /**
     * Says whether a frame's pixels arrive as a byte array (ordinal 0) or as a texture (ordinal
     * 1).
     */
    public enum HRTCVideoImageBufferType {
        /**
         * 视频数据为byte数组。
         */
        HRTC_VIDEO_IMAGE_BUFFER_BYTE_ARRAY,

        /**
         * 视频数据为纹理数据。
         */
        HRTC_VIDEO_IMAGE_BUFFER_TEXTURE,
    }

    /**
     * 视频帧的旋转角度类型。
     */
    public enum HRTCRotationType {
        /** 不旋转 */
        HRTC_ROTATION_TYPE_0,

        /** 旋转 90 度 */
        HRTC_ROTATION_TYPE_90,

        /** 旋转 180 度 */
        HRTC_ROTATION_TYPE_180,

        /** 旋转 270 度 */
        HRTC_ROTATION_TYPE_270,
    }

    /**
     * 本地视频流状态
     */
    public enum HRTCLocalVideoStreamState {
        /**
         * 视频初始状态
         */
        HRTC_LOCAL_VIDEO_STATE_STOPPED,
        /**
         * 编码视频流成功，视频流分享给其他用户
         */
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,
        /**
         * 分享和编码视频流失败
         */
        HRTC_LOCAL_VIDEO_STATE_FAILED,
    }

    /**
     * 本地视频流状态改变原因
     */
    public enum HRTCLocalVideoStreamStateReason {
        /**
         * 本地视频状态 正常
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_OK,
        /**
         * 本地视频状态 错误
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_FAILURE,
        /**
         * 编码视频状态 失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_FAILURE,
        /**
         * 停止编码视频流状态 失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_STOP_FAILURE,
        /**
         * 编码视频状态 权限无权限
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_NO_PERMISSION,
        /**
         * 编码视频状态 设备不可用
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_BUSY,
        /**
         * 编码视频状态 应用程序在后台
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_APP_IN_BACKGROUND,
        /**
         * 打开camera失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_OPEN_CAMERA_FAILED,
        /**
         * 编码视频状态 应用程序在前台失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_MULTIPLE_FOREGROUND_APP,
        /**
         * 编码视频状态 设备断开
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_DISCONNECTED,

    }

    /**
     * Three local audio states with ordinals 0 to 2: STOPPED, RECORDING and FAILED, in that order.
     */
    public enum HRTCLocalAudioStreamState {
        /**
         * 音频初始状态。
         */
        HRTC_LOCAL_AUDIO_STATE_STOPPED,
        /**
         * 录音设备成功。
         */
        HRTC_LOCAL_AUDIO_STATE_RECORDING,
        /**
         * 音频录制失败。
         */
        HRTC_LOCAL_AUDIO_STATE_FAILED,
    }

    /**
     * Twelve reasons with ordinals 0 to 11. ERROR_OK at ordinal 0 is the no-error case, and each
     * later constant names an error in recording or in the capture device.
     */
    public enum HRTCLocalAudioStreamStateReason {
        /**
         * 本地音频状态 正常。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_OK,
        /**
         * 本地音频状态 错误。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE,
        /**
         * 录制设备失败。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE,
        /**
         * 停止设备失败。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE,
        /**
         * 访问被拒绝。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ACCESS_DENIED,
        /**
         * 麦克风被占用。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ON_EXCLUSIVE_MODE,
        /**
         * 创建音频采集设备失败。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ENDPOINT_CREATE_FAILED,
        /**
         * 初始化采集设备参数失败。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_INVALPARAM,
        /**
         * 未安装相应的驱动程序。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_NODRIVER,
        /**
         * 音频服务器没有任何动。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_AUDIO_SERVER_NOT_RUNNING,
        /**
         * 没有麦克风设备。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_NO_DEVICE,
        /**
         * 重启采集设备失败。
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_RESTART_FAILED,
    }

    /**
     * 远端视频流状态
     */
    public enum HRTCRemoteVideoStreamState {
        /**
         * 无效（视频流不存在）
         */
        HRTC_REMOTE_VIDEO_STATE_STOPPED,
        /**
         * 接收数据包但是没有解码成功
         */
        HRTC_REMOTE_VIDEO_STATE_STARTING,
    }

    /**
     * 远端视频流状态改变原因
     */
    public enum HRTCRemoteVideoStreamStateReason {
        /**
         * 内部报错，用户离线
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,
        /**
         * 发送端使用mute接口，使其他用户对该用户为「远程禁用」状态
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,
        /**
         * 发送端使用disable接口，启用禁用视频流
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED,
        /**
         * 属性集回调通知该用户视频状态为「本地禁用」状态
         */
        HRTC_REMOTE_VIDEO_REASON_LOCAL_MUTED,
        /**
         * 属性集回调通知该用户视频状态为「本地启用」状态
         */
        HRTC_REMOTE_VIDEO_REASON_LOCAL_UNMUTED,
    }

    /**
     * 远端音频流状态
     */
    public enum HRTCRemoteAudioStreamState {
        /**
         * 音频流已经停止。
         */
        HRTC_REMOTE_AUDIO_STATE_STOPPED,
        /**
         * 接收到远端用户音频流之后开始解码。
         */
        HRTC_REMOTE_AUDIO_STATE_STARTING,
    }

    /**
     * 远端音频流状态改变原因
     */
    public enum HRTCRemoteAudioStreamStateReason {
        /**
         * 内部报错，用户离线。
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,

        /**
         * 远端用户停止发送音频流。
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,

        /**
         * 远端用户恢复发送音频流。
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED,

    }

    /**
     * 离开原因
     */
    public enum HRTCLeaveReason {

        /**
         * 主动离开频道
         */
        HRTC_LEAVE_REASON_USER_LEAVE_ROOM,
        /**
         * 服务不可用
         */
        HRTC_LEAVE_REASON_SERVER_ERROR,
        /**
         * BPM心跳失败
         */
        HRTC_LEAVE_REASON_BREAKDOWN,
        /**
         * 服务不可达
         */
        HRTC_LEAVE_REASON_SERVICE_UNREACHABLE,
        /**
         * 内部错误
         */
        HRTC_LEAVE_REASON_INTERNAL_ERROR,
        /**
         * 被踢出会议事件
         */
        HRTC_LEAVE_REASON_KICKED_OFF,
        /**
         * 鉴权过期错误事件
         */
        HRTC_LEAVE_REASON_SIGNATURE_EXPIRED,
        /**
         * 重连失败
         */
        HRTC_LEAVE_REASON_RECONNECT_FAILED,
        /**
         * 网络测试
         */
        HRTC_LEAVE_REASON_NETWOKT_TEST,
        /**
         * 用户移除事件
         */
        HRTC_LEAVE_REASON_USER_REMOVED,
        /**
         * 结束会议事件
         */
        HRTC_LEAVE_REASON_ROOM_DISMISSED,
        /**
         * 区域错误事件
         */
        HRTC_LEAVE_REASON_REGION_NOT_COVERED,

    }

    /**
     * 远端音频播放模式
     */
    public enum HRTCRemoteAudioMode {
        /**
         * 播放频道中所有音频流
         */
        RTC_REMOTE_AUDIO_TOPN_OF_ALL,
        /**
         * 播放频道中订阅的多路音频流
         */
        RTC_REMOTE_AUDIO_SUBSCRIBED,
        /**
         * 智能播放频道中所有音频流中的前三路
         */
        RTC_REMOTE_AUDIO_TOP_THREE,
    }

    /**
     * Ten states with ordinals 0 to 9. OPEN_COMPLETED is declared before OPENING, so declaration
     * order isn't the order a file passes through, and compareTo() can't be read as playback
     * progress.
     */
    public enum HRTCAudioFileState {
        /**
         * 音频文件成功打开
         */
        HRTC_AUDIO_FILE_OPEN_COMPLETED,
        /**
         * 音频文件正在打开
         */
        HRTC_AUDIO_FILE_OPENING,
        /**
         * 音频文件空闲状态
         */
        HRTC_AUDIO_FILE_IDLE,
        /**
         * 音频文件正在播放
         */
        HRTC_AUDIO_FILE_PLAYING,
        /**
         * 音频文件播放结束
         */
        HRTC_AUDIO_FILE_PLAY_COMPLETED,
        /**
         * 音频文件播放暂停，只有本地播放的音频才会回调
         */
        HRTC_AUDIO_FILE_PAUSED,
        /**
         * 音频文件播放停止，只有本地播放的音频才会回调
         */
        HRTC_AUDIO_FILE_STOPPED,
        /**
         * 音频文件播放失败（状态失败回调）
         */
        HRTC_AUDIO_FILE_FAILED,
        /**
         * 音频文件播放进度更新，只有本地播放的音频才会回调
         */
        HRTC_AUDIO_FILE_POSITION_UPDATE,
        /**
         * 未知状态
         */
        HRTC_AUDIO_FILE_STATE_UNKNOWN,
    }

    /**
     * 音频文件播放失败原因
     */
    public enum HRTCAudioFileReason {
        /**
         * 播放过程正常
         */
        HRTC_AUDIO_FILE_REASON_NONE,
        /**
         * 音频文件路径不存在
         */
        HRTC_AUDIO_FILE_REASON_URL_NOT_FOUND,
        /**
         * 不支持的编解码格式
         */
        HRTC_AUDIO_FILE_REASON_CODEC_NOT_SUPPORTED,
        /**
         * 无效的SDL参数
         */
        HRTC_AUDIO_FILE_REASON_INVALID_ARGUMENTS,
        /**
         * 播放缓冲区出现下溢
         */
        HRTC_AUDIO_FILE_REASON_SRC_BUFFER_UNDERFLOW,
        /**
         * 内部错误
         */
        HRTC_AUDIO_FILE_REASON_INTERNAL,
        /**
         * 可播放音频文件状态在播放过程中回调错误状态
         */
        HRTC_AUDIO_FILE_REASON_INVALID_STATE,
        /**
         * 没有可播放音频文件资源
         */
        HRTC_AUDIO_FILE_REASON_NO_RESOURCE,
        /**
         * 播放器对象没有初始化
         */
        HRTC_AUDIO_FILE_REASON_OBJ_NOT_INITIALIZED,
        /**
         * 无效的状态连接
         */
        HRTC_AUDIO_FILE_REASON_INVALID_CONNECTION_STATE,
        /**
         * 未知的流类型
         */
        HRTC_AUDIO_FILE_REASON_UNKNOWN_STREAM_TYPE,
        /**
         * 视频渲染错误
         */
        HRTC_AUDIO_FILE_REASON_VIDEO_RENDER_FAILED,
        /**
         * 无效的媒体源
         */
        HRTC_AUDIO_FILE_REASON_INVALID_MEDIA_SOURCE,
        /**
         * 未知错误
         */
        HRTC_AUDIO_FILE_REASON_UNKNOWN,
    }

    /**
     * The three policies differ only in whether the local preview and the encoded stream are
     * flipped. ENABLE is the only one that mirrors the encoded stream, and remote receipt is
     * unmirrored in all three.
     */
    public enum HRTCVideoMirrorType {
        /**
         * 本地预览镜像，编码发包不做镜像，远端接收不做镜像
         */
         HRTC_VIDEO_MIRROR_TYPE_AUTO,
        /**
         * 本地预览镜像，编码发包镜像，远端接收不做镜像
         */
         HRTC_VIDEO_MIRROR_TYPE_ENABLE,
        /**
         * 本地预览不做镜像，编码发包不做镜像，远端接收不做镜像
         */
         HRTC_VIDEO_MIRROR_TYPE_DISABLE,
    }

    /**
     * Two outcomes: OK with ordinal 0 and FAIL with ordinal 1.
     */
    public enum HRTCNetworkTestState {
        /**
         * 网络测试成功
         */
         HRTC_NETWORK_TEST_OK,
        /**
         * 网络测试失败
         */
         HRTC_NETWORK_TEST_FAIL,
    }

    /**
     * Six levels, with UNKNOWN at ordinal 0 and quality worsening from EXCELLENT at 1 to VBAD at
     * 5. A larger ordinal means a worse network only once UNKNOWN has been excluded, since its
     * ordinal of 0 would otherwise rank above EXCELLENT.
     */
    public enum HRTCNetworkQualityLevel {
        /**
         * 未定义
         */
         HRTC_NETWORK_QUALITY_UNKNOWN,
        /**
         * 网络质量 极好
         */
         HRTC_NETWORK_QUALITY_EXCELLENT,
        /**
         * 网络质量 较好
         */
         HRTC_NETWORK_QUALITY_GOOD,
        /**
         * 网络质量 一般
         */
         HRTC_NETWORK_QUALITY_POOR,
        /**
         * 网络质量 差
         */
         HRTC_NETWORK_QUALITY_BAD,
        /**
         * 网络质量 极差
         */
         HRTC_NETWORK_QUALITY_VBAD,
    }

    /**
     * NONE is ordinal 0 and CONST_RATIO is ordinal 1.
     */
    public enum HRTCVideoEncodeResolutionMode {
        /**
         * 无视频编码分辨率调整模式
         */
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE,
        /**
         * 编码分辨率自动调整为等比缩放模式
         */
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO,
    }

    /**
     * The global area GLOB comes first at ordinal 0, followed by seven named regions ending with
     * AS at ordinal 7.
     */
    public enum HRTCAreaCode {
        /**
         * 全球区域
         */
        HRTC_AREA_CODE_GLOB,
        /**
         * 中国大陆区域
         */
        HRTC_AREA_CODE_CN,
        /**
         * 北美洲
         */
        HRTC_AREA_CODE_NA,
        /**
         * 南美洲
         */
        HRTC_AREA_CODE_SA,
        /**
         * 欧洲
         */
        HRTC_AREA_CODE_EU,
        /**
         * 东南亚
         */
        HRTC_AREA_CODE_SEA,
        /**
         * 非洲
         */
        HRTC_AREA_CODE_AF,
        /**
         * 亚洲
         */
        HRTC_AREA_CODE_AS,
    }
}
