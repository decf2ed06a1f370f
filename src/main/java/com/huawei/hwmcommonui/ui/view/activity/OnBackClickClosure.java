package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * OnBackClickClosure
 */
public class OnBackClickClosure extends AroundClosure {
    public OnBackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array was filled in HCBaseFragment.onBackClick. The args passed to run are
        // ignored.
        // Index order is fragment, join point, matching the array built in onBackClick.
        HCBaseFragment.onBackClickBody((HCBaseFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
