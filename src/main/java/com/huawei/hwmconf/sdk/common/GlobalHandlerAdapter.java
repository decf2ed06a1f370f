/*
 * Bundles an IViewDataObserver with an integer key and optional payload; when not supplied, the
 * key stays -1 and the payload stays null.
 */
package com.huawei.hwmconf.sdk.common;

public class GlobalHandlerAdapter {
    public IViewDataObserver dataObserver;
    public int indKey = -1;
    public Object obj = null;

    public GlobalHandlerAdapter(IViewDataObserver dataObser, int key) {
        dataObserver = dataObser;
        indKey = key;
    }

    public GlobalHandlerAdapter(IViewDataObserver dataObser, int key, Object obje) {
        dataObserver = dataObser;
        indKey = key;
        obj = obje;
    }
}
