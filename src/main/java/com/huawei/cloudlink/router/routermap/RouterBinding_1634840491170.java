package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

/**
 * Registration mapping table
 */
public class RouterBinding_1634840491170 {
    /**
     * @return mapping data source
     */
    public HashMap bind() {
        // The variable is a raw HashMap, so the String types on the constructor are not enforced
        // on later puts or on callers.
        HashMap routerMap = new HashMap<String, String>();
        // Several keys carry a query part such as ?action=..., so a lookup hits only when the
        // whole string, query included, matches exactly.
        routerMap.put("cloudlink://hwmeeting/conf?action=confparticipant", "com.huawei.hwmconf.presentation.view.activity.ParticipantActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=languagechannel", "com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity");
        // A few keys, like this one and networkdetection, use a path segment instead of an action
        // query.
        routerMap.put("cloudlink://hwmeeting/cameradirection", "com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=phoneverification", "com.huawei.hwmconf.presentation.view.activity.PhoneVerificationActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=inmeeting", "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=webinarconfparticipant", "com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=phoneverifyinput", "com.huawei.hwmconf.presentation.view.activity.PhoneVerifyInputActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=transferchairparticipant", "com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=virtualbg", "com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity");
        routerMap.put("cloudlink://hwmeeting/networkdetection", "com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity");
        routerMap.put("cloudlink://hwmeeting/conf?action=confsetting", "com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity");
        // Values are plain strings, not Class references, so a renamed or moved class is not
        // caught at compile time. This one sits in a different package from the others.
        routerMap.put("cloudlink://hwmeeting/conf?action=confmsg", "com.huawei.hwmchat.view.activity.ConfMsgActivity");
        // All keys are distinct, so insertion order has no effect. A repeated key would silently
        // replace the earlier value.
        return routerMap;
    }
}
