/*
 * Clickable span over the service-agreement keyword in PrivacyDialog's second message. onClick
 * wraps the tap in an AspectJ join point and closure for UiHook. When the closure runs,
 * onClickBody opens the in-app agreement page for the dialog's serviceUrl, using the same route as
 * the privacy span with a different URL and title.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击服务协议
 */
class PrivacyDialogServiceSpan extends ClickableSpan {

    /**
     * Method-execution join point for onClick, created once in the static block and shared by all
     * taps.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    final PrivacyDialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PrivacyDialog.java", PrivacyDialogServiceSpan.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.dialog.privacy.PrivacyDialogServiceSpan",
                "android.view.View", "view", "", "void"), 110);
    }

    @SuppressWarnings("JavadocMethod")
    PrivacyDialogServiceSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Skipping super keeps the default link color and underline off; the keyword's blue is set
        // separately by PrivacyDialog.
        ds.setUnderlineText(false);
    }

    static final void onClickBody(PrivacyDialogServiceSpan span, View widget, JoinPoint point) {
        // serviceUrl and the title are percent-encoded with Uri.encode, so reserved characters
        // like '&' or '=' stay inside the requestUrl and pageTitle values.
        Router.openUrl("cloudlink://hwmeeting/launcher?page=Privacy&requestUrl="
                + Uri.encode(span.dialog.serviceUrl) + "&pageTitle="
                + Uri.encode(Utils.getResContext().getString(R.string.hwmconf_privacy_page_service_title)));
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public void onClick(View widget) {
        // 点击事件交由 UiHook 切面处理
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, widget);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, widget, point};
            hook.aroundJoinClickPoint(new PrivacyDialogServiceSpan$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the hook throws is rethrown as the original Throwable via sneakyThrow,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
