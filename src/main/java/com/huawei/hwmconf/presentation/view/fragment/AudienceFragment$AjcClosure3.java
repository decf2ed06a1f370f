/*
 * Around-closure for AudienceFragment list-item clicks. Its run method unpacks the fragment,
 * attendee and join point stored by onItemClicked, in that order, and calls the static body, which
 * forwards the attendee to the presenter.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudienceFragment$AjcClosure3 extends AroundClosure {
    public AudienceFragment$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudienceFragment.onItemClicked_aroundBody2((AudienceFragment) this.state[0], (AttendeeInfo) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
