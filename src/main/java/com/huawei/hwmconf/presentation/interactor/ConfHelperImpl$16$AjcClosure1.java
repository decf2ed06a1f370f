/*
 * Closure that UiHook's around advice calls to run the leave-conference click body; run unpacks
 * the state array built in ConfHelperImpl$16.onClick and passes it to onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfHelperImpl$16$AjcClosure1 extends AroundClosure {
    public ConfHelperImpl$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The order of the state array must match the array built in onClick: listener, dialog,
        // button, boxed index, join point.
        ConfHelperImpl$16.onClick_aroundBody0((ConfHelperImpl$16) this.state[0], (Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
