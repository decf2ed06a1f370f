/*
 * Closure handed to the throttle aspect for DeptItemClickListener; run calls performClick with the
 * stored listener, view and join point.
 */
package com.huawei.contact.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeptItemClickListenerAjcClosure1 extends AroundClosure {
	public DeptItemClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DeptItemClickListener.performClick(((DeptItemClickListener) this.state[0]), (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
