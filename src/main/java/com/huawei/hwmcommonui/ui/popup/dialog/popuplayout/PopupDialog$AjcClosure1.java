/*
 * Adapts PopupDialog's item-click handling to AspectJ around advice: the args array becomes the
 * closure's state, and run unpacks it in the order dialog, item, boxed index, join point to call
 * handleItemClicked.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PopupDialog$AjcClosure1 extends AroundClosure {
    public PopupDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PopupDialog.handleItemClicked((PopupDialog) this.state[0], (PopWindowItem) this.state[1], Conversions.intValue(this.state[2]),
                (JoinPoint) this.state[3]);
        return null;
    }
}
