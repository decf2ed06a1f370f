/*
 * Picks the role strategy from the SDK's current self role on every call.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;

import java.util.HashMap;
import java.util.Map;

public class ConfRoleStrategyFactory {
    /**
     * Filled once at class load with one AudienceStrategy and one AttendeeStrategy, which every
     * caller shares.
     */
    private static final Map<ConfRole, ConfRoleStrategy> STRATEGIES = new HashMap<>();

    static {
        STRATEGIES.put(ConfRole.ROLE_AUDIENCE, new AudienceStrategy());
        STRATEGIES.put(ConfRole.ROLE_ATTENDEE, new AttendeeStrategy());
    }

    public static ConfRoleStrategy getStrategy() {
        // Any role other than ROLE_AUDIENCE, null included, maps to the attendee strategy, so the
        // result is never null.
        return STRATEGIES.get(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE ? ConfRole.ROLE_AUDIENCE : ConfRole.ROLE_ATTENDEE);
    }
}
