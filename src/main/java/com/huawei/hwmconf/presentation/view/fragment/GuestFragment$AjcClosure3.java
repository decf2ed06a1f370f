/*
 * Holds the fragment, the clicked AttendeeInfo and the JoinPoint in its state array; when the
 * UiHook around advice proceeds, run passes them to GuestFragment.onItemClickedAround and returns
 * null, ignoring its own args.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestFragment$AjcClosure3 extends AroundClosure {
   public GuestFragment$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      GuestFragment.onItemClickedAround((GuestFragment)this.state[0], (AttendeeInfo)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
