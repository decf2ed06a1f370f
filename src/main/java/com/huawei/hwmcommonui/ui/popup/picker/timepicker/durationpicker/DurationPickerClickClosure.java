/*
 * Carries the picker, view and join point packed by DurationPicker.onClick, and when run passes
 * them in that order to DurationPicker.handleClick.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DurationPickerClickClosure extends AroundClosure {
    public DurationPickerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args given to run are ignored, and null is always returned.
        DurationPicker.handleClick((DurationPicker) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
