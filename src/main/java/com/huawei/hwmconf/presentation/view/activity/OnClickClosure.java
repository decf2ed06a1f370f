/*
 * Carries an onClick call through AspectJ around advice: run unpacks the activity, view and join
 * point from state indexes 0 to 2, calls the click body and returns null.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PhoneVerifyInputActivity.onClickAroundBody0((PhoneVerifyInputActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
