/*
 * Handles a pick in the chat message reminder bottom sheet. onItemClicked passes its arguments
 * through ConfSettingPresenter$5$AjcClosure1 to UiHook's click advice. When the closure runs, the
 * body stores the picked position in preferences, maps it to a ChatMessageRemindType via the
 * presenter and updates the menu's right-hand text.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfSettingPresenter$5 implements PopupWindowItemCallBack {

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Presenter whose view shows the sheet; it supplies both the type mapping and the text update.
     */
    final ConfSettingPresenter presenter;

    // join point used by the UI click hook around onItemClicked
    static {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$5.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$5",
                        "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:i",
                        "", "void"), 499);
    }

    ConfSettingPresenter$5(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, popWindowItem,
                    Conversions.intObject(position));
            UiHook aspectOf = UiHook.aspectOf();
            // Must keep the order ConfSettingPresenter$5$AjcClosure1.run expects: callback, item,
            // boxed position, join point.
            Object[] args = new Object[]{this, popWindowItem, Conversions.intObject(position), joinPoint};
            aspectOf.aroundJoinClickPoint((new ConfSettingPresenter$5$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    static final void onItemClicked_aroundBody0(ConfSettingPresenter$5 callBack, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        // The raw position is saved, not the item id, and it is saved before mapping, so the
        // preference holds it even when it matches no type.
        PreferenceUtils.save("mjet_preferences", "chat_message_remind", position, Utils.getApp());
        // getSelectMessageRemindType compares position with the type ids; any unmatched value
        // gives NOT_REMIND, whose label setTextMenuRightText then shows.
        ChatMessageRemindType selectedType = callBack.presenter.getSelectMessageRemindType(position);
        callBack.presenter.setTextMenuRightText(selectedType);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
