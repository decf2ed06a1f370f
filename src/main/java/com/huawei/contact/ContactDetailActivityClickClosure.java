/*
 * Replays a wrapped click: run unpacks the activity, view and join point, in the order onClick
 * packed them, into ContactDetailActivity.handleOnClick.
 */
package com.huawei.contact;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactDetailActivityClickClosure extends AroundClosure {
    public ContactDetailActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ContactDetailActivity.handleOnClick((ContactDetailActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
