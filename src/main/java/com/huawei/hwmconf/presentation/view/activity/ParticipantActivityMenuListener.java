/*
 * Handles clicks on the participant page's navigation menu. onClick packages each click as an
 * AspectJ join point and a closure and hands them to UiHook's around advice. When that advice
 * proceeds, the closure calls handleClick, which sends share and add clicks to the presenter and
 * any other item to the registered custom-menu listener. The static join point descriptor is built
 * once in the static initializer and reused for every click.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ParticipantActivityMenuListener implements NavigationMenu.MenuClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("ParticipantActivity.java", ParticipantActivityMenuListener.class);
        // Describes the instance method onClick(View view, int menuId) returning void; the join
        // point of each click is built on top of this one shared descriptor.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.activity.ParticipantActivityMenuListener",
                        "android.view.View:int", "view:menuId", "", "void"), 88);
    }

    ParticipantActivityMenuListener(ParticipantActivity activity) {
        this.activity = activity;
    }

    final ParticipantActivity activity;

    /**
     * Returns at once when the presenter is gone, as it is after destroy. A custom item reaches
     * ConfUI's listener only when a listener is registered and the clicked view's tag is an
     * IConfMenu. The listener also gets a ConfInfo built from the current meeting info.
     */
    static void handleClick(ParticipantActivityMenuListener listener, View v, int menuId, JoinPoint point) {
        ParticipantActivity activity = listener.activity;
        if (activity.mParticipantPresenter == null) {
            return;
        }
        if (ParticipantActivity.MENU_SHARE_ID == menuId) {
            activity.mParticipantPresenter.onClickShareBtn(v);
        } else if (ParticipantActivity.MENU_ADD_ID == menuId) {
            activity.mParticipantPresenter.onClickAddAttendeesBtn(v);
        }  else {
            // custom menu item
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null && v.getTag() != null && v.getTag() instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) v.getTag(), confInfo);
            }
            HCLog.w(ParticipantActivity.TAG, "onMenuItemClick unknown menu id: " + menuId);
        }
    }

    // the click is routed through the UI hook aspect, which then runs handleClick
    @Override
    public void onClick(View v, int menuId) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v, Conversions.intObject(menuId));
            UiHook hook = UiHook.aspectOf();
            // The order must match the indices the closure reads: listener, view, boxed menu id,
            // join point.
            Object[] state = {this, v, Conversions.intObject(menuId), point};
            hook.aroundJoinClickPoint(
                    new ParticipantActivityMenuListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the type variable T is unchecked, so any Throwable, checked or not, is thrown
     * unchanged without wrapping. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
