package com.huawei.contact.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the department-row click body when the throttle advice proceeds.
 */
public class DeptItemClickListenerAjcClosure1 extends AroundClosure {
	public DeptItemClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DeptItemClickListener.performClick(((DeptItemClickListener) state[0]), (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
