package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of {@link AudioCall} for the UI hook aspect.
 */
public class AudioCallOnClickClosure extends AroundClosure {

    public AudioCallOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the array stored at construction, not the args passed to run; indexes 0, 1 and 2
        // hold the view, the clicked view and the join point.
        AudioCall.handleClickAroundBody((AudioCall) this.state[0], (View) this.state[1],
            (JoinPoint) this.state[2]);
        return null;
    }
}
