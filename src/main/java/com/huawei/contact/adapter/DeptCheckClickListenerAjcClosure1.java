/*
 * Closure handed to the click aspect for DeptCheckClickListener; run ignores its argument and
 * calls performClick with the stored listener, view and join point.
 */
package com.huawei.contact.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeptCheckClickListenerAjcClosure1 extends AroundClosure {
	public DeptCheckClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		DeptCheckClickListener.performClick(((DeptCheckClickListener) this.state[0]), (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
