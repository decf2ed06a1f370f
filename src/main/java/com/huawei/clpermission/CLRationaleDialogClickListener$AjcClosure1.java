/*
 * Closure handed to the UiHook around advice. Its state array holds the listener, dialog, boxed
 * button index and join point, and run unpacks them to call
 * CLRationaleDialogClickListener.onClick_aroundBody0, returning null.
 */
package com.huawei.clpermission;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CLRationaleDialogClickListener$AjcClosure1 extends AroundClosure {
    public CLRationaleDialogClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        CLRationaleDialogClickListener.onClick_aroundBody0((CLRationaleDialogClickListener)this.state[0], (DialogInterface)this.state[1], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
