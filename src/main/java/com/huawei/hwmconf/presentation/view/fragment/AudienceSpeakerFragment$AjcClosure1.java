/*
 * An AspectJ around-closure for the fragment's onClick. run passes state[0] as the fragment,
 * state[1] as the clicked view and state[2] as the join point to performOnClick.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudienceSpeakerFragment$AjcClosure1 extends AroundClosure {
    public AudienceSpeakerFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AudienceSpeakerFragment.performOnClick((AudienceSpeakerFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
