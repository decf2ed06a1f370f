/*
 * Builds two basic conference infos that differ only in the mode value taken from ConfServerType,
 * and checks that ConfInfo.newInstance maps RTC and MCU to the matching MediaServerType.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import static org.junit.Assert.assertEquals;

import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.result.BasicConfInfo;

import org.junit.Test;

/**
 * A conference's basic info keeps its media server type.
 */
public class ConfInfoTest {
    @Test
    public void basicInfoKeepsRtcAndMcu() {
        // Each setter returns the info itself, so each input is built in one chained expression.
        BasicConfInfo rtc = new BasicConfInfo().setConfId("990011").setConfMode(ConfServerType.RTC.getValue());
        BasicConfInfo mcu = new BasicConfInfo().setConfId("990012").setConfMode(ConfServerType.MCU.getValue());

        assertEquals(MediaServerType.AV_TYPE_RTC, ConfInfo.newInstance(rtc).getMediaServerType());
        assertEquals(MediaServerType.AV_TYPE_MCU, ConfInfo.newInstance(mcu).getMediaServerType());
    }
}
