/*
 * Click listener for the fail-tip icon of a text message. onClick builds an AspectJ join point and
 * hands a closure holding the listener, view and join point to UiHook's aroundJoinClickPoint, so
 * the body below is reached through that hook rather than called directly.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChatAdapterHelper$3
implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ChatAdapterHelper helper;

    static {
        ChatAdapterHelper$3.ajc$preClinit();
    }

    ChatAdapterHelper$3(ChatAdapterHelper chatAdapterHelper) {
        this.helper = chatAdapterHelper;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChatAdapterHelper.java", ChatAdapterHelper$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.adapter.ChatAdapterHelper$3", "android.view.View", "v", "", "void"), 192);
    }

    /**
     * Reads the item that loadContent tagged onto the icon. With no ChatItemModel tag, or no chat
     * listener on the helper, the click does nothing. Otherwise the helper's listener gets
     * onFailTipClick with the icon view and the item.
     */
    static final void onClick_aroundBody0(ChatAdapterHelper$3 listener, View view, JoinPoint joinPoint) {
        Object obj = view.getTag(R.id.hwmconf_chat_objKey);
        if (!(obj instanceof ChatItemModel)) {
            return;
        }
        ChatItemModel data = (ChatItemModel) obj;
        if (listener.helper.mChatAdapterListener != null) {
            listener.helper.mChatAdapterListener.onFailTipClick(view, data);
        }
    }

    @Override
    public void onClick(View view) {
        // onClick cannot declare checked exceptions, so anything thrown along the hook path goes
        // out through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] closureArgs = new Object[]{this, view, joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ChatAdapterHelper$3$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the original throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
