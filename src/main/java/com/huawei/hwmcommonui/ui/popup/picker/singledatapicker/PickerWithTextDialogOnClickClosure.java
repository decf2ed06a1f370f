/*
 * Carries a PickerWithTextDialog click into UiHook's around-advice: the state array holds the
 * dialog, the clicked view and the join point, which run passes to handleOnClick.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickerWithTextDialogOnClickClosure extends AroundClosure {
    public PickerWithTextDialogOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PickerWithTextDialog.handleOnClick((PickerWithTextDialog) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
