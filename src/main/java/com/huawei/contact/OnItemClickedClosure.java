package com.huawei.contact;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure state holds the activity at index 0 and the join point at index 1, in the order
 * onItemClicked builds the array.
 */
public class OnItemClickedClosure extends AroundClosure {
    public OnItemClickedClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        AddContactActivity.onItemClickedBody((AddContactActivity) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
