/*
 * Around-closure that carries a BaseActivity, its saved-state Bundle and a join point. When the
 * wrapping advice proceeds, run passes them to the activity's onCreate body.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivity$AjcClosure1 extends AroundClosure {
	public BaseActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object ajc$this = this.state[0];
		// The Bundle is null on a fresh launch and is passed on unchanged.
		Bundle savedInstanceState = (Bundle) this.state[1];
		JoinPoint ajc$tjp = (JoinPoint) this.state[2];
		com.huawei.hwmcommonui.ui.view.activity.BaseActivity.onCreate_aroundBody0((com.huawei.hwmcommonui.ui.view.activity.BaseActivity) ajc$this, savedInstanceState, ajc$tjp);
		return null;
	}
}
