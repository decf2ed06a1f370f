/*
 * Handles a pick in the bottom sheet of who may join the meeting. As with the other sheet
 * callbacks, onItemClicked only wraps its arguments in ConfSettingPresenter$4$AjcClosure1 and
 * hands it to UiHook's click advice. The body turns the item id into a ConfAllowJoinUserType
 * through the presenter, asks the presenter to push it to the SDK, then records a UT click named
 * after the chosen scope.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfSettingPresenter$4 implements PopupWindowItemCallBack {

    private static JoinPoint.StaticPart joinPointStaticPart;

    final ConfSettingPresenter presenter;

    // join point used by the UI click hook around onItemClicked
    static {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$4.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$4",
                        "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position",
                        "", "void"), 473);
    }

    ConfSettingPresenter$4(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, popWindowItem,
                    Conversions.intObject(position));
            UiHook aspectOf = UiHook.aspectOf();
            // Array order matches the state indices read by
            // ConfSettingPresenter$4$AjcClosure1.run.
            Object[] args = new Object[]{this, popWindowItem, Conversions.intObject(position), joinPoint};
            aspectOf.aroundJoinClickPoint((new ConfSettingPresenter$4$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final void onItemClicked_aroundBody0(ConfSettingPresenter$4 callBack, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        // An id outside the three sheet ids yields the presenter's current scope, so the same
        // scope is sent again.
        ConfAllowJoinUserType selectedItem = callBack.presenter.getSelectedAllowJoinUserType(popWindowItem.getId());
        // The request is asynchronous; the menu text changes only in its success callback.
        callBack.presenter.setAllowJoinUserType(selectedItem);
        // Stays null for any type other than the three handled here, and the click is then
        // reported with a null menu id.
        String utMenuId = null;
        if (selectedItem == ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE) {
            utMenuId = "all_users";
        } else if (selectedItem == ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER) {
            utMenuId = "enterprise_users";
        } else if (selectedItem == ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER) {
            utMenuId = "invited_users";
        }

        // Sent straight after the request, before the SDK answers, so it counts the pick even if
        // the change later fails.
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting", utMenuId, null);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
