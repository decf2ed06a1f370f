/*
 * Around-closure for AudienceFragment clicks. Its run method ignores its arguments and passes the
 * fragment, view and join point that onClick stored, in that array order, to the static click
 * body.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudienceFragment$AjcClosure1 extends AroundClosure {
    public AudienceFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudienceFragment.onClick_aroundBody0((AudienceFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
