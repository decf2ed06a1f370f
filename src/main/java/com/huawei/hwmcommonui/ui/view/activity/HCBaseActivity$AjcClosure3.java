/*
 * Around-closure for HCBaseActivity.onDestroy. Its run passes state slots 0 and 1 to
 * onDestroy_aroundBody2, which logs and then runs the superclass onDestroy.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure3 extends AroundClosure {
	public HCBaseActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object ajc$this = this.state[0];
		JoinPoint ajc$tjp = (JoinPoint) this.state[1];
		HCBaseActivity.onDestroy_aroundBody2((HCBaseActivity) ajc$this, ajc$tjp);
		return null;
	}
}
