/*
 * Closure that the UI hook aspect runs to carry out a TimePicker click. Its state array holds the
 * picker, the clicked view and the join point, in that order, as TimePicker.onClick builds it.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] paramVarArgs){
        TimePicker.onClickBody((TimePicker) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
