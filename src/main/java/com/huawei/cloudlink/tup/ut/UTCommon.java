/*
 * User-tracking entry points. The page variants and the one- and two-argument control variants are
 * empty, and only the three-argument commitCtrlEvent records anything, forwarding a click event to
 * the private native SDK.
 */
package com.huawei.cloudlink.tup.ut;

import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;

import java.util.Map;

import org.json.JSONObject;

public class UTCommon {
    public UTCommon() {
    }

    public static void commitPageAppear(String pageName) {
        //TODO, cloud link 未接入统计，如需接入UT，请实现该接口
    }

    public static void commitPageDisappear(String pageName) {
        //TODO, cloud link 未接入统计，如需接入UT，请实现该接口
    }

    public static void commitCtrlEvent(String ctrlName) {
        //TODO, cloud link 未接入统计，如需接入UT，请实现该接口
    }

    public static void commitCtrlEvent(String ctrlName, Map<String, String> args) {
        //TODO, cloud link 未接入统计，如需接入UT，请实现该接口
    }

    /**
     * Builds a UI click record with the page name as arg2, the control name as arg3 and the
     * parameter's JSON text as args; parameter must be non-null, since toString is called on it.
     */
    public static void commitCtrlEvent(String pageName, String ctrlName, JSONObject parameter) {
        UtilSpecialParam utilSpecialParam = new UtilSpecialParam();
        utilSpecialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        utilSpecialParam.setArg1("ut_event_common_user_click");

        utilSpecialParam.setArg2(pageName);
        utilSpecialParam.setArg3(ctrlName);

        utilSpecialParam.setArgs(parameter.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(utilSpecialParam);
    }

}
