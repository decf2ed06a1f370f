/*
 * AroundClosure wrapper through which the UI click hook runs
 * ConfSettingPresenter.onClickTextMenuBody.
 */
package com.huawei.hwmconf.presentation.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * state holds presenter, boxed item id, right text and join point; the id is unboxed before the
 * call.
 */
public class ConfSettingPresenter$AjcClosure1 extends AroundClosure { public ConfSettingPresenter$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { ConfSettingPresenter.onClickTextMenuBody((ConfSettingPresenter) this.state[0],Conversions.intValue(this.state[1]),(String) this.state[2],(JoinPoint) this.state[3]);return null; } }
