/*
 * Copies a chat message's text to the clipboard when the Copy entry of its long-press popup is
 * clicked, then hides the popup. Each click is wrapped in a JoinPoint and handed to UiHook's
 * around handler, together with a CopyItemClickListener$AjcClosure1 that carries the click's
 * arguments. The copy itself lives in onItemClick_aroundBody0, which the closure's run method
 * calls.
 */
package com.huawei.hwmchat.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CopyItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Built once when the class loads and reused for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ChatPresenter presenter;
    final ChatItemModel chatItemModel;

    static {
        ajc$preClinit();
    }

    CopyItemClickListener(ChatPresenter presenter, ChatItemModel chatItemModel) {
        this.presenter = presenter;
        this.chatItemModel = chatItemModel;
    }

    /**
     * Describes the intercepted method as a method-execution of onItemClick, with its four
     * parameter types and names; makeJP in onItemClick uses this description.
     */
    private static void ajc$preClinit() {
        Factory factory =
            new Factory("ChatPresenter.java", CopyItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClick",
                "com.huawei.hwmchat.presenter.ChatPresenter$6",
                "android.widget.AdapterView:android.view.View:int:long",
                "parent:view:position:id", "", "void"), 194);
    }

    /**
     * Reads the message content, which must be non-null, and copies its text through
     * ClipboardUtil. It then closes the presenter's popup if the presenter's view is still set.
     */
    static final void onItemClick_aroundBody0(CopyItemClickListener copyItemClickListener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        String content = copyItemClickListener.chatItemModel.getContent().toString();
        ClipboardUtil.doCopy(content, Utils.getApp());
        if (copyItemClickListener.presenter.mChatView != null) {
            copyItemClickListener.presenter.mChatView.hidePopupWindow();
        }
    }

    // 点击经UiHook切面处理后再执行复制
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            UiHook hook = UiHook.aspectOf();
            // The element order must match the indexes that the closure's run method reads:
            // listener, parent, view, position, id, join point.
            Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            hook.aroundJoinClickPoint(new CopyItemClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged. The unchecked cast to T is erased, so checked exceptions
     * pass through without wrapping, and the RuntimeException return type lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
