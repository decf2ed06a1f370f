/*
 * Around-closure whose run calls BaseActivity's onDestroy body. It reads the activity from state
 * slot 0 and the join point from slot 1, and ignores the args given to run.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure3 extends AroundClosure {
	public BaseActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object ajc$this = this.state[0];
		JoinPoint ajc$tjp = (JoinPoint) this.state[1];
		com.huawei.hwmcommonui.ui.view.activity.BaseActivity.onDestroy_aroundBody2((com.huawei.hwmcommonui.ui.view.activity.BaseActivity) ajc$this, ajc$tjp);
		return null;
	}
}
