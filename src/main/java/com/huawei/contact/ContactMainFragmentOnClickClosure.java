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
    // The fields in state are fragment, view and join point, in the order
    // ContactMainFragment.onClick builds them.
    Object[] state = (Object[]) this.state;
    ContactMainFragment.handleClick((ContactMainFragment)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
