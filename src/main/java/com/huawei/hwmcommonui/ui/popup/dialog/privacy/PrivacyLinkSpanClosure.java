/*
 * Adapts a PrivacyLinkSpan tap to AspectJ's around-closure form: when the UiHook advice runs it,
 * run unpacks the span, view and join point stored in state and opens the privacy page.
 */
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
        PrivacyLinkSpan.openPrivacyPage((PrivacyLinkSpan) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
