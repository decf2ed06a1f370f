/*
 * Wraps the onClick state array so that UiHook's around advice can run AnnoToolBar.onClickBody
 * through run.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnnoToolBarOnClickClosure extends AroundClosure {

    public AnnoToolBarOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the array built in AnnoToolBar.onClick: toolbar, view, join
        // point.
        AnnoToolBar.onClickBody((AnnoToolBar) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
