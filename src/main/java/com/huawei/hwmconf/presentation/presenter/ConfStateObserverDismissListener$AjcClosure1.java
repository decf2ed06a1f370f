/*
 * An AspectJ around-closure that replays a dialog button click. Its state array holds the
 * listener, dialog, button, boxed index and join point, and run unpacks them in that order into
 * dismissDialog.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfStateObserverDismissListener$AjcClosure1 extends AroundClosure {
    public ConfStateObserverDismissListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ConfStateObserverDismissListener.dismissDialog((ConfStateObserverDismissListener) this.state[0], (Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
