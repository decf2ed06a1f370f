package com.huawei.hwmconf.presentation.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that runs onClickTextMenuBody with state laid out as {presenter, itemId,
 * rightText, joinPoint}.
 */
public class ConfSettingPresenter$AjcClosure1 extends AroundClosure { public ConfSettingPresenter$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state;ConfSettingPresenter.onClickTextMenuBody((ConfSettingPresenter) state[0],Conversions.intValue(state[1]),(String) state[2],(JoinPoint) state[3]);return null; } }
