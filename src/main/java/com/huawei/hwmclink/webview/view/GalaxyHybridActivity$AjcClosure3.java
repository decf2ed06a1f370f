/*
 * Around-closure that lets UiHook page-close advice run the real onDestroy body of
 * GalaxyHybridActivity.
 */
package com.huawei.hwmclink.webview.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure3 extends AroundClosure {
    public GalaxyHybridActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State order is activity then join point, matching how onDestroy packs it; the result is
        // always null.
        GalaxyHybridActivity.onDestroy_aroundBody2((GalaxyHybridActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
