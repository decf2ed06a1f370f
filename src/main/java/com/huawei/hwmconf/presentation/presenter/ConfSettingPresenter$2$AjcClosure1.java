/*
 * AroundClosure wrapper that lets the UI click hook run the record-permission click body of
 * ConfSettingPresenter$2.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * run reads the state array built at construction, not its args, and unboxes the position before
 * calling the body.
 */
public class ConfSettingPresenter$2$AjcClosure1 extends AroundClosure { public ConfSettingPresenter$2$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { ConfSettingPresenter$2.onItemClicked_aroundBody0((ConfSettingPresenter$2) this.state[0],(PopWindowItem) this.state[1],Conversions.intValue(this.state[2]),(JoinPoint) this.state[3]);return null; } }
