package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The UiHook aspect runs this closure to carry on with the click. state holds the dialog, the
 * clicked view and the join point, in that order.
 */
public class PickerWithTextDialogOnClickClosure extends AroundClosure {
    public PickerWithTextDialogOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickerWithTextDialog.handleOnClick((PickerWithTextDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
