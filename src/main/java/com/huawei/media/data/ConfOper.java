/*
 * Int command codes for conference, phone, annotation, whiteboard, application-sharing and
 * projection operations, declared as constants with no methods or instance state. The blocks are
 * conference 100–173, projection 400–404, whiteboard 500–516, application sharing 600–699,
 * annotation 800–826, plus AS_PROP_CODEC_VERSION at 32. Every value is below 1001, where the codes
 * in ConfMsg begin, so the two sets never collide. Some inline comments give the cmdName and
 * cmdValue conventions for particular phone commands.
 */
package com.huawei.media.data;

public class ConfOper {

	// 会议控制命令字
	// 会议基本操作
	public static final int			CONF_OPER_JOIN					= 100;		// 加入会议
	public static final int			CONF_OPER_LEAVE					= 101;		// 离开会议
	public static final int			CONF_OPER_TERMINATE				= 102;		// 结束会议
	public static final int			CONF_OPER_LOCK					= 103;		// 主持人锁定会议（等同于IVR锁定）
	public static final int			CONF_OPER_UNLOCK				= 104;		// 主持人解除会议锁定
	public static final int			CONF_OPER_KICKOUT				= 105;		// 主持人删除指定参与者
	public static final int         CONF_OPER_LOAD_COMPONENT            = 109;      // 加载组件
	public static final int			CONF_OPER_SET_PHONE_CONFIG      = 110;      // 终端运行参数设置
	public static final int			CONF_OPER_UPDATE_PARAM			= 111;      // 参会人权限变更
	public static final int			CONF_OPER_SUSPEND				= 112;      // 暂停会议
	public static final int			CONF_OPER_RESUME				= 113;      // 继续会议
	public static final int			CONF_OPER_REQUEST_PINNUM		= 118;		// 请求sco pin 码
	
	//角色、权限
	public static final int			CONF_OPER_REQUEST_ROLE			= 107;		// 请求角色
	public static final int			CONF_OPER_SET_ROLE				= 106;		// 设置角色
	public static final int         CONF_OPER_SEND_DATA             = 108;      //发送透传消息
    public static final int         CONF_OPER_SET_CONFIG            = 114;      //设置会议属性
    public static final int         CONF_OPER_SET_QOS               = 115;      //设置QoS
    public static final int         CONF_OPER_UPDATE_USERINFO       = 116;      //更新用户信息
    public static final int         CONF_OPER_MUTE                  = 117;      //静音
	/**
	 * 120 comes before 121–123, and 119 is declared after them; 124–129, 131–135 and 137–149 are
	 * unused.
	 */
	public static final int         CONF_OPER_SERVERIP_LIST            = 120;      //DNS请求服务器地址列表
    public static final int         CONF_OPER_GET_SERVERTIME        = 121;      //获取服务器时间
    public static final int         CONF_OPER_SET_COMPONENT_OPTION  = 122;      //设置组件会议信息
    public static final int         CONF_OPER_SETIPMAP              = 123;      //设置IP映射
    public static final int         CONF_OPER_LOG_CONFIG            = 119;      //日志配置
	/**
	 * 130 and 136 are isolated values, with no neighbours declared.
	 */
	public static final int         CONF_OPER_SET_AUTOADJUSTPARAM    = 130;      // 自适应参数

    public static final int         CONF_OPER_TOKEN_REQUEST          = 136;    // token 动作

	// 语音会议专用
	public static final int			CONF_OPER_PHONE_MUTE				    = 150;		// 静音/取消静音
	public static final int			CONF_OPER_PHONE_LOCK				    = 151;		// 锁定/解锁IVR会议 cmdName为名字 
	public static final int			CONF_OPER_PHONE_EXTEND			        = 152;		// 延时会议，cmdValue为延长主控给的分钟数 
	public static final int			CONF_OPER_PHONE_STATUS_GET		        = 153;      // 会议状态获取（duration、主IVR接入号等）
	public static final int			CONF_OPER_PHONE_CALL_KILL_OFF	        = 154;		// 终止呼叫。cmdName为哪个与会方，不填cmdValue
	public static final int			CONF_OPER_PHONE_CALL_OUT		        = 155;		// 呼出电话
	public static final int			CONF_OPER_PHONE_CALL_SET_NAME	        = 156;		// 设定中/英文名称
	/**
	 * Here 0 means mute and 1 means unmute, while BROADCAST and FREE_DISCUSS below use 0 for off
	 * and 1 for on, so the value polarity must be checked per command.
	 */
	public static final int			CONF_OPER_PHONE_CALL_MUTE		        = 157;		// 电话单独静音。cmdValue 0为静音/1取消
	public static final int			CONF_OPER_PHONE_CALL_OPEN_VIDEO	        = 158;		// 音频成员视频开启
	public static final int			CONF_OPER_PHONE_BIND_USER		        = 159;		// 绑定用户账号
	public static final int			CONF_OPER_PHONE_SEND_MSG_TO_MGW	        = 160;		// 数据广播消息
	public static final int			CONF_OPER_PHONE_CHAIRMAN_REQ	        = 163;		// 申请主席
	public static final int			CONF_OPER_PHONE_CHAIRMAN_RELEASE	    = 164;		// 撤消主席 如果为全部撤消则CMDNAME为其本身
	public static final int			CONF_OPER_PHONE_CALL_HANGUP	            = 165;		// 终止电话
	public static final int			CONF_OPER_PHONE_BROADCAST	            = 166;		// 语音广播   CMDValue 0 off 1 on 	
	/**
	 * 0 selects automatic and 1 non-automatic, which is the reverse of the on/off mapping used by
	 * BROADCAST.
	 */
	public static final int			CONF_OPER_PHONE_VOICE_ACTIVE	        = 167;		// 语音激励   CMDValue 0 AUTO 1 NoAUTO 
	public static final int			CONF_OPER_PHONE_FREE_DISCUSS	        = 168;		//  自由讨论module	    CMDValue 0 off 1 on 
	public static final int			CONF_OPER_PHONE_RAISE_HAND	            = 169;		//  举手
	public static final int			CONF_OPER_PHONE_BROADCAST_MULTIFRAME	= 173;		//  多语言广播 
	
	// 标注控制命令字
	public static final int			ANNO_OPER_INIT					= 800;
	public static final int			ANNO_OPER_REG_CUSTOM_TYPE		= 801;
	public static final int			ANNO_OPER_SET_CONFIG			= 802;
	public static final int			ANNO_OPER_CREATE_START			= 803;
	public static final int			ANNO_OPER_CREATE_CUSTOMER_UPDATE	= 804;
	public static final int			ANNO_OPER_CREATE_DRAWING_UPDATE	= 805;
	public static final int			ANNO_OPER_CREATE_STOP			= 806;
	public static final int			ANNO_OPER_LASER_START			= 807;
	public static final int			ANNO_OPER_LASER_MOVETO			= 808;
	public static final int			ANNO_OPER_LASER_STOP			= 809;
	public static final int			ANNO_OPER_TEXT_CREATE			= 810;
	public static final int			ANNO_OPER_TEXT_UPDATE			= 811;
	public static final int			ANNO_OPER_TEXT_GETINFO			= 812;
	public static final int			ANNO_OPER_EDIT_START			= 813;
	public static final int			ANNO_OPER_EDIT_UPDATE			= 814;
	public static final int			ANNO_OPER_EDIT_DONE				= 815;
	public static final int			ANNO_OPER_SELECT_POINT			= 816;
	public static final int			ANNO_OPER_SELECT_RECT			= 817;
	public static final int			ANNO_OPER_DEL					= 818;
	public static final int			ANNO_OPER_SET_PEN				= 819;
	public static final int			ANNO_OPER_SET_BRUSH				= 820;
	public static final int			ANNO_OPER_GET_INFO				= 821;
	public static final int			ANNO_OPER_SELECT_LINE			= 826;

	// 白板控制命令字
	public static final int			WB_OPER_NEW_DOC						= 500;
	public static final int			WB_OPER_NEW_PAGE					= 501;
	public static final int			WB_OPER_COPY_PAGE					= 502;
	public static final int			WB_OPER_DEL_DOC						= 503;
	public static final int			WB_OPER_DEL_PAGE					= 504;
	public static final int			WB_OPER_SET_CURRENTPAGE				= 505;
	public static final int			WB_OPER_ZOOM						= 506;
	public static final int			WB_OPER_GETPAGEID_BYPAGENO			= 511;
	public static final int			WB_OPER_GETPAGENO_BYPAGEID			= 512;
	public static final int			WB_OPER_GET_PAGE_INFO				= 513;
	public static final int			WB_OPER_SET_PAGE_BGCOLOR			= 514;
	public static final int			WB_OPER_SET_DOC_PAGE_SIZE			= 515;
	public static final int			WB_OPER_GET_DOC_PAGE_SIZE			= 516;
	
	// 应用共享控制命令字
	public static final int			AS_OPER_REQ_PRIVILEGE				= 601;
	public static final int			AS_OPER_GET_PARAM					= 602;
	public static final int			AS_OPER_SET_PARAM					= 603;
	public static final int			AS_OPER_FLUSH_SCREENDATA			= 604;
	public static final int			AS_OPER_SET_OWNER					= 605;
	public static final int			AS_OPER_ATTACH						= 606;
	public static final int			AS_OPER_DETACH						= 607;
	public static final int			AS_OPER_START						= 608;
	public static final int			AS_OPER_STOP						= 609;
	public static final int			AS_OPER_INPUT_MSG					= 610;
	public static final int			AS_OPER_SETSCALERATE				= 611;
	
	/**
	 * The view commands form their own run, 620–623.
	 */
	public static final int			AS_OPER_VIEW_CREATE					= 620;
	public static final int			AS_OPER_VIEW_DESTROY				= 621;
	public static final int			AS_OPER_VIEW_UPDATE					= 622;
	public static final int			AS_OPER_VIEW_UPDATE_DATA			= 623;
	
	/**
	 * Numerically this is the lowest application-sharing code, one below REQ_PRIVILEGE 601, though
	 * it is declared later.
	 */
	public static final int			AS_OPER_SET_PRIVILEGE				= 600;
	public static final int			AS_OPER_INIT_RESOURCES				= 680;
	public static final int			AS_OPER_REG_CUSTOMER_ANNO			= 681;
	public static final int			AS_OPER_BEGIN_ANNOTATION			= 684;
	public static final int			AS_OPER_END_ANNOTATION				= 685;
	
	
	/**
	 * 699 and 698 sit at the top of the block, far from the annotation codes that end at 685.
	 */
	public static final int			AS_OPER_SET_HOOK_TRACE			    = 699;
	public static final int			AS_OPER_SET_BGCOLOR					= 698;
	
	/**
	 * It is named PROP rather than OPER, and 32 falls outside the 600–699 block, so a range test
	 * on application-sharing operation codes would not include it.
	 */
	public static final int			AS_PROP_CODEC_VERSION				= 32;
	
	// 投影控制命令字
	public static final int			DS_OPER_OPEN						= 400;
	public static final int			DS_OPER_CLOSE						= 401;
	public static final int			DS_OPER_SET_CURRENTPAGE				= 402;
	public static final int			DS_OPER_ROTATE_PAGE					= 403;
	public static final int			DS_OPER_ZOOM						= 404;
}
