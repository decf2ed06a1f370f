/*
 * Carries the state of one navigation menu click into the UiHook around-advice: run unpacks the
 * handler, view, boxed menu id and join point from the state array and calls
 * MenuClickHandler.handleClick, returning null.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MenuClickHandler$OnClickClosure extends AroundClosure
{
	public MenuClickHandler$OnClickClosure(Object[] closureState) { super(closureState); }

	@Override
	public Object run(Object[] args)
	{
		MenuClickHandler.handleClick((MenuClickHandler) this.state[0], (View)this.state[1], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);return null;
	}
}
