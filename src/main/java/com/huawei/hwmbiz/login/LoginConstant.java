/*
 * Holds string keys for stored login values such as server address, token, login status and user
 * flags.
 */
package com.huawei.hwmbiz.login;

public interface LoginConstant {
    String LOGIN_CONSTANT_SERVER_URI = "serverUri";
    String LOGIN_CONSTANT_SERVER_PORT = "serverPort";
    String LOGIN_CONSTANT_HEAD_PATH = "huaweiHeadportraitPath";
    String LOGIN_CONSTANT_TOKERN = "token";
    String LOGIN_CONSTANT_LOGIN_STATUS = "loginStatus";
    String LOGIN_CONSTANT_CONF_SERVER_TYPE = "conf_server_type";

    String LOGIN_CONSTANT_IS_BIND_MOBILE = "isBindPhone";
    String LOGIN_CONSTANT_IS_FREE_USER = "isFreeUser";
    String LOGIN_CONSTANT_USER_UUID = "userUuid";
    String LOGIN_CONSTANT_IS_CALL_ENABLE = "isCallEnable";
    String LOGIN_CONSTANT_CORP_ID = "corpId";

    /**
     * This key's text differs in style from the camelCase keys above, so reads and writes must use
     * the exact string.
     */
    String IS_AUTO_LOGIN = "is_auto_login";
}
