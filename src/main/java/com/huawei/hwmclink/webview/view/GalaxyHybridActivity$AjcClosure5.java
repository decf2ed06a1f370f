/*
 * Around-closure that lets UiHook click advice run the real onBackClick body of
 * GalaxyHybridActivity.
 */
package com.huawei.hwmclink.webview.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure5 extends AroundClosure {
    public GalaxyHybridActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State order is activity then join point, matching how onBackClick packs it; the result
        // is always null.
        GalaxyHybridActivity.onBackClick_aroundBody4((GalaxyHybridActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
