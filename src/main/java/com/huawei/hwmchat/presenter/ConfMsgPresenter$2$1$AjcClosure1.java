/*
 * Lets the UiHook around advice run the real click handling: run unpacks the stored state and
 * calls the item-click body of ConfMsgPresenter$2$1.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfMsgPresenter$2$1$AjcClosure1 extends AroundClosure {
    public ConfMsgPresenter$2$1$AjcClosure1(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the args array built in onItemClicked: handler, item, boxed
        // position, join point. The body returns void, so run returns null.
        ConfMsgPresenter$2$1.onItemClicked_aroundBody0((ConfMsgPresenter$2$1) this.state[0], (PopWindowItem) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
