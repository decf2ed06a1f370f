/*
 * Around-closure handed to UiHook's page-open advice by HCBaseActivity.onCreate. Its run unpacks
 * the activity, the Bundle and the join point in that order, calls onCreate_aroundBody0 and
 * returns null.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure1 extends AroundClosure {
	public HCBaseActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object ajc$this = this.state[0];
		Bundle savedInstanceState = (Bundle) this.state[1];
		JoinPoint ajc$tjp = (JoinPoint) this.state[2];
		HCBaseActivity.onCreate_aroundBody0((HCBaseActivity) ajc$this, savedInstanceState, ajc$tjp);
		return null;
	}
}
