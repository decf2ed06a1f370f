/*
 * AspectJ around-closure for the cancel-button click: run unpacks the listener, view and join
 * point held in its state array and invokes the click body, returning null.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreMeetingCheck$5$AjcClosure1 extends AroundClosure {
    public PreMeetingCheck$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PreMeetingCheck$5.onClick_aroundBody0((PreMeetingCheck$5) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
