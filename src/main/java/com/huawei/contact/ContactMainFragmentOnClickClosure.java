/*
 * Holds the fragment, the clicked view and the join point as AroundClosure state, and when run
 * passes them to ContactMainFragment.handleClick, ignoring run's arguments and returning null.
 */
package com.huawei.contact;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * description: Generated ASPJ class and functions
 */
public class ContactMainFragmentOnClickClosure extends AroundClosure {
  public ContactMainFragmentOnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    ContactMainFragment.handleClick((ContactMainFragment)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
    return null;
  }
}
