/*
 * Click listener set on every text message's body area, and its body does nothing. onClick builds
 * an AspectJ join point, packs the listener, view and join point into a closure and hands it to
 * UiHook's aroundJoinClickPoint, so the body is reached through that hook rather than called
 * directly.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChatAdapterHelper$1
implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ChatAdapterHelper helper;

    static {
        // The static join-point part is built once when the class loads and shared by every click,
        // so each onClick only makes the per-call join point.
        ChatAdapterHelper$1.ajc$preClinit();
    }

    ChatAdapterHelper$1(ChatAdapterHelper chatAdapterHelper) {
        this.helper = chatAdapterHelper;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChatAdapterHelper.java", ChatAdapterHelper$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.adapter.ChatAdapterHelper$1", "android.view.View", "v", "", "void"), 124);
    }

    // The click on the message body itself triggers no action.
    static final void onClick_aroundBody0(ChatAdapterHelper$1 listener, View view, JoinPoint joinPoint) {
    }

    @Override
    public void onClick(View view) {
        // onClick cannot declare checked exceptions, so anything thrown along the hook path goes
        // out through sneakyThrow instead of being caught or wrapped.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] closureArgs = new Object[]{this, view, joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ChatAdapterHelper$1$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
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
