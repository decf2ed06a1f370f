package com.huawei.clpermission;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure that unpacks the argument array in the order built in onClick: listener, dialog, boxed
 * which, join point.
 */
public class CLRationaleDialogClickListener$AjcClosure1 extends AroundClosure {
    public CLRationaleDialogClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CLRationaleDialogClickListener.onClick_aroundBody0((CLRationaleDialogClickListener)state[0], (DialogInterface)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
