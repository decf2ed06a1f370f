/*
 * Defines the integer codes used across conferencing, app sharing, document annotation, phone,
 * logging and network calls: ping results, device, OS and role types, conference options, property
 * ids, state machines, callback ids and drawing styles. Nothing here runs; every member is a
 * static final int read by value. The same number often appears in several groups with different
 * meanings, so a value only makes sense together with the group it is checked against. Some groups
 * are plain enumerations counted from 0 or 1, while others are single-bit masks meant to be
 * combined with OR.
 */
package com.huawei.media.data;

public class ConfDefines {

    public static final int IID_COMPONENT_BASE = 0;
    public static final int IID_COMPONENT_AS = 2;
    public static final int IID_COMPONENT_WB = 512;

    /**
     * The CONF_PING_RET_ codes reuse the values 1 to 3 of the PING_RET_ group below and add
     * failure at 4, so the two groups agree wherever both define a code.
     */
    public static final int CONF_PING_RET_STATUS = 1; // 状态
    public static final int CONF_PING_RET_COMPLETE = 2; // 完成
    public static final int CONF_PING_RET_TIMEOUT = 3; // 超时
    public static final int CONF_PING_RET_FAILURE = 4; // 失败

    public static final int PING_RET_STATUS = 1;
    public static final int PING_RET_COMPLETE = 2;
    public static final int PING_RET_TIMEOUT = 3;

    /**
     * Ping status codes run from 0 to 6: success is 0, and each nonzero value is a separate
     * outcome, so a check for success is a test against 0.
     */
    public static final int PING_STATUS_SUCCESS = 0;
    public static final int PING_STATUS_CANCELED = 1;
    public static final int PING_STATUS_TIMEOUT = 2;
    public static final int PING_STATUS_CONNECT_FAILURE = 3;
    public static final int PING_STATUS_LICENSE_OUT = 4;
    public static final int PING_STATUS_THRUPUT_OUT = 5;
    public static final int PING_STATUS_UNAVAILABLE = 6;

    // /* 设备类型 */
    public static final int CONF_DEV_UNKNOWN = 0; // 未知
    /**
     * Device types are consecutive values from 0 to 6, so one number names exactly one kind of
     * device, with 0 kept for unknown.
     */
    public static final int CONF_DEV_PC = 1; // PC
    public static final int CONF_DEV_PDA = 2; // 掌上设备
    public static final int CONF_DEV_PHONE = 3; // 手机设备
    public static final int CONF_DEV_PAD = 4; // pad
    public static final int CONF_DEV_GATEWAY = 5; // 硬件网关
    public static final int CONF_DEV_IPPHONE = 6; // IP话机

    // /* 角色类型 */
    public static final int CONF_ROLE_HOST = 1; // 主持人
    /**
     * Role values 1, 2 and 8 are each a single bit, so if roles are OR-ed together a combined
     * value such as 3 (host plus presenter) still shows every role held.
     */
    public static final int CONF_ROLE_PRESENTER = 2; // 演讲者
    public static final int CONF_ROLE_GENERAL = 8; // 普通角色

    // /* 操作系统类型 */
    public static final int CONF_OS_UNKNOWN = 0; // 未知
    /**
     * OS types are consecutive from 0 to 5, and like the device types they use 0 for unknown.
     */
    public static final int CONF_OS_WIN = 1; // WINDOWS
    public static final int CONF_OS_LINUX = 2; // LINUX
    public static final int CONF_OS_MACOS = 3; // MAC
    public static final int CONF_OS_IOS = 4; // IOS
    public static final int CONF_OS_ANDROID = 5; // ANDROID

    // /* 会议选项 */
    public static final int CONF_OPTION_BASE = 0x00000000; // 基础功能
    /**
     * Conference options are single-bit masks OR-ed into one int, with the base value 0 meaning no
     * option bit is set; for example USERLIST plus PHONE gives 0x1 | 0x4 = 0x5.
     */
    public static final int CONF_OPTION_USERLIST = 0x00000001; // 用户列表
    public static final int CONF_OPTION_LOAD_BALANCING = 0x00000002; // 负载均衡
    public static final int CONF_OPTION_PHONE = 0x00000004; // 电话功能
    public static final int CONF_OPTION_NET_LIMIT = 0x00000008; // 网络限制
    public static final int CONF_OPTION_SCREENSHARE_EX = 0x00000080; // 标清共享
    public static final int CONF_OPTION_FLOW_CONTROL = 0x00000100; // 客户端网络状况评估
    public static final int CONF_OPTION_HOST_NO_GRAB = 0x00000400; // 主持人发言模式
    public static final int CONF_OPTION_PRESENTER_GRAB = 0x00000800; // 抢桌面模式

    // DLL自释放的接口
    public static final int CONF_OPTION_DLL_NOT_FREE = 0x00010000;
    // MM单独部署接口
    public static final int CONF_OPTION_CLOUD_SYSTERM = 0x00008000;
    // 禁用新的认证模式
    public static final int CONF_OPTION_DISABLE_NEWAUTH = 0x00040000;
    // 是否使用与sbc同一端口
    public static final int CONF_OPTION_WITH_SBC = 0x00080000;

    /**
     * RUDP is bit 0x00800000, which is distinct from every other option bit in this group, so
     * USERLIST plus RUDP gives 0x00800001 without clashing.
     */
    public static final int CONF_OPTION_RUDP = 0x00800000;

    // 会议共享类型
    public static final int CONF_AS_TYPE_APPSHARE = 0x00000000; // 普通app共享
    /**
     * Share types are consecutive values 0 to 2 rather than bits, since app share is 0; one value
     * names exactly one sharing type.
     */
    public static final int CONF_AS_TYPE_SCREENSHARE = 0x00000001; // 桌面共享
    public static final int CONF_AS_TYPE_SCREENSHARE_EX = 0x00000002; // 桌面标清共享

    // /* 日志级别 */
    public static final int LOG_LEVEL_ERROR = 0; // 输出错误
    /**
     * Levels rise with how much is written, from errors only at 0 to debug at 3; the no-output
     * level is 9, set apart from that range instead of below error.
     */
    public static final int LOG_LEVEL_WARNING = 1; // 输出错误及以上告警
    public static final int LOG_LEVEL_INFO = 2; // 输出告警和消息
    public static final int LOG_LEVEL_DEBUG = 3; // 输出错误、警告、消息和调试信息
    public static final int LOG_LEVEL_NONE = 9; // 不输出

    /**
     * Pairs with AS_SWITCH_ON, which is 0x1 and is declared further down.
     */
    public static final int AS_SWITCH_OFF = 0x0;

    public static final int NET_OPT_MAC_CONN_NUM = 1;
    public static final int NET_OPT_NID = 2;
    public static final int NET_OPT_NTYPE = 3;
    public static final int NET_OPT_EXP_TIME = 4;

    // 用于视频接口返回网络质量状态值
    public static final int NET_REPORT_DISCONNECT = 0;
    /**
     * Link quality grows with the value, from disconnected at 0 to excellent at 4, so a larger
     * number always means a better reported network state.
     */
    public static final int NET_REPORT_BAD = 1; // 差
    public static final int NET_REPORT_NOMAL = 2; // 普通
    public static final int NET_REPORT_GOOD = 3; // 好
    public static final int NET_REPORT_EXCELLENCE = 4; // 优秀

    public static final int QOS_TYPE_AUDIO = 1; // 音频
    public static final int QOS_TYPE_VIDEO = 2; // 视频
    public static final int QOS_TYPE_DATA = 3; // 数据

    /**
     * Built-in document property ids are 1 to 5 (declared out of order) above the system base 0,
     * while user-defined ids start at the user base 10000, so the two ranges cannot collide.
     */
    public static final int DOC_PROPERTY_COMPLETE = 3;
    public static final int DOCPROP_SYSTEM_BASE = 0;
    public static final int DOCPROP_USER_BASE = 10000;
    public static final int DOC_PROPERTY_FULLNAME = 1;
    public static final int DOC_PROPERTY_ORDER = 2;
    public static final int DOC_PROPERTY_DATA_READY = 5;
    public static final int DOC_PROPERTY_TYPE = 4;

    /**
     * Page properties use the same layout as document properties: system ids above 0, with the
     * title at 1, and user ids from 10000.
     */
    public static final int PAGEPROP_SYSTEM_BASE = 0;
    public static final int PAGEPROP_USER_BASE = 10000;
    public static final int PAGEPROP_TITLE = 1;

    /**
     * The two screen data info masks are separate bits, so a mask of 0x3 has both the border bit
     * and the update bit set.
     */
    public static final int SH_SCREEN_DATA_INFO_MASK_BORDER = 0x00000001;
    public static final int SH_SCREEN_DATA_INFO_MASK_UPDATE = 0x00000002;

    // AS 会话连接状态
    public static final int AS_SESSION_CONNECT = 0; // 连接关闭和连接断开
    /**
     * Connection states are 0 to 2; the value 0 covers both a closed and a dropped link, so those
     * two cases cannot be told apart by this value alone.
     */
    public static final int AS_SESSION_CONNECTED = 1; // 已连接
    public static final int AS_SESSION_CONNECTING = 2; // 连接中

    // AS 共享权限
    public static final int AS_SESSION_DISCONNECT = 0; // 开关关闭
    /**
     * These sharing-right values use the same AS_SESSION_ prefix as the connection states above
     * but form their own group, so 0 means the switch is off here, not that a link is closed.
     */
    public static final int AS_SESSION_OWNER = 1; // 拥有共享权利
    public static final int AS_SESSION_FLOWCONTROL = 2; // 被流控

    // 共享窗口句柄
    public static final int SUR_OUTPUT_HDC = 0;
    public static final int SUR_OUTPUT_HBITMAP = 1;

    // 共享工具使用限制
    public static final int LIMIT_DATA_SCREEN = 4;

    // 电话模块状态定义
    public static final int PHONE_MCPCS_IDLE = 0;
    /**
     * Phone module states form one sequence from idle at 0 to no media resource at 7, and each
     * value is a single state rather than a bit.
     */
    public static final int PHONE_MCPCS_OPEN_READY = 1; // 重置成功，待open
    public static final int PHONE_MCPCS_OPEN_RESET = 2; // 重置成功，准备open
    public static final int PHONE_MCPCS_OPEN_PENDING = 3; // 正在open
    public static final int PHONE_MCPCS_OPEN_FAILED = 4; // open失败，可以重新open por重置
    public static final int PHONE_MCPCS_OPEN = 5;
    public static final int PHONE_MCPCS_CLOSED = 6;
    public static final int PHONE_MCPCS_NO_CONF_RESOURCE = 7; // 电话没有媒体资源，不能进行电话启动会议操作

    /**
     * Upper bounds on the lengths of string fields for site, server, title, user, key and phone
     * parameters; each limit is a power of two between 16 and 256.
     */
    public static final int TC_MAX_SITE_URL_LEN = 256;
    public static final int TC_MAX_CONF_SITE_ID_LEN = 16;
    public static final int TC_MAX_CONF_USER_INFO_LEN = 256;
    public static final int TC_MAX_CONF_SERVER_IP = 128;

    public static final int TC_MAX_CONF_TITLE_LEN = 128;
    public static final int TC_MAX_URI_LEN = 128;
    public static final int TC_MAX_USER_NAME_LEN = 64;
    public static final int TC_MAX_ENCRYPTION_KEY = 32;
    public static final int TC_MAX_HOST_KEY_LEN = 32;

    public static final int TC_MAX_PHONE_CONF_NUM_LEN = 16;
    public static final int TC_MAX_PHONE_SVR_URL_LEN = 128;
    public static final int TC_MAX_PHONE_USER_NAME_LEN = 64;
    public static final int TC_MAX_PHONE_PASS_CODE_LEN = 32;

    public static final int TC_MAX_USER_LOG_URI_LEN = 128;

    // SVN 隧道参数
    public static final int TC_SVN_MAX_URL_LEN = 128;
    /**
     * Proxy user name and password allow 256, well above the tunnel's own user name limit of 64
     * and password limit of 32.
     */
    public static final int TC_SVN_MAX_USERNAME_LEN = 64;
    public static final int TC_SVN_MAX_USERPWD_LEN = 32;
    public static final int TC_SVN_MAX_PROXY_URL_LEN = 128;
    public static final int TC_SVN_MAX_PROXY_USERNAME_LEN = 256;
    public static final int TC_SVN_MAX_PROXY_USERPWD_LEN = 256;
    public static final int TC_SVN_MAX_PROXY_DOMAIN_LEN = 128;

    /**
     * Proxy kinds start at 0 for no proxy, and unknown sits last at 3 after HTTP and SOCKS5.
     */
    public static final int TC_SVN_PROXY_NONE = 0;
    public static final int TC_SVN_PROXY_HTTP = 1;
    public static final int TC_SVN_PROXY_SOCKS5 = 2;
    public static final int TC_SVN_PROXY_UNKNOWN = 3;

    public static final int TC_SVN_TUNNEL_MODE_DTLS = 0;
    public static final int TC_SVN_TUNNEL_MODE_TLS = 1;
    public static final int TC_SVN_TUNNEL_MODE_UDP = 2;
    public static final int TC_SVN_TUNNEL_MODE_UDPS = 3;

    // 多流支持
    public static final int TC_AS_ENCODE_VER_10 = 10;
    /**
     * Encoder versions are 10, 11, 20 and 30, so they are not consecutive and must be matched by
     * exact value, not used as an index.
     */
    public static final int TC_AS_ENCODE_VER_11 = 11;
    public static final int TC_AS_ENCODE_VER_20 = 20;
    public static final int TC_AS_ENCODE_VER_30 = 30;

    // /* 用户修改表示标志 */
    public static final int TC_USER_MODIFY_PF = 0x04; // 终端标识修改标志
    /**
     * User modify flags are single bits from 0x04 to 0x40, so several changes can be reported at
     * once; for example, identity plus member state gives 0x04 | 0x10 = 0x14.
     */
    public static final int TC_USER_MODIFY_PS = 0x08; // 终端属性修改标志
    public static final int TC_USER_MODIFY_PC = 0x10; // 终端成员状态修改
    public static final int TC_USER_MODIFY_PD = 0x20; // 演示状态
    public static final int TC_USER_MODIFY_PU = 0x40; // 终端属性修改标志

    // NtySwitch.ul_Annotation
    public static final int TC_MAX_ANNO_LEN = 128;

    public static final int TC_MAX_TABLE_NAME_LEN = 64;

    /**
     * States 0 to 4 fit in the low byte, leaving the higher bits free for the sub-operation flags
     * below.
     */
    public static final int AS_STATE_NULL = 0; // 未录制状态
    public static final int AS_STATE_VIEW = 1; // 正在录播放状态
    public static final int AS_STATE_START = 2; // 正在录制状态
    public static final int AS_STATE_PAUSE = 3; // 暂停状态
    public static final int AS_STATE_PAUSEVIEW = 4;

    // 是否带子操作
    public static final int AS_STATE_SUB_NORMAL = 0x000000; // 普通录播的状态
    /**
     * Sub flags sit at 0x100 and 0x200, above the state range, so a state and a cause can be
     * OR-ed: PAUSE with SUB_CONTROL gives 0x103, and masking with 0xFF recovers the state 3.
     */
    public static final int AS_STATE_SUB_CONTROL = 0x000100; // 控制权子操作暂停录播所致
    public static final int AS_STATE_SUB_ANNOTATION = 0x000200; // 标注权子操作暂停录播所致

    /**
     * Pairs with AS_SWITCH_OFF, which is 0x0 and is declared further up.
     */
    public static final int AS_SWITCH_ON = 0x1;

    // 共享类型
    public static final int AS_SHARINGTYPE_DESKTOP = 0; // 桌面共享
    public static final int AS_SHARINGTYPE_APP = 1; // 程序共享

    // /* 特权类型 */
    public static final int AS_PRIVILEGETYPE_CONTROL = 0x1; // 控制
    /**
     * Privilege types are separate bits, so control plus annotation is 0x1 | 0x2 = 0x3.
     */
    public static final int AS_PRIVILEGETYPE_ANNOTATION = 0x2; // 标注

    // /* 特权动作 */
    public static final int AS_ACTION_DELETE = 0x0; // 删除
    public static final int AS_ACTION_ADD = 0x1; // 增加
    public static final int AS_ACTION_MODIFY = 0x2; // 修改
    public static final int AS_ACTION_REQUEST = 0x3; // 申请
    public static final int AS_ACTION_REJECT = 0x4; // 拒绝
    public static final int AS_ACTION_DELETE_SPEC = 0x6; // 删除指定的权利
    public static final int AS_ACTION_ADD_SPEC = 0x7; // 增加指定的权利

    // 远程共享动作
    public static final int REMOTESHARE_ACTION_SHARE = 1;
    public static final int REMOTESHARE_ACTION_STOP = 2;
    public static final int REMOTESHARE_ACTION_REJECT = 3;

    // 共享回调类型
    public static final int AS_CBK_SCREEN_DATA = 0x00010001;
    /**
     * Callback ids group by their upper 16 bits (0x0001 screen, 0x0002 annotation, 0x0004 state,
     * 0x0008 camera) with an index in the lower 16; for example, 0x00040003 shifted right by 16
     * gives 4 and masked with 0xFFFF gives 3.
     */
    public static final int AS_CBK_SCREEN_SIZE = 0x00010002;
    public static final int AS_CBK_SCREEN_BOND = 0x00010003;
    public static final int AS_CBK_SCREEN_BORDER = 0x00010004;
    public static final int AS_CBK_ANNOTA_DATA = 0x00020001;
    public static final int AS_CBK_STATE_SHARINGSTATE = 0x00040001;
    public static final int AS_CBK_STATE_SESSION = 0x00040002;
    public static final int AS_CBK_STATE_PRIVILEGE = 0x00040003;
    public static final int AS_CBK_STATE_MODULE = 0x00040004;
    public static final int AS_CBK_STATE_VERSION = 0x00040005;
    public static final int AS_CBK_STATE_CHANNEL = 0x00040006;
    public static final int AS_CBK_CAMERA_GETINFO = 0x00080001;

    public static final int AS_SCREENDATAFORMAT_DDB = 0;
    public static final int AS_SCREENDATAFORMAT_DIB = 1;
    public static final int AS_SCREENDATAFORMAT_DC = 2;

    // 数据通道
    public static final int AS_DATA_CHANNEL_NORMAL = 0x0;
    public static final int AS_DATA_CHANNEL_SESSION = 0x1;

    /**
     * Property ids are fixed numbers with gaps between them, not a dense range, so they are
     * matched by value rather than used as array indices.
     */
    public static final int AS_PROP_TIMEINTERVAL = 1; // 时间间隔
    public static final int AS_PROP_MAXBITRATE = 2; // 最大视频码流
    public static final int AS_PROP_PICTUREQUALITY = 3; // 图片质量
    public static final int AS_PROP_VIEW_SIZE = 6; // 显示区域大小
    public static final int AS_PROP_VIEW_ORIGIN_POINT = 7; // 显示区域显示原点
    public static final int AS_PROP_DEFAULT_CAP_TYPE = 9; // 默认抓屏方式
    public static final int AS_PROP_VIEW_FACTOR = 10; // 默认桌面分享缩放因子
    public static final int AS_PROP_REMOTESCREEN_SIZE = 12; // 桌面分享获取远程桌面大小
    public static final int AS_PROP_BORDER_SEARCH = 14; // 抓屏算法中是否使能边界检测的功能
    public static final int AS_PROP_DUMP_DATA = 15; // dump数据
    public static final int AS_PROP_DATA_CHANNEL = 16; // 数据通道的优先级
    public static final int AS_PROP_DEFAULT_BORDER_WIDTH = 17; // 边框最小宽度，达到此值才可能检测到边框
    public static final int AS_PROP_FIRST_KEY_FRAME_DELAY = 18; // 首帧为关键帧的时间间隔
    public static final int AS_PROP_REMOTE_PPI = 19; // 远端的分辨率
    public static final int AS_PROP_SAMPLING = 20;
    public static final int AS_PROP_SHARING_RECT = 21;
    public static final int AS_PROP_SCALE_QUALITY = 22;
    public static final int AS_PROP_CONTROL_TIMEINTERVAL = 23; // 控制时间间隔
    public static final int AS_PROP_COLOR_SPACE = 24;
    public static final int AS_PROP_CONF_AS_CAP_INFO = 33;

    // 边界检测开关
    public static final int AS_BORDER_SEARCH_OFF = 0;
    public static final int AS_BORDER_SEARCH_ON = 1;

    public static final int AS_LOCK_SCREENDATA_LOCK = 0;
    public static final int AS_LOCK_SCREENDATA_UNLOCK = 1;

    // 共享抓屏类型

    public static final int AS_CAPTURE_GDI = 0;
    public static final int AS_CAPTURE_MD = 1;
    public static final int AS_CAPTURE_GDIEX = 2;
    public static final int AS_CAPTURE_MAG = 3;
    public static final int AS_CAPTURE_MAC = 4;
    public static final int AS_CAPTURE_ANDROID = 5;
    public static final int AS_CAPTURE_VIEW = 6;

    // 选中模式
    public static final int DS_SELECT_MODE_UNSELECT = 0; // 0:无选中
    public static final int DS_SELECT_MODE_ALL = 1; // 1:所有人都选中
    public static final int DS_SELECT_MODE_OTHERS = 2; // 2:其他人都选中
    public static final int DS_SELECT_MODE_SOMEONE = 3; // 3:自己选中

    public static final int DS_DISP_MODE_FREE = 0; // 自由模式(左上角位置作为参照点)
    public static final int DS_DISP_MODE_CENTER = 1; // 两侧居中模式(文档水平方向的中心点作为参照点,文档的顶部坐标作为参照点)

    public static final int DS_ZOOM_PAGESIZE = 1; // 实际大小
    public static final int DS_ZOOM_DISPSIZE = 2; // 整屏
    public static final int DS_ZOOM_FITWIDTH = 3; // 整宽
    /**
     * Per the trailing note, a stored ratio of 15000 works out to 15000 / 10000.0 = 1.5 times the
     * original image.
     */
    public static final int DS_ZOOM_PERCENT = 4; // 比率 = 原图像的比率
                                                 // / 10000.0
    // 标注物属性
    public static final int DS_ANNOT_FLAG_EXCLUSIVE = 0x00000001; // 全局唯一.每页最多只能有一个实例.
    /**
     * Annotation flags are single bits from 0x01 to 0x40; for example, selectable plus movable
     * gives 0x10 | 0x20 = 0x30.
     */
    public static final int DS_ANNOT_FLAG_EXCLUSIVEPERUSER = 0x00000002; // 每人每页最多只能有一个实例
    public static final int DS_ANNOT_FLAG_OUTLINEFEEDBACK = 0x00000004; // 在底层实现操作轮廓反馈
    public static final int DS_ANNOT_FLAG_FIXEDSIZE = 0x00000008; // 默认具有固定大小
    public static final int DS_ANNOT_FLAG_CANBESELECTED = 0x00000010;
    public static final int DS_ANNOT_FLAG_CANBEMOVED = 0x00000020;
    public static final int DS_ANNOT_FLAG_PAGEFRAME = 0x00000040;

    // 系统标注物类型.
    public static final int DS_ANNOT_TYPE_CUSTOMER = 13;
    /**
     * Annotation types take 11 to 14 and are declared out of order; DRAWING at 12 shares its
     * number with the whiteboard pen drawing type, but the two belong to different groups.
     */
    public static final int DS_ANNOT_TYPE_DRAWING = 12;
    public static final int DS_ANNOT_TYPE_LASERPOINTER = 11;
    public static final int DS_ANNOT_TYPE_TEXT = 14;

    // 笔型(绘制类型)
    public static final int DS_ANNOTDRAWING_TYPE_FREEHAND = 1;
    /**
     * Drawing types run from 1 to 14 across this group and the shape, line and whiteboard groups
     * that follow, with no value repeated among them.
     */
    public static final int DS_ANNOTDRAWING_TYPE_HILIGHT = 2;

    // 几何图形类型
    public static final int DS_ANNOTDRAWING_TYPE_RECTANGLE = 3;
    public static final int DS_ANNOTDRAWING_TYPE_FILLRECTANGLE = 4;

    // 圆角矩形
    public static final int DS_ANNOTDRAWING_TYPE_ROUNDRECTANGLE = 5;
    public static final int DS_ANNOTDRAWING_TYPE_FILLROUNDRECTANGLE = 6;

    // 圆形/椭圆/填充圆形/填充椭圆
    public static final int DS_ANNOTDRAWING_TYPE_ELLIPSE = 7;
    public static final int DS_ANNOTDRAWING_TYPE_FILLELLIPSE = 8;

    // 直线/带箭头线
    public static final int DS_ANNOTDRAWING_TYPE_LINE = 9;
    public static final int DS_ANNOTDRAWING_TYPE_LINEARROW = 10;
    public static final int DS_ANNOTDRAWING_TYPE_LINEDOUBLEARROW = 11;

    // 白板
    public static final int DS_ANNOTDRAWING_TYPE_WBPEN = 12;
    public static final int DS_ANNOTDRAWING_TYPE_WBERASE = 13;
    public static final int DS_ANNOTDRAWING_TYPE_PAGEFRAME = 14;

    // 画笔样式枚举.
    public static final int DS_PEN_STYLE_SOLID = 0;
    public static final int DS_PEN_STYLE_DASH = 1;
    public static final int DS_PEN_STYLE_DOT = 2;
    public static final int DS_PEN_STYLE_DASHDOT = 3;
    public static final int DS_PEN_STYLE_DASHDOTDOT = 4;
    public static final int DS_PEN_STYLE_NULL = 5;
    public static final int DS_PEN_STYLE_INSIDEFRAME = 6;
    public static final int DS_PEN_STYLE_USERSTYLE = 7;
    public static final int DS_PEN_STYLE_ALTERNATE = 8;

    public static final int DS_PEN_TYPE_NORMAL = 1; // 普通笔型
    public static final int DS_PEN_TYPE_HILIGHT = 2; // 荧光笔型

    public static final int DS_PEN_WIDTH_LEVEL1 = 1; // 1级画笔
    public static final int DS_PEN_WIDTH_LEVEL2 = 2; // 2级画笔
    public static final int DS_PEN_WIDTH_LEVEL3 = 3; // 3级画笔
    public static final int DS_PEN_WIDTH_LEVEL4 = 4; // 4级画笔

    public static final int DS_BRUSH_STYLE_NULL = 0;
    public static final int DS_BRUSH_STYLE_SOLID = 1;
    public static final int DS_BRUSH_STYLE_GRADIENT = 2;
    public static final int DS_BRUSH_STYLE_HATCH = 3;
    public static final int DS_BRUSH_STYLE_PATTERN = 4;

    /**
     * Picture formats start at 1000, well clear of the small enumeration values in the other
     * drawing groups.
     */
    public static final int DS_PIC_FORMAT_JPG = 1000;
    public static final int DS_PIC_FORMAT_PNG = 1001;
    public static final int DS_PIC_FORMAT_BMP = 1002;

    public static final int DS_HITTEST_MODE_ALL = 0; // 全部标注
    public static final int DS_HITTEST_MODE_OTHERS = 1; // 除自己以外的所有其他人的标注.包括无怀疑点的标注
    public static final int DS_HITTEST_MODE_SOMEONE = 2; // 某个人的标注
    /**
     * Each forced hit-test mode is its plain mode plus 3: all 0 becomes 3, others 1 becomes 4, and
     * someone 2 becomes 5.
     */
    public static final int DS_HITTEST_MODE_ALL_FORCE = 3; // 强制全部标注
    public static final int DS_HITTEST_MODE_OTHERS_FORCE = 4; // 强制除自己以外的所有其他人的标注.包括无怀疑点的标注
    public static final int DS_HITTEST_MODE_SOMEONE_FORCE = 5; // 强制某个人的标注

    // DrawPaintInfo的选项取值
    public static final int DS_OPTION_QUALITY = 0x00000001; // 绘制质量
    /**
     * DOUBLE is 0x3, which equals QUALITY | SIZE, so it sets both options in one value.
     */
    public static final int DS_OPTION_SIZE = 0x00000002; // 绘制大小
    public static final int DS_OPTION_DOUBLE = 0x00000003; // 同时设置绘制质量和绘制大小.

    // 设置兼容性选项
    public static final int COMPT_OPTION_DS_WPS_DEFAULT = 401; // WPS翻页修复
    public static final int COMPT_OPTION_DS_BMP_NOZOOM = 402; // BMP不缩放模式

    // 翻转/旋转的类型定义.
    // "DsRotate180FlipX" == "DsRotateNoneFlipY"
    public static final int DsRotateFlipBase = 0;
    /**
     * Only the eight values 0 to 7 exist; the sixteen names below alias one another, with plain
     * rotations at 0 to 3 and flipped forms at 4 to 7.
     */
    public static final int DsRotateNoneFlipNone = DsRotateFlipBase;
    public static final int DsRotate90FlipNone = DsRotateFlipBase + 1;
    public static final int DsRotate180FlipNone = DsRotateFlipBase + 2;
    public static final int DsRotate270FlipNone = DsRotateFlipBase + 3;
    public static final int DsRotateNoneFlipX = DsRotateFlipBase + 4;
    public static final int DsRotateNoneFlipY = DsRotateFlipBase + 6;
    /**
     * Flipping both axes equals a half turn, so NoneFlipXY is 2 like Rotate180FlipNone, 90FlipXY
     * is 3 like 270FlipNone, 180FlipXY falls back to 0 and 270FlipXY is 1.
     */
    public static final int DsRotateNoneFlipXY = DsRotateFlipBase + 2;
    public static final int DsRotate90FlipX = DsRotateFlipBase + 5;
    public static final int DsRotate90FlipY = DsRotateFlipBase + 7;
    public static final int DsRotate90FlipXY = DsRotateFlipBase + 3;
    public static final int DsRotate180FlipX = DsRotateFlipBase + 6;
    /**
     * A half turn swaps which axis a flip acts on: 180FlipY is 4 like NoneFlipX, and likewise
     * 270FlipX is 7 and 270FlipY is 5, matching 90FlipY and 90FlipX.
     */
    public static final int DsRotate180FlipY = DsRotateFlipBase + 4;
    public static final int DsRotate180FlipXY = DsRotateFlipBase + 0;
    public static final int DsRotate270FlipX = DsRotateFlipBase + 7;
    public static final int DsRotate270FlipY = DsRotateFlipBase + 5;
    public static final int DsRotate270FlipXY = DsRotateFlipBase + 1;
    /**
     * The max is one past the largest value 7, so a valid code lies from the base up to the max
     * minus 1.
     */
    public static final int DsRotateFlipMax = DsRotateFlipBase + 8;

    // 自定义消息最大长度
    public static final int AS_USERDEFINE_MSG_MAX_LEN = 0x400;

    // 自定义消息类型
    public static final int AS_USER_DEFINE_DATA = 1;
    /**
     * User-defined message types run from 1 to 4.
     */
    public static final int AS_USER_DEFINE_REMOTE_SHARE = 2;
    public static final int AS_USER_DEFINE_CONTROL = 3;
    public static final int AS_USER_DEFINE_CORE_ERROR = 4;

    public static final int AS_CHANNEL_TYPE_NULL = 0;
    public static final int AS_CHANNEL_TYPE_NORMAL = 1;
    public static final int AS_CHANNEL_TYPE_LOW_QUALITY = 2;
    public static final int AS_CHANNEL_TYPE_TP = 3;

    /**
     * Network domain options use the 0x01 high byte, 0x0101 to 0x0106, so they stay apart from the
     * NET_OPT_ codes 1 to 4.
     */
    public static final int NET_DOMAIN_OPT_ENABLE_UDP = 0x0101;
    public static final int NET_DOMAIN_OPT_INDEX = 0x0102;
    public static final int NET_DOMAIN_OPT_ENABLE_UDP_AUTOCTRL = 0x0103;
    public static final int NET_DOMAIN_OPT_ENABLE_MULTICAST = 0x0104;
    public static final int NET_DOMAIN_OPT_SET_ENCRYPTION_KEY = 0x0105;
    public static final int NET_DOMAIN_OPT_ENABLE_AUTO_RECONN = 0x0106;

}
