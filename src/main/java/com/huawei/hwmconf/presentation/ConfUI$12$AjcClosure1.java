/*
 * Carries one ConfUI$12 click's arguments in an AspectJ AroundClosure so that UiHook can later run
 * the real click body.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfUI$12$AjcClosure1 extends AroundClosure { public ConfUI$12$AjcClosure1(Object[] args) { super(args); }

    /**
     * Reads the state array in the order onClick packs it; the _pjp argument is ignored.
     */
    @Override
public Object run(Object[] _pjp) { ConfUI$12.onClickAroundBody0((ConfUI$12)this.state[0], (Dialog)this.state[1], (Button)this.state[2], Conversions.intValue(this.state[3]), (JoinPoint)this.state[4]); return null; } }
