/*
 * AspectJ around-closure for the message-body click listener: run unpacks the listener, clicked
 * view and join point from its state and calls the empty click body.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatAdapterHelper$1$AjcClosure1 extends AroundClosure {
    public ChatAdapterHelper$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatAdapterHelper$1.onClick_aroundBody0((ChatAdapterHelper$1)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
