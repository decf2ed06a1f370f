/*
 * Around-closure for HCBaseActivity.onClick. Its run casts state slot 1 to the clicked View and
 * calls onClick_aroundBody4, which only writes an info log.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure5 extends AroundClosure {
	public HCBaseActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object ajc$this = this.state[0];
		View v = (View) this.state[1];
		JoinPoint ajc$tjp = (JoinPoint) this.state[2];
		HCBaseActivity.onClick_aroundBody4((HCBaseActivity) ajc$this, v, ajc$tjp);
		return null;
	}
}
