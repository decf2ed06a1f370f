/*
 * Immutable event record: an int type code plus two numeric arguments, an int and a long, set once
 * by the package-private constructor and read back through getters. Callers compare the type
 * against the public constants, which fall into numeric blocks by feature: conference 1001–1051,
 * user 1101–1115, phone control 1201–1233, application sharing 2100–2163, whiteboard 2801–2832,
 * annotation 2901–2906, and token and track log 3000–3001. No field has a setter, so a message
 * keeps the values it was built with.
 */
package com.huawei.media.data;

/**
 * 会议回调消息体
 */
public class ConfMsg {

	/**
	 * The 0 default matches none of the declared codes, but the only constructor assigns all three
	 * fields, so these initializers are never what a caller reads.
	 */
	private int                     msgType   = 0; // 消息类型
	/**
	 * The class does not interpret this value; its meaning depends on msgType.
	 */
	private int                     nValue1   = 0; // 第一个参数
	/**
	 * Declared long, so it can hold values outside int range that nValue1 cannot; like nValue1,
	 * its meaning depends on msgType.
	 */
	private long                    nValue2   = 0; // 第二个参数

	// 用户回调
	public static final int			CONF_MSG_USER_ON_HOST_CHANGE_IND	= 1101;
	public static final int			CONF_MSG_USER_ON_HOST_CHANGE_CFM	= 1102;
	public static final int			CONF_MSG_USER_ON_HOST_GIVE_IND		= 1103;
	public static final int			CONF_MSG_USER_ON_HOST_GIVE_CFM		= 1104;
	public static final int			CONF_MSG_USER_ON_PRESENTER_CHANGE_IND		= 1105;
	public static final int			CONF_MSG_USER_ON_PRESENTER_CHANGE_CFM		= 1106;
	public static final int			CONF_MSG_USER_ON_PRESENTER_GIVE_IND			= 1107;
	public static final int			CONF_MSG_USER_ON_PRESENTER_GIVE_CFM			= 1108;
	public static final int			CONF_MSG_USER_ON_ENTER_IND					= 1109;
	public static final int			CONF_MSG_USER_ON_LEAVE_IND					= 1110;
	public static final int			CONF_MSG_USER_ON_MODIFY_IND					= 1111;
	public static final int			CONF_MSG_USER_ON_MESSAGE_IND				= 1112;
	public static final int			CONF_MSG_USER_ON_OFFLINE_IND				= 1113;
	public static final int			CONF_MSG_USER_ON_RECONNECT_IND				= 1114;
	public static final int			CONF_MSG_USER_ON_INFO_UPDATE				= 1115;

	// 会议回调
	public static final int			CONF_MSG_ON_CONFERENCE_JOIN					= 1001;
	public static final int			CONF_MSG_ON_CONFERENCE_TERMINATE			= 1002;
	public static final int			CONF_MSG_ON_CONFERENCE_LEAVE				= 1003;
	public static final int			CONF_MSG_ON_COM_STATUS_UPDATE				= 1004;
	public static final int			CONF_MSG_ON_PRIVILEGE_UPDATE				= 1005;
	public static final int			CONF_MSG_ON_CONF_MODEL_UPDATE				= 1006;
	public static final int			CONF_MSG_ON_LAYOUT_UPDATE					= 1007;
	public static final int			CONF_MSG_ON_MESSAGE_UPADATE					= 1008;
	public static final int			CONF_MSG_ON_COM_FULL_SCREEN					= 1009;
	public static final int			CONF_MSG_ON_FLOW_CONTROL					= 1010;
	public static final int			CONF_MSG_ON_LOCK_RSP						= 1011;
	public static final int			CONF_MSG_ON_LOCK_REPORT_IND					= 1012;
	public static final int			CONF_MSG_ON_REG_TOKEN_IND					= 1013;
	public static final int			CONF_MSG_ON_EXTEND_RSP						= 1014;
	public static final int			CONF_MSG_ON_EXTEND_IND						= 1015;
	public static final int			CONF_MSG_ON_TIME_REMAINING_IND				= 1016;
	public static final int			CONF_MSG_ON_APPSVR_INVITE_CFM				= 1017;
	public static final int			CONF_MSG_ON_TABLE_INSERT_IND				= 1018;
	public static final int			CONF_MSG_ON_TABLE_DELETE_IND				= 1019;
	public static final int			CONF_MSG_ON_PING_COMPLETE					= 1020;
	public static final int			CONF_MSG_ON_PING_PROGRESS_REPORT			= 1021;
	public static final int			CONF_MSG_ON_DISCONNECT						= 1022;
	public static final int			CONF_MSG_ON_RECONNECT						= 1023;
	public static final int			CONF_MSG_ON_AUDIO_SHARE_UPADATE				= 1025;
	public static final int         CONF_MSG_ON_COMPONENT_LOAD                  = 1031;
	public static final int         CONF_MSG_ON_MAX_VOICE                       = 1033;
	public static final int         CONF_MSG_SERVER_TIME                        = 1034;
	public static final int			CONF_MSG_ON_MUTE							= 1041;
	public static final int			CONF_MSG_ON_NETSTATUS_REPORT				= 1051;
	/**
	 * Numerically this lies in the phone-control block (1201–1230) even though it is declared with
	 * the conference callbacks, so a range test by block would place it with the phone codes.
	 */
	public static final int			CONF_MSG_ON_CONF_DATA_CAPINFO_IND			= 1233;



	// 会议控制回调
	public static final int         CONF_MSG_ON_PHONE_ENTER_IND					= 1201;
	public static final int         CONF_MSG_ON_PHONE_LEAVE_IND					= 1202;
	public static final int         CONF_MSG_ON_PHONE_STATUS_IND				= 1203;
	public static final int         CONF_MSG_ON_PHONE_SESSION_JOIN				= 1204;
	public static final int			CONF_MSG_ON_PHONE_SESSION_OPEN				= 1205;
	public static final int			CONF_MSG_ON_PHONE_SESSION_CLOSE				= 1206;
	public static final int			CONF_MSG_ON_PHONE_CALL_NID_IND				= 1208;
	public static final int			CONF_MSG_ON_PHONE_CALL_NAME_IND				= 1210;
	public static final int			CONF_MSG_ON_PHONE_PC_USER_MIC_MUTE_REQ				= 1216;
	public static final int			CONF_MSG_ON_PHONE_PC_USER_CAMERA_OPEN_REQ			= 1217;
	public static final int			CONF_MSG_ON_PHONE_ON_XML_STATUS_GET					= 1218;
	public static final int			CONF_MSG_ON_PHONE_IVR_REQ_IND						= 1219;
	public static final int			CONF_MSG_ON_PHONE_MGW_MESSAGE_IND					= 1220;
	public static final int			CONF_MSG_ON_PHONE_GET_PIN							= 1221;
	public static final int			CONF_MSG_ON_PHONE_CALL_FAILED						= 1222;
	public static final int			CONF_MSG_ON_PHONE_CALL_SUCCESSED					= 1223;
	public static final int			CONF_MSG_ON_PHONE_LOCK								= 1226;
	public static final int			CONF_MSG_ON_PHONE_CONF_MODE							= 1227;
	public static final int			CONF_MSG_ON_PHONE_RECORD_IND						= 1228;
	public static final int			CONF_MSG_ON_PHONE_CONF_INFO							= 1229;
	public static final int			CONF_MSG_ON_PHONE_URI_IND							= 1230;

	// 白板
	public static final int         COMPT_MSG_WB_ON_DOC_NEW                     = 2801;
	public static final int         COMPT_MSG_WB_ON_DOC_DEL                     = 2802;
	public static final int         COMPT_MSG_WB_ON_PAGE_NEW                    = 2803;
	public static final int         COMPT_MSG_WB_ON_PAGE_DEL                    = 2804;
	public static final int         COMPT_MSG_WB_ON_CURRENT_PAGE_IND            = 2805;
	public static final int         COMPT_MSG_WB_ON_CURRENT_PAGE                = 2806;
	public static final int         COMPT_MSG_WB_ON_PAGE_DATA                   = 2807;
	public static final int         COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY            = 2808;
	public static final int         COMPT_MSG_WB_PAGE_DATA_DOWNLOAD             = 2809;
	public static final int         COMPT_MSG_WB_XML_ON_NEW_DOC                 = 2810;
	public static final int         COMPT_MSG_WB_XML_ON_NEW_PAGE                = 2811;
	public static final int         COMPT_MSG_WB_XML_ON_COPY_PAGE               = 2812;
	public static final int         COMPT_MSG_WB_PAGEINFO_UPDATE                = 2814;
	public static final int         COMPT_MSG_WB_ANDROID_GETPAGEID              = 2829;
	public static final int         COMPT_MSG_WB_ANDROID_GETPAGENO              = 2830;
	public static final int         COMPT_MSG_WB_ANDROID_GETPAGEINFO            = 2832;



	/// 标注
	public static final int         COMPT_MSG_ANNO_CREATE_NEWID                 = 2901;
	public static final int         COMPT_MSG_ANNO_TEXTCREATE_NEWID             = 2902;
	public static final int         COMPT_MSG_ANNO_TEXT_GETINFO                 = 2903;
	public static final int         COMPT_MSG_ANNO_HITTEST                      = 2904;
	public static final int         COMPT_MSG_ANNO_HITTEST2                     = 2905;
	public static final int         COMPT_MSG_ANNO_GETINFO                      = 2906;

	// 应用共享
	public static final int         COMPT_MSG_AS_BASE                           = 2100;

	/**
	 * Each BASE constant marks the start of a subgroup, and its members are base plus a small
	 * offset, e.g. SCREEN_DATA 2111 = SCREEN_BASE 2110 + 1.
	 */
	public static final int         COMPT_MSG_AS_ON_SCREEN_BASE                 = 2110;
	public static final int         COMPT_MSG_AS_ON_SCREEN_DATA                 = 2111;
	public static final int         COMPT_MSG_AS_ON_SCREEN_SIZE                 = 2112;
	public static final int         COMPT_MSG_AS_ON_SCREEN_BOND                 = 2113;
	public static final int         COMPT_MSG_AS_ON_SCREEN_BORDER               = 2114;
	public static final int         COMPT_MSG_AS_ON_SCREEN_KEYFRAME             = 2115;

	public static final int         COMPT_MSG_AS_ON_SHARING_BASE                = 2120;
	public static final int         COMPT_MSG_AS_ON_SHARING_STATE               = 2121;
	public static final int         COMPT_MSG_AS_ON_SHARING_SESSION             = 2122;
	public static final int         COMPT_MSG_AS_ON_PRIVILEGE                   = 2123;
	public static final int         COMPT_MSG_AS_ON_MODULE                      = 2124;
	public static final int         COMPT_MSG_AS_ON_VERSION                     = 2125;
	public static final int         COMPT_MSG_AS_ON_CHANNEL                     = 2126;

	/**
	 * No member codes are declared after this base, so nothing in the 2131–2149 range has a name
	 * here.
	 */
	public static final int         COMPT_MSG_AS_ON_ANNOTATION_BASE             = 2130;

	public static final int         COMPT_MSG_AS_ON_USERDEFINE_BASE             = 2150;
	public static final int         COMPT_MSG_AS_ON_USERDEFINE_MSG              = 2151;
	/**
	 * 2152 is skipped between USERDEFINE_MSG 2151 and USERDEFINE_CONTROL 2153.
	 */
	public static final int         COMPT_MSG_AS_ON_USERDEFINE_CONTROL          = 2153;

	/**
	 * These two codes have no BASE constant of their own, and 2161–2162 are unused.
	 */
	public static final int         COMPT_MSG_AS_ON_XML_GET_PARAM               = 2160;
	public static final int         COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME         = 2163;


	// token
	public static final int			COMPT_TOKEN_MSG					= 3000;
	public static final int			COMPT_TRACK_LOG_MSG				= 3001;


	/**
	 * Only classes in com.huawei.media.data can create a message; the arguments are stored with no
	 * range check, so an undeclared type code is kept as given.
	 */
	ConfMsg(int type, int value1, long value2) {
		msgType = type;
		nValue1 = value1;
		nValue2 = value2;
	}

	public int getMsgType() {
		return msgType;
	}

	/**
	 * Returns the first argument exactly as passed to the constructor.
	 */
	public int getnValue1() {
		return nValue1;
	}

	/**
	 * The result is a long; storing it in an int drops the high 32 bits.
	 */
	public long getnValue2() {
		return nValue2;
	}

	@Override
	public String toString() {
		// Prints all three fields with the type as a number, e.g. type 1001 with 5 and 7 gives
		// "ConfMsg [msgType=1001, nValue1=5, nValue2=7]".
		return "ConfMsg [msgType=" + msgType + ", nValue1=" + nValue1
				+ ", nValue2=" + nValue2 + "]";
	}
}
