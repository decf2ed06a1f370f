package com.huawei.hwmcommonui.ui.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * OnClickClosure
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array was filled in HCBaseFragment.onClick. The args passed to run are
        // ignored.
        // Index order is fragment, view, join point, matching the array built in onClick.
        HCBaseFragment.onClickBody((HCBaseFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
