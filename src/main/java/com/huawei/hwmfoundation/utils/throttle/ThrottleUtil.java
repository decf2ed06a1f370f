/*
 * Reports whether an event with a given tag comes too soon after the last accepted one, keeping
 * the last accepted time per tag in a static map.
 */
package com.huawei.hwmfoundation.utils.throttle;

import java.util.HashMap;
import java.util.Map;

public class ThrottleUtil {
    private static final long INTERNAL_TIME = 1000;

    static Map<String, Long> appleteMap = new HashMap<>();

    public static boolean isInvalideEvent(String eventTag) {
        return isInvalideEvent(eventTag, INTERNAL_TIME);
    }

    public static boolean isInvalideEvent(String eventTag, long internalTime) {
        boolean ret = false;
        long curTimeStamp = System.currentTimeMillis();

        if (!appleteMap.containsKey(eventTag)) {
            appleteMap.put(eventTag, curTimeStamp);
        } else {
            long lastCLickTimeStamp = appleteMap.get(eventTag);

            // Rejected events do not refresh the timestamp: with 1000 ms, calls at 0, 400 and 1000
            // return false, true and false.
            ret = (curTimeStamp - lastCLickTimeStamp) < internalTime;
            if (!ret) {
                appleteMap.put(eventTag, curTimeStamp);
            }
        }

        return ret;
    }
}
