/*
 * AroundClosure wrapper through which the UI click hook runs the chat-reminder click body of
 * ConfSettingPresenter$5.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * run reads the state array set at construction and unboxes the position; its own args parameter
 * is not read.
 */
public class ConfSettingPresenter$5$AjcClosure1 extends AroundClosure { public ConfSettingPresenter$5$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { ConfSettingPresenter$5.onItemClicked_aroundBody0((ConfSettingPresenter$5) this.state[0],(PopWindowItem) this.state[1],Conversions.intValue(this.state[2]),(JoinPoint) this.state[3]);return null; } }
