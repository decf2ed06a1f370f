/*
 * Closure handed to the click aspect for RootItemClickListener; run calls performThrottledClick,
 * which adds the throttle layer.
 */
package com.huawei.contact.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RootItemClickListenerAjcClosure3 extends AroundClosure {
	public RootItemClickListenerAjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		RootItemClickListener.performThrottledClick(((RootItemClickListener) this.state[0]), (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
