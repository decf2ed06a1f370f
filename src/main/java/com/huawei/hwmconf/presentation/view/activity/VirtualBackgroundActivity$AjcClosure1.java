/*
 * Wraps the activity's click body as an AspectJ around-closure: run unpacks the stored activity,
 * view and join point from state, calls onClick_aroundBody0 and returns null.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VirtualBackgroundActivity$AjcClosure1 extends AroundClosure { 
public VirtualBackgroundActivity$AjcClosure1(Object[] args) { 
super(args); 
} 

public Object run(Object[] args) { 
VirtualBackgroundActivity.onClick_aroundBody0((VirtualBackgroundActivity)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
return null; 
} 
}
