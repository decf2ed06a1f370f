package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that replays the stored click state into
 * PrivacyDialogServiceSpan.onClickBody.
 */
public class PrivacyDialogServiceSpan$AjcClosure1
        extends AroundClosure {
    public PrivacyDialogServiceSpan$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is span, widget, join point, matching the array built in
        // PrivacyDialogServiceSpan.onClick.
        Object[] argsArray = this.state;
        PrivacyDialogServiceSpan.onClickBody((PrivacyDialogServiceSpan) argsArray[0], (View) argsArray[1], (JoinPoint) argsArray[2]);
        return null;
    }
}
