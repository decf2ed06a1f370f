/*
 * Carries the listener, clicked view and join point from ButtonClickListener.onClick so the UiHook
 * around advice can run the click body through onClickAroundBody.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.inmeeting;

public class ButtonClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public ButtonClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickListener.onClickAroundBody((com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickListener) this.state[0], (android.view.View) this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
    return null;
  }
}
