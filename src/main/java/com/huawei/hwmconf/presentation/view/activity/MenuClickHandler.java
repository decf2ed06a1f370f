/*
 * Routes taps on the webinar participant screen's navigation menu. onClick builds an AspectJ join
 * point for itself. It packs itself, the view, the boxed menu id and that join point into a
 * MenuClickHandler$OnClickClosure and passes the closure to the UiHook click advice. The closure's
 * run then calls handleClick. handleClick sends the share and add ids to the activity's presenter,
 * and passes any other item tagged with an IConfMenu to the listener registered in ConfUI, along
 * with the current meeting info.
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

class MenuClickHandler implements NavigationMenu.MenuClickListener {
    /**
     * Built once in the static initializer; every onClick reuses it to make a fresh join point
     * carrying that call's view and menu id.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Read in handleClick for its presenter field, which the activity's destroy sets to null.
     */
    final WebinarParticipantActivity activity;

    static {
        initStaticParts();
    }

    // Describes onClick for the UiHook click aspect
    private static void initStaticParts() {
        Factory factory = new Factory("WebinarParticipantActivity.java", MenuClickHandler.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.activity.MenuClickHandler", "android.view.View:int",
                        "view:menuId", "", "void"), 89);
    }

    MenuClickHandler(WebinarParticipantActivity activity) {
        this.activity = activity;
    }

    static final void handleClick(MenuClickHandler handler, View view, int menuId, JoinPoint point) {
        // The presenter is null before setPresenter runs and after destroy, so clicks at those
        // times are ignored.
        if (handler.activity.mWebinarParticipantPresenter == null) {
            return;
        }
        if (menuId == WebinarParticipantActivity.MENU_SHARE_ID) {
            handler.activity.mWebinarParticipantPresenter.onClickShareBtn(view);
        } else if (menuId == WebinarParticipantActivity.MENU_ADD_ID) {
            handler.activity.mWebinarParticipantPresenter.onClickAddAttendeesBtn(view);
        } else {
            // Wraps the native SDK's current meeting info so the custom listener gets the
            // conference that is active at click time.
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null && view.getTag() != null && view.getTag() instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) view.getTag(), confInfo);
            }
            HCLog.w(WebinarParticipantActivity.TAG, "onMenuItemClick unknown menu id: " + menuId);
        }
    }

    @Override
    public void onClick(View view, int menuId) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view, Conversions.intObject(menuId));
            UiHook hook = UiHook.aspectOf();
            // Order matters: the closure's run reads state[0] through state[3] as handler, view,
            // boxed menu id and join point.
            Object[] closureState = {this, view, Conversions.intObject(menuId), point};
            // handleClick is reached through this closure's run, when the UiHook advice proceeds
            // with it.
            hook.aroundJoinClickPoint(new MenuClickHandler$OnClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged rather than wrapping it; rethrow's
            // RuntimeException return type only lets the call be written as a throw statement.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
