package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs ConfUI$11's original click body from the state array packed by
 * onClick.
 */
public class ConfUI$11$AjcClosure1 extends AroundClosure { public ConfUI$11$AjcClosure1(Object[] args) { super(args); }

    @Override
public Object run(Object[] _pjp) { Object[] _state = this.state; ConfUI$11.onClickAroundBody0((ConfUI$11)_state[0], (Dialog)_state[1], (Button)_state[2], Conversions.intValue(_state[3]), (JoinPoint)_state[4]); return null; } }
