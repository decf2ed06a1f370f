package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraDirectionActivity$AjcClosure1 extends AroundClosure {
    public CameraDirectionActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Unpacks the array in the order CameraDirectionActivity.onClick builds it: the activity,
        // the View, then the JoinPoint.
        CameraDirectionActivity.onClick_aroundBody0((CameraDirectionActivity) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
