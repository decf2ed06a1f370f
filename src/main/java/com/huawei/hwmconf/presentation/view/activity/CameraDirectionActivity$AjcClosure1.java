/*
 * AspectJ around closure for CameraDirectionActivity clicks. run unpacks the activity, the clicked
 * View and the join point from the state array, in that order, and calls onClick_aroundBody0.
 */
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
        CameraDirectionActivity.onClick_aroundBody0((CameraDirectionActivity) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
