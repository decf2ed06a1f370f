/*
 * Holds the fragment, the clicked View and the JoinPoint in its state array; when the UiHook
 * around advice proceeds, run passes them to GuestFragment.onClickAround and returns null.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestFragment$AjcClosure1 extends AroundClosure {
   public GuestFragment$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      GuestFragment.onClickAround((GuestFragment)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
