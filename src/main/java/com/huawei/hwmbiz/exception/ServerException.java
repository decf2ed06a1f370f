/*
 * Turns server error code strings into BizException errors through a static lookup table, and
 * extracts a numeric status code from a throwable. The two constructors look the code up in the
 * map and hand the result, with an optional request id, to BizException.
 * getStatusCodeFromThrowable reads the HTTP status from rxhttp exceptions and the error code from
 * BizException instances, so callers can compare failures from either source as one int.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.exception.HttpStatusCodeException;

public class ServerException extends BizException {

    private static final String TAG = ServerException.class.getSimpleName();

    /**
     * Keys mix HTTP status strings, nine-digit common and contact codes, and single-digit contact
     * codes; lookup is by exact string, so "0" and "000000000" are separate keys that both map to
     * Contact_COMMON_OK.
     */
    private static Map<String, Error> errorHashMap = new HashMap<String, Error>() {
        {
            put( "200", Error.Contact_HTTP_Error200); /** OK */
            put( "204", Error.Contact_HTTP_Error204); /** No Content */
            put( "304", Error.Contact_HTTP_Error304); /** Not Modified */
            put( "400", Error.Contact_HTTP_Error400); /** Bad Request */
            put( "401", Error.Contact_HTTP_Error401); /** Unauthorized */
            put( "403", Error.Contact_HTTP_Error403); /** Forbidden */
            put( "404", Error.Contact_HTTP_Error404); /** Not Found */
            put( "413", Error.Contact_HTTP_Error413); /** Request Entity Too Large*/
            put( "415", Error.Contact_HTTP_Error415); /** Unsupported Media Type */
            put( "500", Error.Contact_HTTP_Error500); /** Internal Server Error */

            put("000000000", Error.Contact_COMMON_OK); /** OK */
            put("000000001", Error.Contact_COMMON_Failed); /** Fail */
            put("000000002", Error.Contact_COMMON_InternalError); /** internal server error */
            put("000000003", Error.Contact_COMMON_IllegalArgument); /** illegal param */
            put("000000004", Error.Contact_COMMON_IllegalAccess); /** illegal access */

            put("201090001", Error.Contact_COMMON_DuplicateName); /** Duplicate Name */
            put("201090003", Error.Contact_COMMON_NameInUsed); /** Name in used */

            put("0", Error.Contact_COMMON_OK); /** OK */
            put("1", Error.Contact_CONTACT_NoChange); /** no change */
            put("2", Error.Contact_CONTACT_NotExisted); /** no existed */
            put("3", Error.Contact_CONTACT_NoPermission); /** no permission */

            put("202040001", Error.Contact_HEADPORTRAIT_NotExisted); /** 头像未上传 */
            put("202040002", Error.Contact_HEADPORTRAIT_InvalidType); /** 无效的图片类型 */
            put("202040003", Error.Contact_HEADPORTRAIT_InvalidSize); /** 无效的图片尺寸 */
            put("202040004", Error.Contact_HEADPORTRAIT_InvalidBody); /** 无效的body */
        }
    };

    /**
     * A code not present in the map gives null, and that null is what reaches the BizException
     * constructor.
     */
    public ServerException(String serverErrorCode) {
        super(errorHashMap.get(serverErrorCode));
    }

    public ServerException(String serverErrorCode, String requestId) {
        super(errorHashMap.get(serverErrorCode), requestId);
    }

    /**
     * Returns 0 for null, for throwables of any other type, and when an HTTP status string fails
     * to parse; for example a non-numeric status is logged and leaves 0.
     */
    public static int getStatusCodeFromThrowable(Throwable throwable) {
        int statusCode = 0;
        if (throwable == null) {
            return statusCode;
        }
        if (throwable instanceof HttpStatusCodeException) {
            HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
            try {
                statusCode = Integer.parseInt(exception.getStatusCode());
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "parseInt failed NumberFormatException " + e.toString());
            }
        } else if (throwable instanceof BizException) {
            BizException exception = (BizException) throwable;
            if (exception != null) {
                // For a BizException the result is the code of its Error, not an HTTP status.
                statusCode = exception.getError().getCode();
            }
        }
        return statusCode;
    }
}
