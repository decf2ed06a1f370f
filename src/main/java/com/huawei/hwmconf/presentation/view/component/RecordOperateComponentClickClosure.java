/*
 * Carries a RecordOperateComponent click into UiHook's around advice; run unpacks the component,
 * the clicked view and the join point, then calls onClickBody.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordOperateComponentClickClosure extends AroundClosure {
    public RecordOperateComponentClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        RecordOperateComponent.onClickBody((RecordOperateComponent) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
