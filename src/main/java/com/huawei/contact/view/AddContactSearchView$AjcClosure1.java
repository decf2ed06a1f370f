/*
 * Holds the click state array and, when the hook runs it, passes the stored search view, clicked
 * View and JoinPoint to AddContactSearchView.onClickAround.
 */
package com.huawei.contact.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddContactSearchView$AjcClosure1 extends AroundClosure {
    public AddContactSearchView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddContactSearchView.onClickAround((AddContactSearchView) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
