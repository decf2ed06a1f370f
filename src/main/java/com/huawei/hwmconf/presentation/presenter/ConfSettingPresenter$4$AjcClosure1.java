package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for ConfSettingPresenter$4.onItemClicked. Its state order must match the args
 * array built there.
 */
public class ConfSettingPresenter$4$AjcClosure1 extends AroundClosure { public ConfSettingPresenter$4$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state;ConfSettingPresenter$4.onItemClicked_aroundBody0((ConfSettingPresenter$4) state[0],(PopWindowItem) state[1],Conversions.intValue(state[2]),(JoinPoint) state[3]);return null; } }
