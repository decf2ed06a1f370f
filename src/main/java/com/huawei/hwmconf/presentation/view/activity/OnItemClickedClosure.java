/*
 * Around-closure for the transfer-chair item click: state holds the activity, the attendee and the
 * join point in that order, and run passes them to the activity's static click body.
 */
package com.huawei.hwmconf.presentation.view.activity;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnItemClickedClosure extends AroundClosure {
    public OnItemClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TransferChairParticipantActivity.onItemClickedBody((TransferChairParticipantActivity) this.state[0], (AttendeeInfo) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
