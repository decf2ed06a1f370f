package com.huawei.hwmchat.presenter;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the copy body with the state the aspect holds: listener, parent, view, position, id and
 * join point, in that order.
 */
public class CopyItemClickListener$AjcClosure1 extends AroundClosure {
    public CopyItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CopyItemClickListener.onItemClick_aroundBody0((CopyItemClickListener) state[0], (AdapterView) state[1],
            (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
