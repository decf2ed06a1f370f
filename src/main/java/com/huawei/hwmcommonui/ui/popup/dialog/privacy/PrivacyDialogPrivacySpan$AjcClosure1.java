/*
 * Around-closure that UiHook runs to perform the privacy span's click: run unpacks the state array
 * built in PrivacyDialogPrivacySpan.onClick, ordered span, view, join point, and calls
 * onClickBody.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyDialogPrivacySpan$AjcClosure1
        extends AroundClosure {
    public PrivacyDialogPrivacySpan$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PrivacyDialogPrivacySpan.onClickBody((PrivacyDialogPrivacySpan) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
