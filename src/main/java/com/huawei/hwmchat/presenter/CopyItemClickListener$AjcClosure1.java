/*
 * Carries the six saved arguments of a copy click so an around handler can run the click body
 * later. Its run method unpacks state in the order onItemClick packed it, unboxes position and id
 * through Conversions, and calls onItemClick_aroundBody0.
 */
package com.huawei.hwmchat.presenter;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CopyItemClickListener$AjcClosure1 extends AroundClosure {
    public CopyItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CopyItemClickListener.onItemClick_aroundBody0((CopyItemClickListener) this.state[0], (AdapterView) this.state[1],
            (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
