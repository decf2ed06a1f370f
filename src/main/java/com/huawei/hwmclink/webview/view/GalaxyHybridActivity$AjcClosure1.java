package com.huawei.hwmclink.webview.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure1 extends AroundClosure {
    public GalaxyHybridActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        GalaxyHybridActivity.onCreate_aroundBody0((GalaxyHybridActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
