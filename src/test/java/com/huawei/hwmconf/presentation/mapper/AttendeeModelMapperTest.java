package com.huawei.hwmconf.presentation.mapper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.cloudlink.openapi.api.param.AttendeeFactory;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import org.junit.Test;

/**
 * An invited member is mapped as invited, and not as the local user.
 */
public class AttendeeModelMapperTest {
    @Test
    public void invitedMemberIsNotSelf() {
        AttendeeBaseInfo attendee = new AttendeeModelMapper()
                .transform(AttendeeFactory.buildAttendeeBySipNumber("+99111283", "Li Wei"));

        assertTrue(attendee.getIsAutoInvite());
        assertFalse(attendee.getIsSelf());
    }
}
