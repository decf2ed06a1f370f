package com.huawei.media.data;

/**
 * 表示错误码的类
 * 
 * 
 */
public class ConfResult
{
    /**
     * error for user initiated.
     */
    public final static int TC_IMCC_REASON_USER_INITIATED = 300;
    
    /**
     * error for user ejected.
     */
    public final static int TC_IMCC_REASON_USER_EJECTED = 301;
    
    /**
     * error for token purged.
     */
    public final static int TC_IMCC_REASON_TOKEN_PURGED = 302;
    
    /**
     * error for system shutting down.
     */
    public final static int TC_IMCC_REASON_SYS_SHUTTINGDOWN = 303;
    
    /**
     * error for network error.
     */
    public final static int TC_IMCC_REASON_NETWORK_ERROR = 304;
    
    /**
     * error for time out.
     */
    public final static int TC_IMCC_REASON_TIME_OUT = 305;
    
    /**
     * error for unknown.
     */
    public final static int TC_IMCC_REASON_UNKNOWN = 306;
    
    /**
     * error for exceeding the max license.
     */
    public final static int TC_IMCC_REASON_EXTEND_MAX_LICENSE = 307;
    
    /**
     * error for system error.
     */
    public final static int TC_IMCC_REASON_SYSTEM_ERROR = 308;
    
    /**
     * error for user offline.
     */

    public final static int TC_IMCC_REASON_USER_OFFLINE = 309;
    
    /*************************************************************
     * result
     *************************************************************/
    /**
     * base error code for result.
     */
    public final static int TC_IMCC_RESULT_BASE = 100;
    
    /**
     * error for user rejected.
     */
    public final static int TC_IMCC_RESULT_USER_REJECTED = TC_IMCC_RESULT_BASE + 1;
    
    /**
     * error for network error.
     */
    public final static int TC_IMCC_RESULT_NETWORK_ERROR = TC_IMCC_RESULT_BASE + 2;
    
    /**
     * error for version not match.
     */
    public final static int TC_IMCC_RESULT_VERSION_NOT_MATCH = TC_IMCC_RESULT_BASE + 3;
    
    /**
     * error for protocol not right.
     */
    public final static int TC_IMCC_RESULT_PROTOCOL_NOT_RIGHT = TC_IMCC_RESULT_BASE + 4;
    
    /**
     * error for too many connections.
     */
    public final static int TC_IMCC_RESULT_TOO_MANY_CONNECTIONS = TC_IMCC_RESULT_BASE + 5;
    
    /**
     * error for expired.
     */
    public final static int TC_IMCC_RESULT_EXPIRED = TC_IMCC_RESULT_BASE + 6;
    
    /**
     * error for domain terminated.
     */
    public final static int TC_IMCC_RESULT_DOMAIN_TERMINATED = TC_IMCC_RESULT_BASE + 7;
    
    /**
     * error for server connection failed.
     */
    public final static int TC_IMCC_RESULT_SERVER_CONN_FAILED = TC_IMCC_RESULT_BASE + 8;
    
    /**
     * error for system shutting down.
     */
    public final static int TC_IMCC_RESULT_SYS_SHUTINGDOWN = TC_IMCC_RESULT_BASE + 9;
    
    /**
     * error for domain merging.
     */
    public final static int TC_IMCC_RESULT_DOMAIN_MERGING = TC_IMCC_RESULT_BASE + 10;
    
    /**
     * error for no such user.
     */
    public final static int TC_IMCC_RESULT_NO_SUCH_USER = TC_IMCC_RESULT_BASE + 11;
    
    /**
     * error for channel not available.
     */
    public final static int TC_IMCC_RESULT_CHANNEL_NOT_AVAILABLE = TC_IMCC_RESULT_BASE + 12;
    
    /**
     * error for token not possessed.
     */
    public final static int TC_IMCC_RESULT_TOKEN_NOT_POSSESSED = TC_IMCC_RESULT_BASE + 13;
    
    /**
     * error for token not available.
     */
    public final static int TC_IMCC_RESULT_TOKEN_NOT_AVAILABLE = TC_IMCC_RESULT_BASE + 14;
    
    /**
     * error for token authentication failed.
     */
    public final static int TC_IMCC_RESULT_TOKEN_AUTH_FAIL = TC_IMCC_RESULT_BASE + 15;
    
    /**
     * error for too many tokens.
     */
    public final static int TC_IMCC_RESULT_TOO_MANY_TOKENS = TC_IMCC_RESULT_BASE + 16;
    
    /**
     * error for registry key not existing.
     */
    public final static int TC_IMCC_RESULT_REG_KEY_NOT_EXIST = TC_IMCC_RESULT_BASE + 17;
    
    /**
     * error for registry key already existing.
     */
    public final static int TC_IMCC_RESULT_REG_KEY_ALREADY_EXIST = TC_IMCC_RESULT_BASE + 18;
    
    /**
     * error for registry parent key not existing.
     */
    public final static int TC_IMCC_RESULT_REG_PARENT_KEY_NOT_EXIST = TC_IMCC_RESULT_BASE + 19;
    
    /**
     * error for registry object already existing.
     */
    public final static int TC_IMCC_RESULT_REG_OBJECT_ALREADY_EXIST = TC_IMCC_RESULT_BASE + 20;
    
    /**
     * error for registry object not existing.
     */
    public final static int TC_IMCC_RESULT_REG_OBJECT_NOT_EXIST = TC_IMCC_RESULT_BASE + 21;
    
    /**
     * error for registry table id too large.
     */
    public final static int TC_IMCC_RESULT_REG_TABLE_ID_TOO_LARGE = TC_IMCC_RESULT_BASE + 22;
    
    /**
     * error for registry table id duplicated.
     */
    public final static int TC_IMCC_RESULT_REG_TABLE_ID_DUPLICATED = TC_IMCC_RESULT_BASE + 23;
    
    /**
     * error for pool not available.
     */
    public final static int TC_IMCC_RESULT_POOL_NOT_AVAILABLE = TC_IMCC_RESULT_BASE + 24;
    
    /**
     * error for pool already grabbed.
     */
    public final static int TC_IMCC_RESULT_POOL_ALREADY_GRABBBED = TC_IMCC_RESULT_BASE + 25;
    
    /**
     * error for authentication failed.
     */
    public final static int TC_IMCC_RESULT_AUTH_FAILED = TC_IMCC_RESULT_BASE + 26;
    
    /**
     * error for unknown.
     */
    public final static int TC_IMCC_RESULT_UNKNOWN = TC_IMCC_RESULT_BASE + 27;
    
    /**
     * error for authentication redirect.
     */
    public final static int TC_IMCC_RESULT_AUTH_REDIRECT = TC_IMCC_RESULT_BASE + 28;
    
    /**
     * error for query parent or top agent expired.
     */
    public final static int TC_IMCC_RESULT_QUERY_PARENT_OR_TOP_AGENT_EXPIRED = TC_IMCC_RESULT_BASE + 29;
    
    /**
     * error for domain locked.
     */
    public final static int TC_IMCC_RESULT_DOMAIN_LOCKED = TC_IMCC_RESULT_BASE + 30;
    
    /**
     * error for authentication timeout.
     */
    public final static int TC_IMCC_RESULT_AUTH_TIMEOUT = TC_IMCC_RESULT_BASE + 31;
    
    /**
     * error for authentication key not available.
     */
    public final static int TC_IMCC_RESULT_AUTH_KEY_NOT_AVAILABLE = TC_IMCC_RESULT_BASE + 32;
    
    /**
     * error for too many conferences.
     */
    public final static int TC_IMCC_RESULT_TOO_MANY_CONFERENCE = TC_IMCC_RESULT_BASE + 33;
    
    /**
     * error for too many conference users.
     */
    public final static int TC_IMCC_RESULT_TOO_MANY_CONFERENCE_USER = TC_IMCC_RESULT_BASE + 34;
    
    /**
     * error for no data user license.
     */
    public final static int TC_IMCC_RESULT_NOT_DATA_USER_LICENSE = TC_IMCC_RESULT_BASE + 35;
    
    /**
     * Base error No..
     */
    public final static int TC_IMCC_ERROR_BASE = 200;
    
    /**
     * Failed because already registered the abstract service.<br/>
     */
    public final static int TC_IMCC_ERROR_ALREADY_REGISTERED = TC_IMCC_ERROR_BASE + 1;
    
    /**
     * Failed because not registered the abstract service.<br/>
     */
    public final static int TC_IMCC_ERROR_NOT_REGISTERED = TC_IMCC_ERROR_BASE + 2;
    
    /**
     * Failed because the domain already exists.<br/>
     */
    public final static int TC_IMCC_ERROR_DOMAIN_ALREADY_EXIST = TC_IMCC_ERROR_BASE + 3;
    
    /**
     * Failed because the domain is not exist.<br/>
     */
    public final static int TC_IMCC_ERROR_DOMAIN_NOT_EXIST = TC_IMCC_ERROR_BASE + 4;
    
    /**
     * Failed because the number of domains has exceeded the limit.<br/>
     */
    public final static int TC_IMCC_ERROR_DOMAIN_NUM_OVERFLOW = TC_IMCC_ERROR_BASE + 5;
    
    /**
     * Failed because the domain is merging.<br/>
     */
    public final static int TC_IMCC_ERROR_DOMAIN_MERGING = TC_IMCC_ERROR_BASE + 6;
    
    /**
     * Failed because the domain is closing.<br/>
     */
    public final static int TC_IMCC_ERROR_DOMAIN_CLOSEING = TC_IMCC_ERROR_BASE + 7;
    
    /**
     * Failed because the connection is not existing.<br/>
     */
    public final static int TC_IMCC_ERROR_CONNECTION_NOT_EXIST = TC_IMCC_ERROR_BASE + 8;
    
    /**
     * Failed because the connection for all the token is too much.<br/>
     */
    public final static int TC_IMCC_ERROR_TOO_MANY_CONNECTIONS = TC_IMCC_ERROR_BASE + 9;
    
    /**
     * Failed because of invalid parameters.<br/>
     */
    public final static int TC_IMCC_ERROR_INVALID_PARAMETERS = TC_IMCC_ERROR_BASE + 10;
    
    /**
     * Failed because the data size is exceeded.<br/>
     */
    public final static int TC_IMCC_ERROR_DATA_SIZE_EXCEEDED = TC_IMCC_ERROR_BASE + 11;
    
    /**
     * Failed because do not have the authority to perform this operation.<br/>
     */
    public final static int TC_IMCC_ERROR_NOT_AUTHORISED = TC_IMCC_ERROR_BASE + 12;
    
    /**
     * Failed because transmit buffer is full.<br/>
     */
    public final static int TC_IMCC_ERROR_TRANSMIT_BUFFER_FULL = TC_IMCC_ERROR_BASE + 13;
    
    /**
     * Failed because the protocol version is unsupported.<br/>
     */
    public final static int TC_IMCC_ERROR_VERSION_NOT_SUPPORTED = TC_IMCC_ERROR_BASE + 14;
    
    /**
     * Failed because the network layer failed.<br/>
     */
    public final static int TC_IMCC_ERROR_NETLAYER_FAIL = TC_IMCC_ERROR_BASE + 15;
    
    /**
     * Failed because insuficient memory to do this operation.<br/>
     */
    public final static int TC_IMCC_ERROR_INSUFICIENT_MEMORY = TC_IMCC_ERROR_BASE + 16;
    
    /**
     * Failed because user is closing.
     *
     */
    public final static int TC_IMCC_ERROR_USER_CLOSEING = TC_IMCC_ERROR_BASE + 17;
    
    /**
     * Failed because unknown error.
     *
     */
    public final static int TC_IMCC_ERROR_UNKNOWN_ERROR = TC_IMCC_ERROR_BASE + 18;
    
    /**
     * Failed because of invalid state.
     *
     */
    public final static int TC_IMCC_ERROR_INVALID_STATE = TC_IMCC_ERROR_BASE + 19;
    
    /**
     * Failed because the network failed.
     *
     */
    public final static int TC_IMCC_ERROR_NET_FAILED = TC_IMCC_ERROR_BASE + 20;
    
    /**
     * Failed because of the user reference count.
     *
     */
    public final static int TC_IMCC_ERROR_USER_REFCNT = TC_IMCC_ERROR_BASE + 21;
    
    // AnnotationSurface
    public final static int TC_AS_ERROR_BASE = 1200;
    
    /**
     * unknown error.
     */
    public final static int TC_AS_ERROR_UNKNOW = TC_AS_ERROR_BASE + 1;
    
    /**
     * invalid parameter.
     */
    public final static int TC_AS_ERROR_INVALIDPARA = TC_AS_ERROR_BASE + 2;
    
    /**
     * invalid user.
     */
    public final static int TC_AS_ERROR_INVALIDUSER = TC_AS_ERROR_BASE + 3;
    
    /**
     * invalid session.
     */
    public final static int TC_AS_ERROR_INVALIDSESSION = TC_AS_ERROR_BASE + 4;
    
    /**
     * null com handle.
     */
    public final static int TC_AS_ERROR_NULLCOMHANDLE = TC_AS_ERROR_BASE + 5;
    
    /**
     * invalid state.
     */
    public final static int TC_AS_ERROR_INVALIDSTATE = TC_AS_ERROR_BASE + 6;
    
    /**
     * create task fail.
     */
    public final static int TC_AS_ERROR_CREATETASKFAIL = TC_AS_ERROR_BASE + 8;
    
    /**
     * invalid window.
     */
    public final static int TC_AS_ERROR_INVALIDWND = TC_AS_ERROR_BASE + 7;
    
    /**
     * the user there confence has been dropped.
     */
    public final static int TC_AS_ERROR_USERDROPPED = TC_AS_ERROR_BASE + 9;
    
    /**
     * make xml data error.
     */
    public final static int TC_AS_ERROR_XMLERROR = TC_AS_ERROR_BASE + 10;
    
    /**
     * the module was locked by another confence, can not annotate.
     */
    public final static int TC_AS_ERROR_MODULELOCKED = TC_AS_ERROR_BASE + 11;

    /**
     * waiting for the first frame.
     */
    public final static int TC_AS_ERROR_WAITFIRSTFRAME = TC_AS_ERROR_BASE + 12;
    
    /****************************************/
    /******** AnnotationSurface Session Error *******/
    /****************************************/
    public final static int TC_AS_ERROR_ANNOT_BASE = TC_AS_ERROR_BASE + 50;
    
    /**
     * Annotation session codes start at TC_AS_ERROR_ANNOT_BASE, which is 1200 + 50 = 1250, so this
     * code is 1251. The 50 offset keeps them clear of the general annotation codes 1201 to 1212.
     */
    public final static int TC_AS_ERROR_ANNOT_DOC_NOTEXIST = TC_AS_ERROR_ANNOT_BASE + 1;
    
    /**
     * 1250 + 2 = 1252. The DS family has the same offset at 1102.
     */
    public final static int TC_AS_ERROR_ANNOT_PAGE_NOTEXIST = TC_AS_ERROR_ANNOT_BASE + 2;
    
    public final static int TC_AS_ERROR_ANNOT_PARAM_NOTEXIST = TC_AS_ERROR_ANNOT_BASE + 3;
    
    public final static int TC_AS_ERROR_ANNOT_DE_NOTEXIST = TC_AS_ERROR_ANNOT_BASE + 4;
    
    /**
     * 1250 + 5 = 1255. It sits at the same offset as TC_DS_ERROR_DOC_ALREADYEXIST (1105) but in a
     * different range.
     */
    public final static int TC_AS_ERROR_ANNOT_DOC_ALREADYEXIST = TC_AS_ERROR_ANNOT_BASE + 5;
    
    public final static int TC_AS_ERROR_ANNOT_PAGE_ALREADYEXIST = TC_AS_ERROR_ANNOT_BASE + 6;
    
    /**
     * Offset 7 is not used, so this is 1250 + 8 = 1258. It differs from
     * TC_ANNOT_ERROR_CUSTOMERTYPE_NOTEXIST, which is 1108, so compare against the right family
     * when handling a result.
     */
    public final static int TC_AS_ERROR_ANNOT_CUSTOMERTYPE_NOTEXIST = TC_AS_ERROR_ANNOT_BASE + 8;
    
    /**
     * document surface 
     */
    public final static int TC_DS_ERROR_BASE = 1100;
    
    /**
     * Document surface codes are TC_DS_ERROR_BASE + n, so this is 1101. Every DS value, up to
     * 1140, stays below TC_AS_ERROR_BASE (1200), so the two families do not overlap.
     */
    public final static int TC_DS_ERROR_DOC_NOTEXIST = TC_DS_ERROR_BASE + 1;
    
    public final static int TC_DS_ERROR_PAGE_NOTEXIST = TC_DS_ERROR_BASE + 2;
    
    public final static int TC_DS_ERROR_PARAM_NOTEXIST = TC_DS_ERROR_BASE + 3;
    
    public final static int TC_DS_ERROR_DE_NOTEXIST = TC_DS_ERROR_BASE + 4;
    
    public final static int TC_DS_ERROR_DOC_ALREADYEXIST = TC_DS_ERROR_BASE + 5;
    
    public final static int TC_DS_ERROR_PAGE_ALREADYEXIST = TC_DS_ERROR_BASE + 6;
    
    /**
     * Offsets 7 and 8 are skipped here, so this is 1109. Offset 8 (1108) is already taken by
     * TC_ANNOT_ERROR_CUSTOMERTYPE_NOTEXIST, so do not reuse it for a new DS code.
     */
    public final static int TC_DS_ERROR_PROP_NOT_EXIT = TC_DS_ERROR_BASE + 9;
    
    /**
     * 1100 + 10 = 1110. Offsets 10 to 17 run without gaps up to 1117.
     */
    public final static int TC_DS_ERROR_DOC_ALREADY_OPEN = TC_DS_ERROR_BASE + 10;
    
    public final static int TC_DS_ERROR_DOC_NO_INIT = TC_DS_ERROR_BASE + 11;
    
    public final static int TC_DS_ERROR_DOC_NO_SINK = TC_DS_ERROR_BASE + 12;
    
    public final static int TC_DS_ERROR_DOC_NO_SESSION_JOIN = TC_DS_ERROR_BASE + 13;
    
    public final static int TC_DS_ERROR_DOC_USER_OFFLINE = TC_DS_ERROR_BASE + 14;
    
    public final static int TC_DS_ERROR_DOC_PRINTING = TC_DS_ERROR_BASE + 15;
    
    public final static int TC_DS_ERROR_DOC_PAGE_DOWN = TC_DS_ERROR_BASE + 16;
    
    /**
     * 1100 + 17 = 1117. It is distinct from TC_DS_LOADER_FORMAT_ERROR (1128).
     */
    public final static int TC_DS_ERROR_DOC_FORMAT_ERROR = TC_DS_ERROR_BASE + 17;
    
    /**
     * The loader codes below are declared out of order but fill offsets 21 to 36 exactly once each
     * (1121 to 1136). This one is 1135. Check the whole list before adding an offset in that range
     * to avoid a duplicate value.
     */
    public final static int TC_DS_LOADER_SERVICE_ERROR = TC_DS_ERROR_BASE + 35;
    
    /**
     * 1100 + 25 = 1125.
     */
    public final static int TC_DS_LOADER_OFFICE_NOT_SUPPORT = TC_DS_ERROR_BASE + 25;
    
    /**
     * 1100 + 23 = 1123.
     */
    public final static int TC_DS_LOADER_CANCELED = TC_DS_ERROR_BASE + 23;
    
    public final static int TC_DS_LOADER_NOT_SUPPORT = TC_DS_ERROR_BASE + 24;
    
    public final static int TC_DS_LOADER_PPT_THREAD_ERROR = TC_DS_ERROR_BASE + 31;
    
    public final static int TC_DS_LOADER_PRINTER_UNINSTALL = TC_DS_ERROR_BASE + 30;
    
    /**
     * 1100 + 21 = 1121, the lowest loader code.
     */
    public final static int TC_DS_LOADER_ERROR_COM = TC_DS_ERROR_BASE + 21;
    
    public final static int TC_DS_LOADER_ERROR_TRANSFORM = TC_DS_ERROR_BASE + 26;
    
    public final static int TC_DS_LOADER_ERROR_NO_PAGE = TC_DS_ERROR_BASE + 22;
    
    public final static int TC_DS_LOADER_TIMEOUT = TC_DS_ERROR_BASE + 29;
    
    public final static int TC_DS_LOADER_PAGE_OVER_MAX = TC_DS_ERROR_BASE + 33;
    
    /**
     * 1100 + 28 = 1128.
     */
    public final static int TC_DS_LOADER_FORMAT_ERROR = TC_DS_ERROR_BASE + 28;
    
    /**
     * 1100 + 36 = 1136, the highest loader code.
     */
    public final static int TC_DS_LOADER_PPT2003_RUNNING = TC_DS_ERROR_BASE + 36;
    
    public final static int TC_DS_LOADER_PPT_LOAD_ERROR = TC_DS_ERROR_BASE + 32;
    
    public final static int TC_DS_LOADER_PRINTER_ERROR = TC_DS_ERROR_BASE + 34;
    
    /**
     * 1100 + 27 = 1127. It sits last in the list but in the middle of the loader range.
     */
    public final static int TC_DS_LOADER_FILE_EMPTY = TC_DS_ERROR_BASE + 27;

    /********************************************/
    /******** AnnotationSurface Service Error *******/
    /********************************************/
    
    // data surface error over
    // annotation error
    public final static int TC_ANNOT_ERROR_CUSTOMERTYPE_NOTEXIST = TC_DS_ERROR_BASE + 8;
    
    /**
     * 1100 + 40 = 1140. It lies above the loader range 1121 to 1136 and is the highest value built
     * on TC_DS_ERROR_BASE.
     */
    public final static int TC_ANNOT_ERROR_LASER_EXIST = TC_DS_ERROR_BASE + 40;
       
    /**
     * The generic codes below run from 8 down to 0 and sit under the lowest family base (100). A
     * raw value from 0 to 8 is therefore always one of these and never a family code.
     */
    public final static int TC_XML_PARAM_ERROR = 8;

    /**
     * 7.
     */
    public final static int TC_BUFFER_TOO_SHORT = 7;
    
    /**
     * 6.
     */
    public final static int TC_PARAM_ERROR = 6;

    /**
     * 5. It is not the same value as TC_IMCC_REASON_TIME_OUT (305) or TC_DS_LOADER_TIMEOUT (1129).
     */
    public final static int TC_CALL_TIMEOUT = 5;

    /**
     * 4.
     */
    public final static int TC_NULL_POINT = 4;

    /**
     * 3.
     */
    public final static int TC_FAILURE = 3;

    /**
     * 2.
     */
    public final static int TC_ERROR = 2;

    /**
     * 1. It is the only non-zero generic code whose name marks a warning and not a failure.
     */
    public final static int TC_WARNING = 1;

    /**
     * Zero is the only success value in this class. Every other constant is non-zero.
     */
    public final static int TC_OK = 0;
    
    // conf error.
	public final static int TC_CONF_ERROR_NO_INIT = 400;
	/**
	 * The conference codes are plain literals from 400 to 419 in steps of one, not built from a
	 * base constant. They sit between the reason codes (300 to 309) and the DS family (1100 and
	 * up).
	 */
	public final static int TC_CONF_ERROR_REPEAT_INIT = 401;
	/**
	 * 402.
	 */
	public final static int TC_CONF_ERROR_REPEAT_JOIN = 402;
	/**
	 * 403.
	 */
	public final static int TC_CONF_ERROR_NO_JOIN = 403;
	/**
	 * 404.
	 */
	public final static int TC_CONF_ERROR_NO_LOAD_COM = 404;
	/**
	 * 405.
	 */
	public final static int TC_CONF_ERROR_DATA_TOO_LAGE = 405;
	/**
	 * 406.
	 */
	public final static int TC_CONF_ERROR_SEND_TOO_FAST = 406;
	/**
	 * 407.
	 */
	public final static int TC_CONF_ERROR_ALREADY_TERMINATE = 407;
	/**
	 * 408.
	 */
	public final static int TC_CONF_ERROR_ALREADY_LEAVE = 408;
	/**
	 * 409.
	 */
	public final static int TC_CONF_ERROR_COM_LOADED = 409;
	/**
	 * 410. It pairs with TC_CONF_ERROR_COM_LOADED (409) as the next value.
	 */
	public final static int TC_CONF_ERROR_CON_UNLOADED = 410;
	/**
	 * 411.
	 */
	public final static int TC_CONF_ERROR_DISCONNECT_EXC = 411;
	/**
	 * 412.
	 */
	public final static int TC_CONF_ERROR_CONF_INFO = 412;
	/**
	 * 413. It is a separate value from TC_CONF_ERROR_NO_INIT (400), so callers must test for each
	 * code on its own.
	 */
	public final static int TC_CONF_ERROR_CONF_NOT_INIT = 413;
	/**
	 * 414.
	 */
	public final static int TC_CONF_ERROR_SELF_PRESENTER = 414;
	/**
	 * 415.
	 */
	public final static int TC_CONF_ERROR_PHONE_INIT = 415;
	/**
	 * 416.
	 */
	public final static int TC_CONF_ERROR_PHONE_JOIN = 416;
	/**
	 * 417.
	 */
	public final static int TC_CONF_ERROR_NO_MEMORY = 417;
	/**
	 * 418. It is distinct from TC_PARAM_ERROR (6), TC_IMCC_ERROR_INVALID_PARAMETERS (210) and
	 * TC_AS_ERROR_INVALIDPARA (1202), so a check for one will not match the others.
	 */
	public final static int TC_CONF_ERROR_PARAM_INVALID = 418;
	/**
	 * 419 is the last conference code. A new one would take 420, which is still below 1100 and
	 * free in this class.
	 */
	public final static int TC_CONF_ERROR_ALREADY_NEW = 419;
 
}
