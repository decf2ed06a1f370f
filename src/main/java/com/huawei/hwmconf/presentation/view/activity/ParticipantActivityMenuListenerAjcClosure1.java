package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries the listener, view, boxed menu id and join point into the hook so handleClick can run
 * later.
 */
public class ParticipantActivityMenuListenerAjcClosure1 extends AroundClosure {
    public ParticipantActivityMenuListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Array order must match the state array built in onClick: listener, view, menu id, join
        // point.
        Object[] arg0 = this.state;
        ParticipantActivityMenuListener.handleClick(((ParticipantActivityMenuListener) arg0[0]),
                ((View) arg0[1]), Conversions.intValue(arg0[2]), (JoinPoint) arg0[3]);
        return null;
    }
}
