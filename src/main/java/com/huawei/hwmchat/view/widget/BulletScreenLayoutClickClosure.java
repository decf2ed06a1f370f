/*
 * Closure that the UI hook's around advice runs to carry out the layout's real click handling,
 * with the layout, the view and the join point stored in its state array.
 */
package com.huawei.hwmchat.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BulletScreenLayoutClickClosure extends AroundClosure {

    public BulletScreenLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state order is fixed by onClick: layout, view, join point.
        //原方法的实现
        BulletScreenLayout.handleClickAroundBody((BulletScreenLayout) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
