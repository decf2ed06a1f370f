/*
 * Classifies SDK login error enums into three groups (network failure, request timeout, bad
 * account or password) with static predicates that compare by identity against fixed sets of
 * SDKERR constants.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.hwmsdk.enums.SDKERR;

public class SDKErrorCodeTransform {
    /**
     * True for twenty listed login and login-logic codes, including DNS, connection, proxy, tunnel
     * and parse failures; any other value, null included, gives false.
     */
    public static boolean isNetworkError(SDKERR sdkerr) {
        return sdkerr == SDKERR.SDK_LOGIN_NETWORK_ERROR || sdkerr == SDKERR.SDK_LOGINLOGIC_NETWORK_ERROR ||
                sdkerr == SDKERR.SDK_LOGIN_DNS_ERROR || sdkerr == SDKERR.SDK_LOGIN_REQUEST_FAILED ||
                sdkerr == SDKERR.SDK_LOGIN_CURLE_COULDNT_RESOLVE_PROXY || sdkerr == SDKERR.SDK_LOGIN_CURLE_COULDNT_RESOLVE_HOST ||
                sdkerr == SDKERR.SDK_LOGIN_CURLE_COULDNT_CONNECT || sdkerr == SDKERR.SDK_LOGIN_MSG_TOOLARGE ||
                sdkerr == SDKERR.SDK_LOGIN_BASE64_ENCODE_ERROR || sdkerr == SDKERR.SDK_LOGIN_XML_PARSE_ERROR ||
                sdkerr == SDKERR.SDK_LOGIN_SECURE_LIB_ERROR || sdkerr == SDKERR.SDK_LOGIN_FIREWALL_DETECT_PARAM_ERROR ||
                sdkerr == SDKERR.SDK_LOGIN_BUILD_STG_TUNNEL_FAIL || sdkerr == SDKERR.SDK_LOGIN_UPDATE_STG_SERVER_ERROR ||
                sdkerr == SDKERR.SDK_LOGIN_TUP_CPYPT_ENCRYPT_ERROR || sdkerr == SDKERR.SDK_LOGIN_IN_DOWNLOADING_CANNOT_DOWNLOAD_AGAIN ||
                sdkerr == SDKERR.SDK_LOGIN_FILE_OPEART_FAIL || sdkerr == SDKERR.SDK_LOGIN_RSP_BODY_NULL ||
                sdkerr == SDKERR.SDK_LOGIN_PROBE_SERVER_NUMBER_ZERO_ERR || sdkerr == SDKERR.SDK_LOGIN_GET_BEST_LOCAL_IP_FAIL;
    }

    /**
     * Only the two timeout codes count; null gives false.
     */
    public static boolean isRequestTimeOut(SDKERR sdkerr) {
        return sdkerr == SDKERR.SDK_LOGIN_TIMEOUT || sdkerr == SDKERR.SDK_LOGINLOGIC_REQUEST_TIMEOUT;
    }

    /**
     * Matches wrong password, missing user and app-id auth failure; other codes and null return
     * false.
     */
    public static boolean isAccountOrPwdError(SDKERR sdkerr) {
        return sdkerr == SDKERR.USG_ERR_PASSWORD || sdkerr == SDKERR.USG_USER_NOT_EXIST || sdkerr == SDKERR.USG_APPID_AUTH_FAILED;
    }
}
