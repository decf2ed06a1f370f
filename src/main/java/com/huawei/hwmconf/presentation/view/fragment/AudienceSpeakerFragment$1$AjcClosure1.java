/*
 * An AspectJ around-closure. When UiHook's click advice proceeds, it calls the share-view
 * listener's performOnClick with the listener and join point held in state.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudienceSpeakerFragment$1$AjcClosure1 extends AroundClosure {
    public AudienceSpeakerFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AudienceSpeakerFragment$1.performOnClick((AudienceSpeakerFragment$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
