/*
 * AroundClosure wrapper through which the UI click hook runs the allow-join click body of
 * ConfSettingPresenter$4.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * run ignores its args parameter; the position is unboxed from state before the body is called.
 */
public class ConfSettingPresenter$4$AjcClosure1 extends AroundClosure { public ConfSettingPresenter$4$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { ConfSettingPresenter$4.onItemClicked_aroundBody0((ConfSettingPresenter$4) this.state[0],(PopWindowItem) this.state[1],Conversions.intValue(this.state[2]),(JoinPoint) this.state[3]);return null; } }
