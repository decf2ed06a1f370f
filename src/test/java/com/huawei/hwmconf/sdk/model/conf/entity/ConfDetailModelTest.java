package com.huawei.hwmconf.sdk.model.conf.entity;

import static org.junit.Assert.assertEquals;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.ConfDetail;

import org.junit.Test;

/**
 * A conference detail that reports no server type is taken as MCU, as ConfInfo takes it.
 */
public class ConfDetailModelTest {
    @Test
    public void detailWithoutServerTypeIsMcu() {
        ConfDetail detail = new ConfDetail();
        detail.setConfId("990013");
        detail.setConfAllowJoinUserType(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE);
        detail.setSelfConfRole(ConfRole.ROLE_HOST);

        assertEquals(MediaServerType.AV_TYPE_MCU, ConfDetailModel.transform(detail).getMediaServerType());
    }
}
