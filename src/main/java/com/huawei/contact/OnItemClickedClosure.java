/*
 * Holds the activity and join point given at construction, so that when the around hook proceeds,
 * run calls AddContactActivity.onItemClickedBody with them.
 */
package com.huawei.contact;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnItemClickedClosure extends AroundClosure {
    public OnItemClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddContactActivity.onItemClickedBody((AddContactActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
