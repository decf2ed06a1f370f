/*
 * Around-closure that UiHook runs to perform the reject click: run reads the state array built in
 * PrivacyDialogRejectCallback.onClick, ordered callback, dialog, button, boxed position, join
 * point, and calls onClickBody.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PrivacyDialogRejectCallback$AjcClosure1
        extends AroundClosure {
    public PrivacyDialogRejectCallback$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The position is stored boxed, so Conversions.intValue turns it back into an int.
        PrivacyDialogRejectCallback.onClickBody((PrivacyDialogRejectCallback) this.state[0], (Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
