/*
 * AspectJ around-closure handed to the click aspect: when run, it ignores its argument and unpacks
 * the listener, clicked item and join point captured in state to run the item-click body.
 */
package com.huawei.contact;

import com.huawei.contact.model.ContactSearchResultModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactSearchActivity$2$AjcClosure1 extends AroundClosure {
  public ContactSearchActivity$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ContactSearchActivity$2.onItemClicked_aroundBody0((ContactSearchActivity$2) this.state[0],     (ContactSearchResultModel) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
