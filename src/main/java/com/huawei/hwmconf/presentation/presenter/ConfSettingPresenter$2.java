/*
 * Handles a pick in the record-permission bottom sheet that switchRecordPermissionChange opens.
 * onItemClicked does no work itself: it builds an AspectJ join point, wraps its arguments in
 * ConfSettingPresenter$2$AjcClosure1 and passes that to UiHook's aroundJoinClickPoint. When the
 * closure runs, onItemClicked_aroundBody0 forwards the item and the captured view, width and
 * context to the presenter's handleRecordPermissionItemClicked.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Context;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfSettingPresenter$2 implements PopupWindowItemCallBack {

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * The four fields are captured when the sheet is shown and read only when an item is picked.
     */
    final ConfSettingPresenter presenter;
    final TextView selectView;
    final int maxWidth;
    final Context context;

    // join point used by the UI click hook around onItemClicked
    static {
        // Built once at class load; every click reuses this static part.
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$2.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$2",
                        "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position",
                        "", "void"), 328);
    }

    ConfSettingPresenter$2(ConfSettingPresenter presenter, TextView selectView, int maxWidth, Context context) {
        this.presenter = presenter;
        this.selectView = selectView;
        this.maxWidth = maxWidth;
        this.context = context;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, popWindowItem,
                    Conversions.intObject(position));
            UiHook aspectOf = UiHook.aspectOf();
            // The order must match the state indices ConfSettingPresenter$2$AjcClosure1.run reads:
            // callback, item, boxed position, join point.
            Object[] args = new Object[]{this, popWindowItem, Conversions.intObject(position), joinPoint};
            aspectOf.aroundJoinClickPoint((new ConfSettingPresenter$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any checked throwable from the hook leave onItemClicked, which declares none.
            throw rethrow(throwable);
        }
    }


    static final void onItemClicked_aroundBody0(ConfSettingPresenter$2 callBack, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        // Position and join point are not needed; the item's type alone picks the record mode.
        callBack.presenter.handleRecordPermissionItemClicked(popWindowItem, callBack.selectView, callBack.maxWidth, callBack.context);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
