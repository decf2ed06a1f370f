/*
 * Wraps the body of GalaxyHybridActivity.onCreate in an AspectJ around-closure so UiHook page-open
 * advice can run it.
 */
package com.huawei.hwmclink.webview.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure1 extends AroundClosure {
    public GalaxyHybridActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State holds the activity, the saved bundle and the join point, in the order onCreate
        // packs them.
        GalaxyHybridActivity.onCreate_aroundBody0((GalaxyHybridActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
