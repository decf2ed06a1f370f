/*
 * Holds the listener, the clicked view and a join point as state, so that when UiHook's around
 * advice calls run, it executes the real click body with those three values and returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestPwdShowClickClosure extends AroundClosure {
    public GuestPwdShowClickClosure(Object[] state) {
        super(state);
    }

	@Override
	public Object run(Object[] args) {
		GuestPwdShowClickListener.onClick_aroundBody0((GuestPwdShowClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
