package com.huawei.hwmclink.webview.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure3 extends AroundClosure {
    public GalaxyHybridActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        GalaxyHybridActivity.onDestroy_aroundBody2((GalaxyHybridActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
