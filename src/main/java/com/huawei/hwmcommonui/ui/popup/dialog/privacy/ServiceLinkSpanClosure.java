package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceLinkSpanClosure extends AroundClosure {
    public ServiceLinkSpanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order (span, view, join point) must match the array built in onClick, or these
        // casts fail.
        ServiceLinkSpan.openServicePage((ServiceLinkSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
