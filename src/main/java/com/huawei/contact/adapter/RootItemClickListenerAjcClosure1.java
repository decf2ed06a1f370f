/*
 * Closure handed to the throttle aspect for RootItemClickListener; run calls performClick with the
 * stored listener, view and join point.
 */
package com.huawei.contact.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RootItemClickListenerAjcClosure1 extends AroundClosure {
	public RootItemClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		RootItemClickListener.performClick(((RootItemClickListener) this.state[0]), (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
