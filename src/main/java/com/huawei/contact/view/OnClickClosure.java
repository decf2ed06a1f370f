/*
 * Closure whose state holds the layout, the clicked view and the join point; run ignores its
 * arguments and calls handleOnClick with that state in that order, returning null.
 */
package com.huawei.contact.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddContactGridViewLayout.handleOnClick((AddContactGridViewLayout) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
