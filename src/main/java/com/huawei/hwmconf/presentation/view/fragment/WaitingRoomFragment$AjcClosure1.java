/*
 * Holds the fragment, the clicked view and the join point as state, so that the UI hook's around
 * advice can run WaitingRoomFragment's main-container click body when it proceeds.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitingRoomFragment$AjcClosure1 extends AroundClosure {
    public WaitingRoomFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        WaitingRoomFragment.onMainContainerClick((WaitingRoomFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
