/*
 * Carries one click's state to UiHook and, when the hook runs it, calls
 * ConfIncoming.onClickAroundBody.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfIncomingClickClosure extends AroundClosure {
    public ConfIncomingClickClosure(Object[] objectArray) { super(objectArray); }
    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        // The run arguments are ignored. State holds the view, target and join point in the order
        // onClick stored them.
        ConfIncoming.onClickAroundBody((ConfIncoming) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
