/*
 * Stores the chat view, the clicked view and the join point as state, and run passes those three
 * to ChatInputAndSendView.handleClick and returns null.
 */
package com.huawei.hwmchat.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAroundClosure extends AroundClosure {
    public ClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatInputAndSendView.handleClick((ChatInputAndSendView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
