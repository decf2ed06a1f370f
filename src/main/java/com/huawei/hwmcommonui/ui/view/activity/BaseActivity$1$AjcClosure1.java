/*
 * Around-closure that lets the UiHook click advice run the real back-click body of a BaseActivity
 * navigation callback. Its state holds the callback at index 0 and the join point at index 1.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$1$AjcClosure1 extends AroundClosure {
	public BaseActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object ajc$this = this.state[0];
		JoinPoint ajc$tjp = (JoinPoint) this.state[1];
		com.huawei.hwmcommonui.ui.view.activity.BaseActivity$1.onBackClick_aroundBody0((com.huawei.hwmcommonui.ui.view.activity.BaseActivity$1) ajc$this, ajc$tjp);
		return null;
	}
}
