package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyLinkSpanClosure extends AroundClosure {
    public PrivacyLinkSpanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order (span, view, join point) must match the array built in onClick, or these
        // casts fail.
        Object[] state = this.state;
        PrivacyLinkSpan.openPrivacyPage((PrivacyLinkSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
