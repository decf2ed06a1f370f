package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure that unpacks the stored click state, including the boxed position, into
 * PrivacyDialogRejectCallback.onClickBody.
 */
public class PrivacyDialogRejectCallback$AjcClosure1
        extends AroundClosure {
    public PrivacyDialogRejectCallback$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] argsArray = this.state;
        // The position was boxed with Conversions.intObject, so it must be unboxed with
        // Conversions.intValue at index 3.
        PrivacyDialogRejectCallback.onClickBody((PrivacyDialogRejectCallback) argsArray[0], (Dialog) argsArray[1], (Button) argsArray[2], Conversions.intValue(argsArray[3]), (JoinPoint) argsArray[4]);
        return null;
    }
}
