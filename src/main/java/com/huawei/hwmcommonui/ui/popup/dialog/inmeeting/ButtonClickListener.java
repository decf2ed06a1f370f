/*
 * Handles clicks on buttons added by InMeetingTopDialog.addAction by routing them through the
 * UiHook click advice. onClick builds an AspectJ join point from the static part prepared in the
 * class initializer, wraps the listener, view and join point in a ButtonClickClosure and hands
 * that to UiHook. The click body in onClickAroundBody runs when the closure is run.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.inmeeting;

class ButtonClickListener implements android.view.View.OnClickListener {
  final com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.InMeetingTopDialog dialog;

  final com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick listener;

  final android.widget.Button button;

  static {
    com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickListener.preClinit();
  }

  ButtonClickListener(com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.InMeetingTopDialog dialog, com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick listener, android.widget.Button button) {
    this.dialog = dialog;
    this.listener = listener;
    this.button = button;
  }

  static final void onClickAroundBody(com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickListener target, android.view.View v, org.aspectj.lang.JoinPoint joinPoint) {
    // The index passed is the button's current position in the dialog's buttons list, so the first
    // added button reports 0 and the second 1; once removeAllButtons has cleared the list, indexOf
    // returns -1.
    if ((target.listener) != null) {
      (target.listener).onClick(target.dialog, target.button, (target.dialog.buttons.indexOf(target.button)));
    }else {
      // Without a listener, a click just closes the dialog.
      target.dialog.dismiss();
    }
  }

  private static void preClinit() {
    // Runs once from the static block, before any click, so clickJoinPoint is already set when
    // onClick first builds a join point.
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("InMeetingTopDialog.java", com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.InMeetingTopDialog$1", "android.view.View", "v", "", "void"), 135);
  }

  private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;

  @Override
  public void onClick(android.view.View v) {
      try {
      com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickListener target = this;
      org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, target, target, v);
      com.huawei.hwmfoundation.hook.uihook.UiHook uiHook = com.huawei.hwmfoundation.hook.uihook.UiHook.aspectOf();
      Object[] bindings = new Object[] { target, v, joinPoint };
      uiHook.aroundJoinClickPoint(new com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.ButtonClickClosure(bindings).linkClosureAndJoinPoint(69648));
      }catch (Throwable e) {
      // Checked and unchecked throwables from the hook or the listener pass out unchanged instead
      // of being wrapped.
      throw rethrow(e);
      }
  }

  // Rethrows any throwable without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
