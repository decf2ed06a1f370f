/*
 * Closure passed to UiHook's around advice for menu clicks; when run, it unpacks the state array
 * built in ParticipantActivityMenuListener.onClick and calls handleClick.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ParticipantActivityMenuListenerAjcClosure1 extends AroundClosure {
    public ParticipantActivityMenuListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state rather than the args parameter, and unboxes the menu id with
        // Conversions.intValue.
        ParticipantActivityMenuListener.handleClick(((ParticipantActivityMenuListener) this.state[0]),
                ((View) this.state[1]), Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
