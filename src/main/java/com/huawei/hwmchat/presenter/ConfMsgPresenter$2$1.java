/*
 * Handles a click in the chat-settings popup by passing it through UiHook's around advice. The
 * advice proceeds through AjcClosure1 into onItemClicked_aroundBody0, which turns the clicked
 * item's type into a mute or unmute request on the owning presenter. The join-point description is
 * built once, when the class loads.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfMsgPresenter$2$1 implements PopupDialogItemCallBack {
    private static JoinPoint.StaticPart ajc$tjp_0;

    final /* synthetic */ ConfMsgPresenter$2 outer;

    ConfMsgPresenter$2$1(ConfMsgPresenter$2 outer) {
        this.outer = outer;
    }

    static final /* synthetic */ void onItemClicked_aroundBody0(ConfMsgPresenter$2$1 thisObj, PopWindowItem clickedItem, int position, JoinPoint thisJoinPoint) {
        // Only "ALLOW_CHAT" unmutes. Any other type requests mute, including "NOT_ALLOW_CHAT" and
        // an item built without a type.
        boolean isMute = !clickedItem.getPopWindowItemType().equals("ALLOW_CHAT");
        thisObj.outer.presenter.muteMessage(isMute);
    }

    static {
        ajc$preClinit();
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("ConfMsgPresenter.java", ConfMsgPresenter$2$1.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmchat.presenter.ConfMsgPresenter$2$1", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "clickedItem:position", "", "void"), 137);
    }

    @Override
    public void onItemClicked(PopWindowItem clickedItem, int position) {
        try {
            // The position is boxed because join-point arguments and closure state are Object
            // arrays.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, clickedItem, Conversions.intObject(position));
            UiHook hook = UiHook.aspectOf();
            // AjcClosure1.run reads these elements back in this order.
            Object[] args = new Object[]{this, clickedItem, Conversions.intObject(position), joinPoint};
            hook.aroundJoinClickPoint(new ConfMsgPresenter$2$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method is declared to return RuntimeException only so the caller can write throw
        // rethrow(...). This line always throws.
        throw (T) thrown;
    }
}
